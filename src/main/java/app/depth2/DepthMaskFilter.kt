package app.depth2

import android.graphics.Bitmap

import imagefilter.FilterBitmapRenderer

import ralrilio.PortraitDepthFilter

object DepthMaskFilter {
    val instance: DepthMaskFilter = this

    /**
     * Focus centres on mean, with a range of 30 times stddev and a fixed curve of 10, applied
     * under maskBitmap.
     */
    fun applyMask(depthBitmap: Bitmap, maskBitmap: Bitmap, mean: Float, stddev: Float): Bitmap {
        val instance = FilterBitmapRenderer()
        val filter = PortraitDepthFilter()
        filter.setFocus(mean)
        filter.setFocusRange(stddev * 30)
        filter.setFocusCurve(10f)
        filter.setMaskBitmap(maskBitmap)

        instance.setFilter(filter)

        val result = instance.getFilteredBitmap(depthBitmap)
        // The renderer and the filter are released after each call, so every call builds a new
        // pair.
        instance.release()
        filter.destroy()
        return result
    }

}
