/*
 * Keeps a stack of bitmaps as an undo history, plus a dirty flag that can only be set while
 * recordEnabled is true. undo and clear pop entries and pass each popped bitmap to
 * BitmapUtil.recycleSafely.
 */
package app.bitmap.history

import android.graphics.Bitmap

import app.image.BitmapUtil

import java.util.Stack

object BitmapHistory {
    var recordEnabled = false

    private var dirty = false

    var bitmaps = Stack<Bitmap>()

    fun markDirty() {
        if (recordEnabled.not()) {
            return
        }
        dirty = true
    }

    fun clearDirty() {
        dirty = false
    }

    val isDirty: Boolean
        get() = dirty

    fun push(bitmap: Bitmap) {
        bitmaps.push(bitmap)
    }

    fun undo() {
        // Popping an empty Stack throws, so undo on an empty history does nothing.
        if (bitmaps.size > 0) {
            BitmapUtil.recycleSafely(bitmaps.pop())
        }
    }

    fun clear() {
        while (bitmaps.isEmpty().not()) {
            BitmapUtil.recycleSafely(bitmaps.pop())
        }
    }
}
