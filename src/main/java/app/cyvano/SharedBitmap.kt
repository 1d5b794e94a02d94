/*
 * Holds one shared Bitmap; recycle frees and clears it, so getBitmap returns null until setBitmap.
 */
package app.cyvano

import android.graphics.Bitmap

/**
 * 放大镜功能共享的 Bitmap
 */
object SharedBitmap {
    private var bitmap: Bitmap? = null

    fun getBitmap(): Bitmap? = bitmap

    fun setBitmap(b: Bitmap?) {
        bitmap = b
    }

    fun recycle() {
        bitmap?.recycle()
        bitmap = null
    }
}
