/*
 * Turns an input bitmap into a segmented result bitmap of the same size. It picks model bytes by
 * modelIndex, loads them through EncryptShaderUtil and runs a native segmentation model that
 * writes into the new bitmap. Bad input, missing model bytes or any thrown error give null.
 */
package com.prilaren.jni.segment;

import android.content.Context;
import android.graphics.Bitmap;

import com.prilaren.utils.EncryptShaderUtil;

import j40.a_2;

import java.io.File;
import java.nio.ByteBuffer;

import sy.c_2;

public class SegmentManager {

    private static final String TAG = "SegmentManager";

    public static Bitmap cutoutForObject(Context context, Bitmap inputBitmap, int modelIndex) {
        // A recycled bitmap has no readable pixels, so it is rejected along with null.
        if (inputBitmap == null || inputBitmap.isRecycled()) {
            return null;
        }
        // segmentation method id passed to the native model
        int method = 202;
        byte[] mNetBin = null;
        if (modelIndex == 1) {
            method = 201;
            mNetBin = null;
        } else if (modelIndex == 2) {
            method = 202;
            String modelPath = c_2.d();
            mNetBin = EncryptShaderUtil.instance.getBinFromAsset(modelPath);
        } else if (modelIndex == 4) {
            method = 202;
            String modelPath = c_2.c();
            mNetBin = EncryptShaderUtil.instance.getBinFromFullPath(context.getFilesDir().getAbsolutePath() + File.separator + modelPath);
        } else {
            method = 202;
            String modelPath = c_2.d();
            mNetBin = EncryptShaderUtil.instance.getBinFromAsset(modelPath);
        }
        // Null model bytes end the call with null before any result bitmap is allocated.
        if (mNetBin == null) {
            return null;
        }
        Bitmap mResultBitmap = null;
        try {
            int maskW = inputBitmap.getWidth();
            int maskH = inputBitmap.getHeight();
            mResultBitmap = Bitmap.createBitmap(maskW, maskH, Bitmap.Config.ARGB_8888);
            if (modelIndex == 1) {
                ByteBuffer byteBuffer = a_2.a(inputBitmap);
                RvmMnnCutoutNative rvmMnnCutoutNative = new RvmMnnCutoutNative();
                rvmMnnCutoutNative.install(mNetBin, mNetBin.length);
                rvmMnnCutoutNative.maskForSrcImageWithAlpha(byteBuffer.array(), maskW, maskH, false, mResultBitmap);
                rvmMnnCutoutNative.uninstall();
            } else {
                // The native context is created, used once and destroyed right after the apply
                // call.
                long mNativeContext = SegmentHelper.nativeCreateSegModel(method, mNetBin);
                SegmentHelper.nativeApplySegModel2(mNativeContext, inputBitmap, maskW, maskH,
                        PixelType.PIXEL_RGBA.getId(), mResultBitmap, mResultBitmap.getWidth(), mResultBitmap.getHeight(),
                        new int[0], true);
                SegmentHelper.nativeDestroySegModel(mNativeContext);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
        return mResultBitmap;
    }

}
