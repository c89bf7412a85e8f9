// Stand-in for the vision library's detections of one frame (not served by any registry here).
package com.google.android.gms.vision;

import android.util.SparseArray;

public class Detector$Detections<T> {
    /* the frame's items by tracking id */
    public final SparseArray<T> a;

    public Detector$Detections(SparseArray<T> items) {
        this.a = items;
    }
}
