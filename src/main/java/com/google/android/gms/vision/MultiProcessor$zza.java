package com.google.android.gms.vision;

class MultiProcessor$zza {
    Tracker b;
    final MultiProcessor a;
    /**
     * Consecutive frames the id has been missing; starts at 0 and is reset whenever the id is
     * seen.
     */
    int c;

    private MultiProcessor$zza(MultiProcessor processor) {
        this.a = processor;
        this.c = 0;
    }

    MultiProcessor$zza(MultiProcessor processor, byte marker) {
        this(processor);
    }
}
