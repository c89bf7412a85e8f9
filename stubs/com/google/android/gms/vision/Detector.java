// Stand-in for the vision library's detector types (not served by any registry here): the processor type that MultiProcessor implements and the detections of one frame.
package com.google.android.gms.vision;

import android.util.SparseArray;

public class Detector {

    public interface Processor<T> {
        void a(Detections<T> detections);

        void a();
    }

    public static class Detections<T> {
        /* the frame's items by tracking id */
        public final SparseArray<T> a;

        public Detections(SparseArray<T> items) {
            this.a = items;
        }
    }
}
