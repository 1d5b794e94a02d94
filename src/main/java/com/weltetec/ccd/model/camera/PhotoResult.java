/*
 * Holds one captured photo, fixed at construction: its bytes, a display and an image rotation,
 * whether it came from the front camera, and its width-to-height aspect ratio.
 */
package com.weltetec.ccd.model.camera;

public class PhotoResult {
    private byte[] bytes;
    private int displayRotation;
    private int imageRotation;
    private float aspect;    // 宽高比
    private boolean isFront;

    public PhotoResult(byte[] bytes, int displayRotation, int imageRotation, boolean isFront, float aspect) {
        this.bytes = bytes;
        this.displayRotation = displayRotation;
        this.imageRotation = imageRotation;
        this.isFront = isFront;
        this.aspect = aspect;
    }

    public float getAspect() {
        return aspect;
    }

    /**
     * Returns the stored array itself, so changes to it show up in this result.
     */
    public byte[] getBytes() {
        return bytes;
    }

    public int getDisplayRotation() {
        return displayRotation;
    }

    public int getImageRotation() {
        return imageRotation;
    }

    public boolean isFront() {
        return isFront;
    }
}
