// Stand-in for the vision library's processor type (not served by any registry here): the members MultiProcessor implements.
package com.google.android.gms.vision;

public interface Detector$Processor<T> {
    void a(Detector$Detections<T> detections);

    void a();
}
