/*
 * Receives zoom-guide states from a flow and forwards each one to the fragment's zoom-guide
 * gesture view inside clNormalView.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import kotlinx.coroutines.flow.FlowCollector

class ZoomGuideCollector(
    private val fragment: DslrOverlayFragment
) : FlowCollector<BaseShowViewState> {

    override suspend fun emit(value: BaseShowViewState) {
        updateZoomGuide(value)
    }

    // 更新缩放引导手势显示
    private fun updateZoomGuide(state: BaseShowViewState) {
        val layout = fragment.overlayBinding.clNormalView
        // Like the swipe guide, this passes the full state first and the layout second. The method
        // it calls is update, not updateOverlay.
        fragment.dslrZoomGuideGestureView.update(state, layout)
    }
}
