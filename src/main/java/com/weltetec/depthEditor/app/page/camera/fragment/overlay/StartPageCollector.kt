/*
 * Receives Boolean visibility flags from a flow and shows or hides the fragment's start page
 * through startPageViewHolder.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import kotlinx.coroutines.flow.FlowCollector

/**
 * 描述：相机启动遮罩页显示收集
 */
class StartPageCollector(
    private val fragment: DslrOverlayFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        updateStartPage(value)
    }

    // 更新开始遮罩页
    private fun updateStartPage(visible: Boolean) {
        val layout = fragment.overlayBinding.clNormalView
        // The flag is passed unchanged, with clNormalView as the container the holder works in.
        fragment.startPageViewHolder.setShown(layout, visible)
    }
}
