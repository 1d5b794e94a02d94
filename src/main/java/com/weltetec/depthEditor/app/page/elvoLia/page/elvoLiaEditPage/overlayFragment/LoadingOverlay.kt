/*
 * Lays a full-size CommonLoadingView over a parent while the held BaseShowViewState says show, and
 * removes it otherwise. refresh both adds the view and passes the given bounds on to it; it does
 * nothing until setState has run.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.overlayFragment

import android.graphics.Color
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.commonViews.CommonLoadingView
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState

class LoadingOverlay {

    private var loadingView: CommonLoadingView? = null

    private var state: BaseShowViewState? = null

    fun showLoading(parent: ViewGroup) {
        if (loadingView != null) {
            return
        }

        val appContext = parent.context
        loadingView = CommonLoadingView(appContext).apply {
            setBgColor(Color.TRANSPARENT)
            // The view takes every touch, blocking input to what lies below while loading.
            setOnTouchListener(::consumeTouch)
        }
        parent.addView(loadingView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun refresh(parent: ViewGroup, bounds: RectF) {
        val state = this.state ?: return

        if (state.show) {
            showLoading(parent)
            // Bounds are reapplied on every refresh, even when the view was already shown.
            updateBounds(bounds)
        } else {
            val loadingView = this.loadingView
            if (loadingView != null) {
                parent.removeView(loadingView)
                this.loadingView = null
            }
        }
    }

    fun updateBounds(bounds: RectF) {
        val loadingView = loadingView ?: return
        // Bounds go in as left, top, width and height, each cut toward zero: RectF(10.7, 20,
        // 110.2, 220) gives 10, 20, 99, 200, since the width 99.5 becomes 99.
        loadingView.setInnerContainerLayout(
            bounds.left.toInt(),
            bounds.top.toInt(),
            bounds.width().toInt(),
            bounds.height().toInt()
        )
    }

    fun setState(state: BaseShowViewState) {
        this.state = state
    }

    companion object {
        private fun consumeTouch(v: View, event: MotionEvent): Boolean {
            return true
        }
    }
}
