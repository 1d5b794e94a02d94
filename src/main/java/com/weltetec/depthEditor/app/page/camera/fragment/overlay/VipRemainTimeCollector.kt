/*
 * Receives VIP remaining-time tip states from a flow and renders each one into
 * cameraVipRemainTimeTipsView.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.CameraVipRemainTimeTipsViewState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 相机界面(相机)，Vip剩余时间状态更新
 */
class VipRemainTimeCollector(
    private val fragment: DslrOverlayFragment
) : FlowCollector<CameraVipRemainTimeTipsViewState> {

    override suspend fun emit(value: CameraVipRemainTimeTipsViewState) {
        updateVipRemainTime(value)
    }

    // 更新Vip剩余时间
    private fun updateVipRemainTime(state: CameraVipRemainTimeTipsViewState) {
        val layout = fragment.overlayBinding.clNormalView
        // The whole state goes to render together with clNormalView as the container. Nothing from
        // earlier emissions is kept in this collector.
        fragment.cameraVipRemainTimeTipsView.render(layout, state)
    }
}
