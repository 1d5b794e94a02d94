/*
 * Receives camera error overlay states from a flow and hands each one to the fragment's
 * cameraErrorTipsView. That view binds the state into the overlay binding's clNormalView
 * container.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.CameraErrorOverlayViewState
import kotlinx.coroutines.flow.FlowCollector

/*
 * 描述：错误状态提示
 */
class ErrorTipsCollector(
    private val fragment: DslrOverlayFragment
) : FlowCollector<CameraErrorOverlayViewState> {

    /**
     * Each emission re-binds the whole state, and this class keeps no state between calls.
     */
    override suspend fun emit(value: CameraErrorOverlayViewState) {
        updateErrorTips(value)
    }

    private fun updateErrorTips(state: CameraErrorOverlayViewState) {
        val layout = fragment.overlayBinding.clNormalView
        fragment.cameraErrorTipsView.bind(layout, state)
    }
}
