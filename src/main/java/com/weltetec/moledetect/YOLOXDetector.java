/*
 * Wraps the native detector library, which the static block loads when the class is first
 * initialized. initNet reads two model buffers from assets and hands them to the native Init,
 * while detectMole and releaseNet pass straight through.
 */
package com.weltetec.moledetect;

import android.graphics.Bitmap;
import android.util.Log;

import com.prilaren.utils.EncryptShaderUtil;

public class YOLOXDetector {

    static {
        System.loadLibrary("yolox_detector");
    }

    private static native DetectedObj[] Detect(Bitmap bitmap);

    private static native boolean Init(byte[] paramData, byte[] binData);

    private static native void Release();

    public static DetectedObj[] detectMole(Bitmap bitmap) {
        return Detect(bitmap);
    }

    public static boolean initNet() {
        final byte[] paramData = EncryptShaderUtil.instance.getBinFromAsset("detect/model/model.param.bin");
        final byte[] binData = EncryptShaderUtil.instance.getBinFromAsset("detect/model/model.bin");
        // Both buffers are required; if either is missing, the native Init is never called.
        if (paramData == null || binData == null) {
            Log.e("YOLOXDetector", " asset path: detect/model/model.param.bin or detect/model/model.bin");
            return false;
        }
        return Init(paramData, binData);
    }

    public static void releaseNet() {
        Release();
    }

}
