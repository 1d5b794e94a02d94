/*
 * Declares the static native interface of the gzysegment library for segmentation and inpainting
 * models. A create method turns model bytes and an architecture code into a long handle. The apply
 * methods run that model on an image given as bytes or as a Bitmap, and the matching destroy
 * method takes the same handle. None of the methods has Java logic; every argument reaches native
 * code as given.
 */
package com.prilaren.jni.segment;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class SegmentHelper {
    static {
        System.loadLibrary("gzysegment");
    }


    /**
     * Codes for the modelArch argument: the SEG_ values go to the segmentation creators and
     * INPAINT_MODEL_ARCH_CRF to nativeCreateInpaintModel.
     */
    public static final int SEG_MODEL_ARCH_SI = 201;
    public static final int SEG_MODEL_ARCH_U2 = 202;
    public static final int SEG_MODEL_ARCH_STDC = 203;
    public static final int SEG_MODEL_ARCH_ANI = 204;
    public static final int SEG_MODEL_ARCH_MDS = 205;
    public static final int SEG_MODEL_ARCH_MOD = 206;
    public static final int SEG_MODEL_ARCH_RES = 207;
    public static final int INPAINT_MODEL_ARCH_CRF = 301;

    // model
    public static native long nativeCreateSegModel(int modelArch, byte[] oldModelBytes);

    /**
     * Same as nativeCreateSegModel with an added thread count; nativeCreateSegModel3 adds one more
     * int, input.
     */
    public static native long nativeCreateSegModel2(int modelArch, byte[] oldModelBytes, int threadCount);

    public static native long nativeCreateSegModel3(int modelArch, byte[] oldModelBytes, int threadCount, int input);

    public static native void nativeDestroySegModel(long modelHandle);

    /**
     * Unlike the byte[] variants below, the two void variants return nothing, and they also take a
     * lock object and an upSide flag.
     */
    public static native void nativeApplySegModel(long modelHandle, byte[] aiImage,
                                                  int aiImageWidth, int aiImageHeight, int aiImagedepth, Object mLock,
                                                  int type, int segmentPersonType, int[] pixels, boolean upSide); // 分割模型的使用

    public static native void nativeApplySegModel2(long modelHandle, Bitmap bitmap,
                                                   int bitmapWidth, int bitmapHeight, int bitmapDepth,
                                                   Object mLock,
                                                   int type, int segmentPersonType,
                                                   int[] pixels, boolean upSide); // 分割模型的使用


    /**
     * Takes a ByteBuffer where the void variants take a lock. Its segmentPersonType and type
     * parameters come in the reverse order of every other apply variant, so the two ints must be
     * passed in this order.
     */
    public static native void nativeApplySegModel3(long modelHandle, byte[] aiImage,
                                                   int aiImageWidth, int aiImageHeight, int aiImageDepth, ByteBuffer byteBuffer,
                                                   int segmentPersonType, int type, int[] pixels); // 分割模型的使用

    /**
     * Variants 4 and 5 return a byte array, taking the image as bytes or as a Bitmap respectively.
     */
    public static native byte[] nativeApplySegModel4(long modelHandle, byte[] aiImage,
                                                     int aiImageWidth, int aiImageHeight, int aiImageDepth,
                                                     int type, int segmentPersonType, int[] pixels); // 分割模型的使用

    public static native byte[] nativeApplySegModel5(long modelHandle, Bitmap aiImage,
                                                     int aiImageWidth, int aiImageHeight, int aiImageDepth,
                                                     int type, int segmentPersonType, int[] pixels); // 分割模型的使用



    /**
     * Inpainting has its own create, destroy and apply methods. Apply takes the image and mask
     * Bitmaps with their sizes and depths, a lock object, and th and tw as given.
     */
    public static native long nativeCreateInpaintModel(int modelArch, byte[] modelBytes);

    public static native void nativeDestroyInpaintModel(long modelHandle);

    public static native void nativeApplyInpaintModel(long modelHandle,
                                                      Bitmap image, int image_w, int image_h, int depth,
                                                      Bitmap mask, int mask_w, int mask_h, int mask_depth,
                                                      Object lock,
                                                      int th, int tw);
}
