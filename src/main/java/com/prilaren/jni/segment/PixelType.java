package com.prilaren.jni.segment;

/**
 * Pixel layout of an image handed to the native segmentation models; the id is the value the
 * native side reads.
 */
public enum PixelType {
    PIXEL_RGBA(0);

    private final int id;

    PixelType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
