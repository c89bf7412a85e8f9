package com.google.android.gms.vision;

import android.util.SparseArray;

import java.util.HashSet;

/**
 * Associates individual {@link Tracker} instances, created by the factory,
 * with each detected item id.
 * <p/>
 * A tracker is dropped once its item has been missing for a number of
 * consecutive frames.
 */
public class MultiProcessor<T> implements Detector.Processor<T> {
	/**
	 * Builds one tracker per tracking id through the factory and keeps it while the id keeps
	 * reappearing; c is the number of consecutive missing frames that ends a tracker.
	 */
	Factory<T> a;
	private SparseArray<zza> b;
	private int c;

	@Override
	public final void a(Detector.Detections<T> detections) {
		SparseArray<T> detectedItems = detections.a;

		for(int i = 0; i < detectedItems.size(); ++i) {
			int trackingId = detectedItems.keyAt(i);
			T item = detectedItems.valueAt(i);
			if(this.b.get(trackingId) == null) {
				zza trackedItem = new zza(this, (byte) 0);
				trackedItem.b = this.a.a(item);
				this.b.append(trackingId, trackedItem);
			}
		}

		SparseArray<T> currentItems = detections.a;
		HashSet<Integer> removingIds = new HashSet<>();

		int idx;
		int trackingId;
		zza trackedItem1;
		// With c = 3, an id missing from three frames in a row is dropped on the third frame; one
		// sighting in between resets the count.
		for(idx = 0; idx < this.b.size(); ++idx) {
			trackingId = this.b.keyAt(idx);
			if(currentItems.get(trackingId) == null) {
				trackedItem1 = this.b.valueAt(idx);
				++trackedItem1.c;
				if(trackedItem1.c >= this.c) {
					removingIds.add(Integer.valueOf(trackingId));
				}
			}
		}

		// Removal waits until the scan ends because deleting from b while walking it by index
		// would shift entries and skip some.
		for (Integer removingId : removingIds) {
			this.b.delete(removingId);
		}

		// Every id in this frame is in b by now and is never removed above, so the lookups in b()
		// cannot return null.
		this.b(detections);
	}

	/* reset the missed frame count of every item seen in this frame */
	private void b(Detector.Detections<T> detections) {
		SparseArray<T> detectedItems = detections.a;
		for(int i = 0; i < detectedItems.size(); ++i) {
			int trackingId = detectedItems.keyAt(i);
			detectedItems.valueAt(i);
			zza trackedItem = this.b.get(trackingId);
			trackedItem.c = 0;
		}
	}

	private MultiProcessor() {
		this.b = new SparseArray<>();
		this.c = 3;
	}

	MultiProcessor(byte marker) {
		this();
	}

	@Override
	public final void a() {
		for(int i = 0; i < this.b.size(); ++i) {
			this.b.valueAt(i);
		}

		// Drops every tracker at once, whatever its miss count.
		this.b.clear();
	}

	public static class Builder<T> {
		/**
		 * The processor is created with the builder; the constructor only attaches the factory to it.
		 */
		public MultiProcessor<T> a = new MultiProcessor<>((byte) 0);

		public Builder(Factory<T> factory) {
			this.a.a = factory;
		}
	}

	public interface Factory<T> {
		/**
		 * Called once for each tracking id not yet tracked, with the first item seen for that id.
		 */
		Tracker<T> a(T item);
	}

	static class zza {
		Tracker b;
		final MultiProcessor a;
		/**
		 * Consecutive frames the id has been missing; starts at 0 and is reset whenever the id is
		 * seen.
		 */
		int c;

		private zza(MultiProcessor processor) {
			this.a = processor;
			this.c = 0;
		}

		zza(MultiProcessor processor, byte marker) {
			this(processor);
		}
	}
}
