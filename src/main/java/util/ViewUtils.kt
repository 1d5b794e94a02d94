/*
 * Holds stateless View helpers. Most setters compare the current value first and write only on a
 * change, and calculateOffset converts a point from a view's coordinates into an ancestor's.
 */
package util

import android.graphics.PointF
import android.view.View
import android.widget.TextView

object ViewUtils {

    /** The same object, for callers that reach it as ViewUtils.instance. */
    @JvmField
    val instance: ViewUtils = this

    /**
     * 获取当前控件在屏幕上绝对位置坐标
     */
    fun getScreenLocation(view: View): IntArray {
        // getLocationOnScreen fills x at index 0 and y at index 1.
        val screenLocation = IntArray(2)
        view.getLocationOnScreen(screenLocation)
        return screenLocation
    }

    /**
     * 根据bool值判断,文字颜色是colorIfYes,还是colorIfNo
     */
    fun setTextColorByState(view: TextView, colorIfNo: Int, colorIfYes: Int, judge: Boolean) {
        // Writes only when the shown color differs from the one wanted.
        if (judge && view.currentTextColor != colorIfYes) {
            view.setTextColor(colorIfYes)
        } else if (!judge && view.currentTextColor != colorIfNo) {
            view.setTextColor(colorIfNo)
        }
    }

    /**
     * 设置View控件是否可用,以及透明度
     */
    fun setEnabledAndAlpha(view: View, isEnable: Boolean) {
        view.isEnabled = isEnable
        // Disabled views drop to 0.2 alpha, and enabled ones go back to fully opaque.
        view.alpha = if (isEnable) 1f else 0.2f
    }

    /**
     * 设置View的isSelected为selected
     */
    fun setSelectedIfChanged(view: View, selected: Boolean) {
        if (view.isSelected != selected) {
            view.isSelected = selected
        }
    }

    fun setVisibilityGone(view: View, visible: Boolean) {
        // A false flag yields GONE, replacing INVISIBLE too, and an already matching state causes
        // no write.
        if (view.visibility != View.VISIBLE && visible) {
            view.visibility = View.VISIBLE
        } else if (view.visibility != View.GONE && !visible) {
            view.visibility = View.GONE
        }
    }

    fun setVisibilityInvisible(view: View, visible: Boolean) {
        // Works like setVisibilityGone, but hiding uses INVISIBLE, so the view keeps its layout
        // space.
        if (view.visibility != View.VISIBLE && visible) {
            view.visibility = View.VISIBLE
        } else if (view.visibility != View.INVISIBLE && !visible) {
            view.visibility = View.INVISIBLE
        }
    }

    /**
     * Moves point from view's coordinates into ancestor's: adds each view's left/top on the way up,
     * less the scroll of the parents between them.
     */
    @JvmStatic
    fun calculateOffset(point: PointF, view: View, ancestor: View) {
        var v: View = view
        while (v !== ancestor) {
            point.offset(v.left.toFloat(), v.top.toFloat())
            // If the parent chain ends before reaching ancestor, the method returns with only the
            // offsets gathered so far.
            val parent = v.parent as? View ?: return
            // The ancestor's own scroll is never subtracted.
            if (parent !== ancestor) {
                point.offset(-parent.scrollX.toFloat(), -parent.scrollY.toFloat())
            }
            v = parent
        }
    }

    // Receiver spellings of the three setters above, for callers that write view.setX(flag).
    @JvmName("setSelectedIfChangedOn")
    infix fun View.setSelectedIfChanged(selected: Boolean) = setSelectedIfChanged(this, selected)

    @JvmName("setVisibilityGoneOn")
    fun View.setVisibilityGone(visible: Boolean) = setVisibilityGone(this, visible)

    @JvmName("setVisibilityInvisibleOn")
    fun View.setVisibilityInvisible(visible: Boolean) = setVisibilityInvisible(this, visible)
}
