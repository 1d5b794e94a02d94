/*
 * JNI bindings into the mnnrvm library. SegmentManager calls install with the model bytes, then a
 * mask call that writes into finalBitmap, then uninstall.
 */
package com.prilaren.jni.segment;

public class RvmMnnCutoutNative {
    static {
        System.loadLibrary("mnnrvm");
    }

    public native void install(byte[] modeBuf, int modeLen);

    public native void uninstall();

    public native void maskForSrcImage(byte[] img, int width, int height, boolean isTail32, Object finalBitmap);

    public native void maskForSrcImageWithAlpha(byte[] img, int width, int height, boolean isTail32, Object finalBitmap);

    public native void reset();

}
