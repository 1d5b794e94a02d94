/*
 * Draws a plain view that fills its whole canvas with solid white on every draw and uses no
 * attributes.
 */
package app.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

class BlankView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = 0) : View(context, attrs, style) {
    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.WHITE)
    }
}
