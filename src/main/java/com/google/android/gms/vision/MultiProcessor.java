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
	 * reappearing; maxMissedFrames is the number of consecutive missing frames that ends a tracker.
	 */
	Factory<T> factory;
	private SparseArray<TrackedItem> trackedItems;
	private int maxMissedFrames;

	@Override
	public final void receiveDetections(Detector.Detections<T> detections) {
		SparseArray<T> detectedItems = detections.detectedItems;

		for(int i = 0; i < detectedItems.size(); ++i) {
			int trackingId = detectedItems.keyAt(i);
			T item = detectedItems.valueAt(i);
			if(this.trackedItems.get(trackingId) == null) {
				TrackedItem trackedItem = new TrackedItem(this);
				trackedItem.tracker = this.factory.create(item);
				this.trackedItems.append(trackingId, trackedItem);
			}
		}

		HashSet<Integer> removingIds = new HashSet<>();

		int idx;
		int trackingId;
		TrackedItem trackedItem;
		// With maxMissedFrames = 3, an id missing from three frames in a row is dropped on the third
		// frame; one sighting in between resets the count.
		for(idx = 0; idx < this.trackedItems.size(); ++idx) {
			trackingId = this.trackedItems.keyAt(idx);
			if(detectedItems.get(trackingId) == null) {
				trackedItem = this.trackedItems.valueAt(idx);
				++trackedItem.missedFrames;
				if(trackedItem.missedFrames >= this.maxMissedFrames) {
					removingIds.add(trackingId);
				}
			}
		}

		// Removal waits until the scan ends because deleting from trackedItems while walking it by
		// index would shift entries and skip some.
		for (Integer removingId : removingIds) {
			this.trackedItems.delete(removingId);
		}

		// Every id in this frame is in trackedItems by now and is never removed above, so the lookups
		// in resetMissedFrames() cannot return null.
		this.resetMissedFrames(detections);
	}

	/* reset the missed frame count of every item seen in this frame */
	private void resetMissedFrames(Detector.Detections<T> detections) {
		SparseArray<T> detectedItems = detections.detectedItems;
		for(int i = 0; i < detectedItems.size(); ++i) {
			int trackingId = detectedItems.keyAt(i);
			TrackedItem trackedItem = this.trackedItems.get(trackingId);
			trackedItem.missedFrames = 0;
		}
	}

	private MultiProcessor() {
		this.trackedItems = new SparseArray<>();
		this.maxMissedFrames = 3;
	}

	@Override
	public final void release() {
		// Drops every tracker at once, whatever its miss count.
		this.trackedItems.clear();
	}

	public static class Builder<T> {
		/**
		 * The processor is created with the builder; the constructor only attaches the factory to it.
		 */
		public MultiProcessor<T> processor = new MultiProcessor<>();

		public Builder(Factory<T> factory) {
			this.processor.factory = factory;
		}
	}

	public interface Factory<T> {
		/**
		 * Called once for each tracking id not yet tracked, with the first item seen for that id.
		 */
		Tracker<T> create(T item);
	}

	static class TrackedItem {
		Tracker tracker;
		final MultiProcessor processor;
		/**
		 * Consecutive frames the id has been missing; starts at 0 and is reset whenever the id is
		 * seen.
		 */
		int missedFrames;

		private TrackedItem(MultiProcessor processor) {
			this.processor = processor;
			this.missedFrames = 0;
		}
	}
}
