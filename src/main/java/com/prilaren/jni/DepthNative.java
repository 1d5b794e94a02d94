/*
 * Loads the MNN libraries and depthmnn when the class loads, and forwards init, infer and release
 * straight to private native methods with no checks on the Java side. A caller passes model bytes
 * to init, then infer fills the given Bitmap from the image bytes, and release ends the session.
 */
package com.prilaren.jni;

import android.graphics.Bitmap;

public class DepthNative {
    static {
        System.loadLibrary("MNN_Express");
        System.loadLibrary("MNNOpenCV");
        System.loadLibrary("depthmnn");
    }

    private native void nativeInit(byte[] modelData);

    private native void nativeInfer(byte [] mAiImageData, int mAiImageWidth, int mAiImageHeight, Bitmap mDepthBitmap, int type);

    private native void nativeRelease();

    public void release() {
        nativeRelease();
    }

    public void init(byte[] modelData) {
        nativeInit(modelData);
    }

    public void infer(byte [] mAiImageData, int mAiImageWidth, int mAiImageHeight, Bitmap mDepthBitmap, int type){
        nativeInfer(mAiImageData, mAiImageWidth, mAiImageHeight, mDepthBitmap, type);
    }
}
