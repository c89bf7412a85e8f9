package com.google.android.gms.vision;

public interface MultiProcessor$Factory<T> {
    /**
     * Called once for each tracking id not yet tracked, with the first item seen for that id.
     */
    Tracker<T> a(T item);
}
