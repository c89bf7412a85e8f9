// Stand-in for the vision library's detector types (not served by any registry here): the processor type that MultiProcessor implements and the detections of one frame.
package com.google.android.gms.vision;

import android.util.SparseArray;

public class Detector {

    public interface Processor<T> {
        void receiveDetections(Detections<T> detections);

        void release();
    }

    public static class Detections<T> {
        /* the frame's items by tracking id */
        public final SparseArray<T> detectedItems;

        /**
         * Takes only items, unlike the library's constructor, which also takes frame metadata.
         */
        public Detections(SparseArray<T> items) {
            this.detectedItems = items;
        }
    }
}
