/*
 * Turns a Drawable into a Bitmap of a given size and config. A BitmapDrawable whose bitmap config
 * fits is returned as is or scaled; anything else is drawn onto a new bitmap.
 */
package bitmap

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import logging.Logger

fun drawableToBitmap(
    drawable: Drawable,
    width: Int = drawable.intrinsicWidth,
    height: Int = drawable.intrinsicHeight,
    config: Bitmap.Config? = null
): Bitmap? {
    if (drawable is BitmapDrawable) {
        if (drawable.bitmap == null) {
            Logger.log("bitmap is null")
            return null
        }
        // A null config matches any config. For example, a 100x100 bitmap requested at 50x50 is
        // scaled, while at 100x100 the drawable's own bitmap object is returned.
        if (config == null || drawable.bitmap.getConfig() == config) {
            if (width != drawable.bitmap.width || height != drawable.bitmap.height) {
                return Bitmap.createScaledBitmap(drawable.bitmap, width, height, true)
            }
            return drawable.bitmap
        }
    }

    // 保存 drawable 原来的 bounds
    val origBounds = drawable.bounds
    // The four ints are copied because the Rect from bounds may be the same object that setBounds
    // changes.
    val origLeft = origBounds.left
    val origTop = origBounds.top
    val origRight = origBounds.right
    val origBottom = origBounds.bottom

    val bitmap = Bitmap.createBitmap(
        width,
        height,
        config ?: Bitmap.Config.ARGB_8888,
    )
    drawable.setBounds(0, 0, width, height)
    drawable.draw(Canvas(bitmap))

    drawable.setBounds(origLeft, origTop, origRight, origBottom)
    return bitmap
}
