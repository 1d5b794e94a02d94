/*
 * Receives swipe-guide states from a flow and forwards each one to the fragment's swipe-guide
 * gesture view inside clNormalView.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import kotlinx.coroutines.flow.FlowCollector

class SwipeGuideCollector(
    private val fragment: DslrOverlayFragment
) : FlowCollector<BaseShowViewState> {

    override suspend fun emit(value: BaseShowViewState) {
        updateSwipeGuide(value)
    }

    // 更新滑动引导手势显示
    private fun updateSwipeGuide(state: BaseShowViewState) {
        val layout = fragment.overlayBinding.clNormalView
        // Passes the full state object, not only its show flag. Note the argument order here:
        // state first, then layout.
        fragment.dslrSwipeGuideGestureView.updateOverlay(state, layout)
    }
}
