package com.google.android.gms.vision;

public class MultiProcessor$Builder<T> {
    /**
     * The processor is created with the builder; the constructor only attaches the factory to it.
     */
    public MultiProcessor<T> a = new MultiProcessor<>((byte) 0);

    public MultiProcessor$Builder(MultiProcessor$Factory<T> factory) {
        this.a.a = factory;
    }
}
