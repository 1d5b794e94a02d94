/*
 * Runs a native tone-detection model on a bitmap. The constructor reads model bytes from an asset
 * and passes them to native init, which returns a handle that later calls use. detect shrinks the
 * image, packs it into RGB bytes, and has native code fill three preallocated float arrays that
 * are wrapped in a DetectionResult.
 */
package com.weltetec.depthEditor.app.serviceManager.autotone;

import android.graphics.Bitmap;

import com.prilaren.utils.EncryptShaderUtil;

import app.tone.curve.DetectionResult;

public class AutoToneMNNDetector {
    static {
        System.loadLibrary("ailut");
    }
    private native void detected(long handle, byte[] data, float[] params, float[] gammas, float[] lut, boolean useGPU);
    private native long init(byte[] data);
    private native void destroy(long handle);
    /**
     * Zero means no native instance exists; release sets it back to zero, so calling release a
     * second time does nothing.
     */
    public long nativeHandle = 0;

    public AutoToneMNNDetector() {
        String ainet = "camera_res/autotone/abcd";
        byte[] data = EncryptShaderUtil.instance.getBinFromAsset(ainet);
        nativeHandle = init(data);
    }

    public DetectionResult detect(Bitmap bitmap) {
        Bitmap bm = Bitmap.createScaledBitmap(bitmap, 256, 256, true);
        int[] pixels = new int[bm.getWidth() * bm.getHeight()];
        bm.getPixels(pixels, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());
        // Each ARGB int becomes a red, a green and a blue byte, in that order, and alpha is
        // dropped, so the 256x256 image gives 65,536 × 3 = 196,608 bytes.
        byte[] buff = new byte[pixels.length * 3];
        int step = 0;
        for (int y = 0; y < bm.getHeight(); y++) {
            for (int x = 0; x < bm.getWidth(); x++) {
                buff[step++] = (byte) ((pixels[y * bm.getWidth() + x] >> 16) & 0xff);
                buff[step++] = (byte) ((pixels[y * bm.getWidth() + x] >> 8) & 0xff);
                buff[step++] = (byte) ((pixels[y * bm.getWidth() + x]) & 0xff);
            }
        }
        // the scaled bitmap may be the source itself
        if (bm != bitmap) {
            bm.recycle();
        }

        float[] f1 = new float[27 * 2];
        float[] f2 = new float[13824];
        float[] f3 = new float[256];

        detected(nativeHandle, buff, f1, f2, f3, true);
        return new DetectionResult(f1, f2, f3);
    }

    public void release() {
        if (nativeHandle != 0) {
            destroy(nativeHandle);
            nativeHandle = 0;
        }
    }
}
