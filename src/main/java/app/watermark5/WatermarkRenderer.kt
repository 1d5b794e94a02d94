/*
 * Applies the watermark style named by WatermarkPrefs.watermarkId to a bitmap by rendering on GPU
 * textures and reading the result back. Ids "w1", "w2" and "w3" each select one of three renderer
 * classes; any other id yields no frame and therefore a null result.
 */
package app.watermark5

import android.graphics.Bitmap

import com.weltetec.frame.params.watermark.WatermarkParams

import graphics.TextureUtils


import app.watermark3.WatermarkRenderer as WatermarkStyleOne
import watermarkw2.W2WatermarkRenderer as WatermarkStyleTwo
import watermarkw3.W3WatermarkRenderer as WatermarkStyleThree

import app.render.watermark.WatermarkRenderer as WatermarkRenderUtil

class WatermarkRenderer {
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
            // The bitmap's texture is copied and the original destroyed right away; the copy is
            // what the renderers read, and the outer finally destroys it.
            val inputTex = originTex.copyWithSize(true)
            originTex.destroy()
            try {
                val rt = when (WatermarkPrefs.watermarkId) {
                    "w1" -> WatermarkRenderUtil.createAndRender(
                        inputTex,
                        watermarkParams,
                        WatermarkStyleOne::class.java
                    )

                    "w2" -> WatermarkRenderUtil.createAndRender(
                        inputTex,
                        watermarkParams,
                        WatermarkStyleTwo::class.java
                    )

                    "w3" -> WatermarkRenderUtil.createAndRender(
                        inputTex,
                        watermarkParams,
                        WatermarkStyleThree::class.java
                    )

                    else -> null
                }

                try {
                    // The frame's color attachment is copied before releaseFrame runs, so the
                    // bitmap is read from a texture this method owns; a null frame or attachment
                    // gives null.
                    val resultTexture = rt?.colorAttachment?.copyWithSize(true)
                    val bitmap = resultTexture?.readBitmap()
                    resultTexture?.destroy()
                    return bitmap
                } finally {
                    WatermarkRenderUtil.releaseFrame(rt)
                }
            } finally {
                inputTex.destroy()
            }
        }
    }
}
