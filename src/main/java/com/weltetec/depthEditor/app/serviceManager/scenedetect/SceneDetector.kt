/*
 * Wraps a native scene classifier. When the feature flag is on, construction decodes model data
 * through BitmapLoader and creates a native handle. detectScene scales a bitmap to 448x448, packs
 * its RGB bytes and asks the native side for a class index. release frees the handle.
 */
package com.weltetec.depthEditor.app.serviceManager.scenedetect

import android.graphics.Bitmap
import app.loader.BitmapLoader
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags

class SceneDetector {

    /**
     * Handle to the native detector; 0 means none was created or it has been released.
     */
    private var nativePtr = 0L

    init {
        if (FeatureFlags.isFeatureEnabled()) {
            val detectNetModelData = BitmapLoader.decode("b6044851637af015ec99a138c5130f6f")
            nativePtr = init(detectNetModelData)
        }
    }

    /**
     * Resetting to 0 after destroy makes a second call do nothing, so the handle is never
     * destroyed twice.
     */
    fun release() {
        if (nativePtr != 0L) {
            destroy(nativePtr)
            nativePtr = 0L
        }
    }

    /**
     * Returns 0 when the feature is disabled, otherwise the class index the native detector
     * reports.
     */
    fun detectScene(bitmap: Bitmap): Int {
        if (FeatureFlags.isFeatureDisabled()) {
            return 0
        }
        val dstShape = IntArray(2)
        dstShape[1] = 448
        dstShape[0] = dstShape[1]
        // A source already 448x448 can come back as the same object, which is why the recycle
        // below compares references.
        val standSizeBmp = Bitmap.createScaledBitmap(bitmap, dstShape[0], dstShape[1], true)

        val pixels = IntArray(standSizeBmp.width * standSizeBmp.height)
        standSizeBmp.getPixels(pixels, 0, standSizeBmp.width, 0, 0, standSizeBmp.width, standSizeBmp.height)

        // pack the pixels row by row as R, G, B bytes
        val inputData = ByteArray(pixels.size * 3)
        // Pixels are ARGB ints and alpha is dropped; the byte offset is (row*448+col)*3, so row 1,
        // col 2 starts at 1350.
        for (i in 0 until dstShape[0]) {
            for (j in 0 until dstShape[0]) {
                val pixel = pixels[i * dstShape[0] + j]
                inputData[(i * dstShape[0] + j) * 3] = (pixel shr 16 and 0xFF).toByte()
                inputData[(i * dstShape[0] + j) * 3 + 1] = (pixel shr 8 and 0xFF).toByte()
                inputData[(i * dstShape[0] + j) * 3 + 2] = (pixel and 0xFF).toByte()
            }
        }

        // Only the temporary scaled copy is recycled, so the caller's bitmap stays usable.
        if (standSizeBmp != bitmap) {
            standSizeBmp.recycle()
        }
        // detect
        val cls = detect(nativePtr, inputData)

        return cls
    }

    private external fun init(data: ByteArray): Long

    private external fun destroy(nativeObj: Long)

    private external fun detect(nativeObj: Long, src: ByteArray): Int

    companion object {
        /**
         * Loads the native library once, when the class is first used, before any external call.
         */
        init {
            System.loadLibrary("scenedetect")
        }
    }
}
