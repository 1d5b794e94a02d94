/*
 * Runs a native segmentation model on a bitmap and returns a new ARGB_8888 mask whose pixel count
 * targets outputBmAreaSize and whose shape follows the source's aspect ratio. The model handle is
 * created, applied once and destroyed within the single call.
 */
package app.segment

import android.graphics.Bitmap
import app.util3.Size2 as Size
import app.util3.MathUtils
import com.prilaren.jni.segment.PixelType
import com.prilaren.jni.segment.SegmentHelper
import com.prilaren.utils.EncryptShaderUtil

object SegmentRunner {
    fun segmentImage(sourceBitmap: Bitmap, outputBmAreaSize: Int): Bitmap {
        // A new model handle is created on every call and destroyed before returning, so no native
        // state carries over between calls.
        val handle = SegmentHelper.nativeCreateSegModel(
            202,
            EncryptShaderUtil.instance.getBinFromAsset("dat/c06f6eb209e1599d.dat")
        )
        // Multiplying by 1.0 forces floating-point division; for a 300x200 source the ratio is
        // 1.5, where integer division would give 1.
        var outputSize = MathUtils.sizeFromArea(
            outputBmAreaSize,
            sourceBitmap.width * 1.0 / sourceBitmap.height
        )
        // MathUtils.sizeFromArea can return a zero width or height. Bitmap.createBitmap throws on a
        // zero dimension, so the mask falls back to 1x1.
        val validWidth = outputSize.width > 0
        val validHeight = outputSize.height > 0
        if (!validWidth || !validHeight) {
            outputSize = Size(1, 1)
        }

        val maskWidth: Int = outputSize.width
        val maskHeight: Int = outputSize.height
        val mask = Bitmap.createBitmap(maskWidth, maskHeight, Bitmap.Config.ARGB_8888)

        // The native call writes into mask in place, receiving both the source and mask sizes so
        // it can map between them.
        SegmentHelper.nativeApplySegModel2(
            handle,
            sourceBitmap,
            sourceBitmap.width,
            sourceBitmap.height,
            PixelType.PIXEL_RGBA.id,
            mask,
            mask.width,
            mask.height,
            IntArray(0),
            true
        )

        SegmentHelper.nativeDestroySegModel(handle)
        return mask
    }
}
