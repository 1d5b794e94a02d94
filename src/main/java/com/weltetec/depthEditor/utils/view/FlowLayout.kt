/*
 * Places children left to right in rows with fixed gaps, starting a new row when the next child
 * would pass the right edge. onMeasure and onLayout walk the visible children with the same rules,
 * so the measured height matches the rows laid out. onMeasure measures each child first, and
 * onLayout depends on those measured sizes. The layout-params overrides give every child
 * MarginLayoutParams, which measureChildWithMargins needs.
 */
package com.weltetec.depthEditor.utils.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.shader.DensityUtil
import kotlin.math.max

class FlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Each gap is added after a child and before the first row and column.
     */
    private val horizontalSpacing = DensityUtil.dpToPx(5f)
    private val verticalSpacing = DensityUtil.dpToPx(5f)

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean {
        return p is ViewGroup.MarginLayoutParams
    }

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams {
        return MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet): ViewGroup.LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        return MarginLayoutParams(p)
    }

    /**
     * Margins affect only the measured sizes here; positions come from the fixed gaps alone.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var curL = horizontalSpacing
        var curT = verticalSpacing
        var lineMaxHeight = 0
        val allWidth = r - l
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val childW = child.measuredWidth + horizontalSpacing
            val childH = child.measuredHeight + verticalSpacing
            // With width 100, a 5 px gap and 40 px children, the first child sits at 5 and the
            // second at 50. The third would reach 95 + 45 = 140, so it wraps to a new row. A child
            // wider than the view on a fresh row stays there, since lineMaxHeight is still 0.
            if (curL + childW > allWidth) {
                curL = horizontalSpacing
                curT += lineMaxHeight
                lineMaxHeight = 0
            }
            lineMaxHeight = max(lineMaxHeight, childH)
            child.layout(
                curL, curT, curL + child.measuredWidth, curT + child.measuredHeight
            )
            curL += childW
        }
    }

    /**
     * This repeats the same walk as onLayout but only adds up the row heights.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var curL = horizontalSpacing
        var curT = verticalSpacing
        var lineMaxHeight = 0
        val allWidth = MeasureSpec.getSize(widthMeasureSpec)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val childW = child.measuredWidth + horizontalSpacing
            val childH = child.measuredHeight + verticalSpacing
            if (curL + childW > allWidth) {
                curL = horizontalSpacing
                curT += lineMaxHeight
                lineMaxHeight = 0
            }
            lineMaxHeight = max(lineMaxHeight, childH)
            curL += childW
        }
        // The width is taken from the spec as given. The height is the last row's top plus its
        // tallest child and gap, limited by the parent's spec.
        setMeasuredDimension(allWidth, resolveSize(curT + lineMaxHeight, heightMeasureSpec))
    }

}
