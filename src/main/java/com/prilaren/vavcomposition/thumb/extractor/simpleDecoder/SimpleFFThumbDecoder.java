/*
 * Wraps a native video decoder, addressed by a handle, that seeks to a time and decodes the
 * current frame into an Android Bitmap. The expected order is init, then seekTo and decodeCurFrame
 * or decodeCurFrameInto, then release. A zero handle means not initialized, and every
 * native-backed method then logs and returns a fallback value instead of calling native code.
 * release clears the handle before freeing the native object, and finalize calls release as a
 * fallback.
 */
package com.prilaren.vavcomposition.thumb.extractor.simpleDecoder;

import android.graphics.Bitmap;
import android.util.Log;

import media.MediaMetadata;
import media.MediaType2;

import common.ErrorReporter;

/**
 * 通过 native 解码器把视频帧解码到 Bitmap
 */
public class SimpleFFThumbDecoder {
    private static final String TAG = "SimpleFFThumbDecoder";

    public final String filePath;
    public final MediaMetadata config;
    /**
     * Zero means no native decoder exists; init sets it, and release or a failed init resets it to
     * zero.
     */
    public long nativeHandle = 0L;

    public SimpleFFThumbDecoder(String filePath) {
        this.filePath = filePath;
        config = new MediaMetadata(MediaType2.VIDEO, filePath, null, 0);
    }

    /**
     * 解码器的主要功能
     */
    public Bitmap decodeCurFrame() {
        // Allocates a new bitmap each call, with the size and color config reported by the native
        // decoder. It returns null when the decoder is uninitialized or reports a non-positive
        // size or no config.
        if (!checkInitialized("decodeCurFrame")) {
            return null;
        }
        int width = getDecodeWidth();
        int height = getDecodeHeight();
        Bitmap.Config config = getDecodeColorConfig();
        if (width <= 0 || height <= 0 || config == null) {
            Log.e(TAG, "decodeCurFrame: invalid bitmap size " + width + "x" + height);
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        decodeCurFrameInto(bitmap);
        return bitmap;
    }

    public void decodeCurFrameInto(Bitmap bitmap) {
        if (!checkInitialized("decodeCurFrame")) {
            return;
        }
        if (bitmap != null) {
            // A recycled bitmap has no pixel storage, so it is skipped and left unchanged without
            // any error.
            if (!bitmap.isRecycled()) {
                nativeDecodeCurFrame(nativeHandle, bitmap);
            }
        }
    }

    public final boolean checkInitialized(String methodName) {
        if (isInitialized()) {
            return true;
        }
        Log.e(TAG, methodName + ": decoder is not initialized.");
        return false;
    }

    // getter
    public Bitmap.Config getDecodeColorConfig() {
        if (!checkInitialized("getDecodeColorConfig")) {
            // Fallbacks when uninitialized are RGB_565 for the config and 0 for each dimension,
            // and the 0 size makes decodeCurFrame return null.
            return Bitmap.Config.RGB_565;
        }
        return nativeGetDecodeColorConfig(nativeHandle);
    }

    public int getDecodeHeight() {
        if (!checkInitialized("getDecodeHeight")) {
            return 0;
        }
        return nativeGetDecodeHeight(nativeHandle);
    }

    public int getDecodeWidth() {
        if (!checkInitialized("getDecodeWidth")) {
            return 0;
        }
        return nativeGetDecodeWidth(nativeHandle);
    }

    @Override
    public void finalize() throws Throwable {
        try {
            super.finalize();
            // release returns early when the handle is already zero, so a finalize after an
            // explicit release does nothing more.
            release();
        } catch (Exception e) {
            Log.e(TAG, "finalize: ", e);
        }
    }

    // native
    private native long nativeCreate(String filePath);

    private native void nativeDestroy(long handle);

    private native boolean nativeInit(long handle, int intendDecodeSize, Bitmap.Config intendDecodeColorConfig);

    private native long nativeSeekTo(long handle, long timeUs, int seekMode);

    private native int nativeGetDecodeWidth(long handle);

    private native int nativeGetDecodeHeight(long handle);

    private native Bitmap.Config nativeGetDecodeColorConfig(long handle);

    private native void nativeDecodeCurFrame(long handle, Bitmap reusedBmp);

    private native boolean nativeIsColorConfigSupported(long handle, Bitmap.Config config);

    private native void nativeRelease(long handle);

    // lifecycle
    public MediaMetadata getConfig() {
        return config;
    }

    public boolean init(int intendDecodeSize, Bitmap.Config intendDecodeColorConfig) {
        if (filePath == null || filePath.length() == 0) {
            Log.e(TAG, "init: filePath is empty.");
            return false;
        }
        if (isInitialized()) {
            // Calling init on a live handle is reported and refused, so the existing native
            // decoder is not overwritten.
            ErrorReporter.fail("has initialized.");
            return false;
        }
        if ((nativeHandle = nativeCreate(filePath)) == 0L) {
            return false;
        }
        // The handle is already non-zero here, which isColorConfigSupported needs in order to
        // query native code. On rejection the native object is destroyed and the handle is zeroed,
        // so isInitialized reports false.
        if (intendDecodeSize <= 0 || !isColorConfigSupported(intendDecodeColorConfig)) {
            nativeDestroy(nativeHandle);
            nativeHandle = 0;
            return false;
        }
        boolean success = nativeInit(nativeHandle, intendDecodeSize, intendDecodeColorConfig);
        if (!success) {
            nativeDestroy(nativeHandle);
            nativeHandle = 0;
        }
        return success;
    }

    public boolean isColorConfigSupported(Bitmap.Config config) {
        if (!checkInitialized("isColorConfigSupported")) {
            return false;
        }
        return nativeIsColorConfigSupported(nativeHandle, config);
    }

    public boolean isInitialized() {
        return nativeHandle != 0L;
    }

    /**
     * 必须调用此函数销毁 native 资源.
     */
    public void release() {
        if (!isInitialized()) {
            return;
        }

        // The handle is cleared before the native calls, so a repeated release or finalize returns
        // early instead of freeing the same native object twice.
        final long handle = nativeHandle;
        nativeHandle = 0L;

        nativeRelease(handle);
        nativeDestroy(handle);
    }

    /**
     * @param timeUs timeUs
     * @param seekMode seekMode
     * @return -1 if not initialized, else the native result
     */
    public long seekTo(long timeUs, int seekMode) {
        if (!checkInitialized("seekTo")) return -1;
        return nativeSeekTo(nativeHandle, timeUs, seekMode);
    }
}
