/*
 * Shows a centred row of dot ImageViews, one per page. The dot for the current page has isSelected
 * set, so its selector drawable shows the selected state. setPageNum adds or removes dots to match
 * the page count. It then reapplies the current page, moving it to the last dot if it fell past
 * the end. setCurrPage updates isSelected and margins on every child.
 */
package com.weltetec.depthEditor.app.commonViews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.DrawableRes

import com.accordion.pro.camera.R

import app.shader.DensityUtil

class ViewPagerSelectedPageIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Stored count; setCurrPage checks the real number of children instead.
     */
    private var pageNum = 1

    private var currPage = 0

    @DrawableRes
    private var dotSelectorResId = R.drawable.selector_guide_page_dot

    init {
        setHorizontalGravity(Gravity.CENTER_HORIZONTAL)
    }


    /**
     * A new ImageView has no layout params, so fresh ones are built: wrap width, parent height, 5
     * dp on each side, unselected.
     */
    private fun getNewView(): View {
        return ImageView(context).apply {
            this.setImageResource(dotSelectorResId)

            val params: LayoutParams = ((this.layoutParams as LayoutParams?) ?: LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
            )).apply {
                this.width = ViewGroup.LayoutParams.WRAP_CONTENT
                this.height = ViewGroup.LayoutParams.MATCH_PARENT
                this.leftMargin = DensityUtil.dpToPx(5f)
                this.rightMargin = DensityUtil.dpToPx(5f)
            }
            this.layoutParams = params

            this.isSelected = false
        }
    }

    fun getCurrPage(): Int {
        return this.currPage
    }

    fun getDotSelectorResId(): Int {
        return this.dotSelectorResId
    }

    fun getPageNum(): Int {
        return this.pageNum
    }

    fun setCurrPage(page: Int) {
        // Out-of-range pages are ignored, including every page while no dots exist. Calling this
        // before setPageNum therefore does nothing.
        if (page < 0 || page >= childCount) {
            return
        }
        this.currPage = page
        for (i in 0 until childCount) {

            val view = this.getChildAt(i)
            view.isSelected = i == page

            val params: LayoutParams = ((view.layoutParams as LayoutParams?) ?: LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
            )).apply {
                this.width = ViewGroup.LayoutParams.WRAP_CONTENT
                this.height = ViewGroup.LayoutParams.MATCH_PARENT
                this.leftMargin = DensityUtil.dpToPx(5f)
                this.rightMargin = DensityUtil.dpToPx(5f)
            }
            view.layoutParams = params
        }
    }

    fun setDotSelectorResId(resId: Int) {
        dotSelectorResId = resId
        for (i in 0 until childCount) {
            // The cast holds because every child comes from getNewView.
            val view = this.getChildAt(i) as ImageView
            view.setImageResource(dotSelectorResId)
        }
    }

    fun setPageNum(pageNum: Int) {

        this.pageNum = pageNum

        if (childCount > pageNum) {
            while (childCount > pageNum) {
                this.removeViewAt(childCount - 1)
            }
        } else if (childCount < pageNum) {
            while (childCount < pageNum) {
                this.addView(this.getNewView())
            }
        }
        // Example: currPage 4, then setPageNum(3), selects page 2. setPageNum(0) calls
        // setCurrPage(-1), which is ignored, so currPage keeps its old value.
        if (pageNum <= this.currPage) {
            this.setCurrPage(pageNum - 1)
        } else {
            this.setCurrPage(this.currPage)
        }

        // Posted so the redraw runs after the queued layout changes.
        this.post { this.invalidate() }
    }
}
