/*
 * Owns one native vss model through the instance handle. initModel stores the handle returned by
 * the native init; inference forwards an image, a face rectangle and a target type to native code
 * on that handle; release disposes it and resets the handle to -1.
 */
package com.prilaren.jni.vss;

import android.graphics.RectF;

import com.prilaren.jni.segment.PixelType;

public class VSSNative {
    static {
        // A failed load is only printed, so the class still loads and the first native call then
        // throws UnsatisfiedLinkError.
        try {
            System.loadLibrary("vss");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    /**
     * -1 marks no model; inference and release pass whatever value is here.
     */
    public long handle = -1;

    private native long init(byte[] modelBuffer, int length);

    private native void dispose(long handle);

    private native void inference(long handle, byte[] image, int width, int height,
                                  float faceSafeMinX, float faceSafeMinY, float faceSafeMaxX, float faceSafeMaxY, int targetType,
                                  byte[] image2, int width2, int height2, int channels);

    /**
     * The RectF edges go out as the min x, min y, max x and max y arguments in that order, and
     * targetType is sent as its getId value.
     */
    public void inference(byte[] image, int width, int height, RectF faceSafeRect, PixelType targetType, byte[] image2, int width2, int height2, int channels) {
        inference(handle, image, width, height, faceSafeRect.left, faceSafeRect.top, faceSafeRect.right, faceSafeRect.bottom, targetType.getId(), image2, width2, height2, channels);
    }

    public void initModel(byte[] jdata, int jsize) {
        handle = init(jdata, jsize);
    }

    public void release() {
        dispose(handle);
        handle = -1;
    }
}
