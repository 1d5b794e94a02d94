package app.watermark5

import android.graphics.Bitmap

import com.weltetec.frame.params.watermark.WatermarkParams

import graphics.TextureUtils

import renderer.BaseRenderer

import styleone.WatermarkStyleOne
import styletwo.WatermarkStyleTwo
import stylethree.WatermarkStyleThree

import watermark.WatermarkRenderUtil

/**
 * Renders a bitmap with the watermark style chosen by WatermarkPrefs.watermarkId.
 */
class WatermarkRenderer : BaseRenderer() {
    companion object {
        /**
         * 应用水印到图片
         * @param withoutWatermarkBm 无水印的原图Bitmap
         * @param watermarkParams 水印参数
         * @return 带水印的Bitmap，失败返回null
         */
        fun applyWatermark(
            withoutWatermarkBm: Bitmap,
            watermarkParams: WatermarkParams
        ): Bitmap? {
            val originTex: TextureUtils = TextureUtils.fromBitmap(withoutWatermarkBm)
            // Works on a copy so the texture from the bitmap can be destroyed at once; only
            // inputTex must live until rendering ends.
            val inputTex = originTex.copyWithSize(true)
            originTex.destroy()
            try {
                // An id other than "w1", "w2" or "w3" yields no render result, and the method
                // returns null.
                val rt = when (WatermarkPrefs.watermarkId) {
                    "w1" -> WatermarkRenderUtil.render<WatermarkStyleOne>(
                        inputTex,
                        watermarkParams,
                        WatermarkStyleOne::class.java
                    )

                    "w2" -> WatermarkRenderUtil.render<WatermarkStyleTwo>(
                        inputTex,
                        watermarkParams,
                        WatermarkStyleTwo::class.java
                    )

                    "w3" -> WatermarkRenderUtil.render<WatermarkStyleThree>(
                        inputTex,
                        watermarkParams,
                        WatermarkStyleThree::class.java
                    )

                    else -> null
                }

                try {
                    // The color attachment is copied before rt is released in the finally block,
                    // so the returned bitmap never reads from released resources.
                    val resultTexture = rt?.colorAttachment?.copyWithSize(true)
                    val bitmap = resultTexture?.readBitmap()
                    return bitmap
                } finally {
                    WatermarkRenderUtil.release(rt)
                }
            } finally {
                inputTex.destroy()
            }
        }
    }
}
