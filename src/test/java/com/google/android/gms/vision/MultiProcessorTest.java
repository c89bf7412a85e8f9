/*
 * Checks how MultiProcessor creates trackers per detection id. The factory records each item it
 * makes a tracker for, and each item is named by its id and by how many trackers existed when its
 * frame was sent.
 */
package com.google.android.gms.vision;

import static org.junit.Assert.assertEquals;

import android.util.SparseArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultiProcessorTest {
    private final List<String> created = new ArrayList<>();
    private final MultiProcessor<String> processor = new MultiProcessor.Builder<String>(item -> {
        created.add(item);
        return new Tracker<>();
    }).processor;

    /* one frame: the items are named id:frame */
    private void frame(int... ids) {
        SparseArray<String> items = new SparseArray<>();
        for (int id : ids) {
            items.put(id, id + ":" + created.size());
        }
        processor.receiveDetections(new Detector.Detections<>(items));
    }

    @Test
    public void oneTrackerPerIdUntilThreeFramesWithoutIt() {
        // Trace: the first frame creates 1:0 and 2:0. Id 2 misses two frames and keeps its tracker
        // in frame five. After three more misses, frame nine creates a new tracker named 2:2,
        // since two trackers existed then.
        frame(1, 2);
        frame(1, 2);
        frame(1);
        frame(1);
        frame(1, 2);
        frame(1);
        frame(1);
        frame(1);
        frame(1, 2);
        assertEquals(Arrays.asList("1:0", "2:0", "2:2"), created);
    }

    @Test
    public void resetDropsEveryTracker() {
        frame(1);
        // After release, the same id gets a new tracker, named 1:1.
        processor.release();
        frame(1);
        assertEquals(Arrays.asList("1:0", "1:1"), created);
    }
}
