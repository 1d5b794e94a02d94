/*
 * Receives flash-introduction states from a flow and binds each one into cameraFlashIntroduceView.
 * The view sits inside the overlay's clNormalView container.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashIntroduceViewState
import kotlinx.coroutines.flow.FlowCollector

/*
 * 描述：相机闪光灯引导文案
 */
class FlashIntroCollector(
    private val fragment: DslrOverlayFragment
) : FlowCollector<CameraFlashIntroduceViewState> {

    override suspend fun emit(value: CameraFlashIntroduceViewState) {
        updateFlashIntro(value)
    }

    // 更新相机闪光灯文案显示
    private fun updateFlashIntro(state: CameraFlashIntroduceViewState) {
        // The layout is looked up from the binding again on every emission, not cached in the
        // collector.
        val layout = fragment.overlayBinding.clNormalView
        fragment.cameraFlashIntroduceView.bind(layout, state)
    }
}
