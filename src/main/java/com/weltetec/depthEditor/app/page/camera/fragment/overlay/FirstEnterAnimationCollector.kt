/*
 * Receives show/hide states from a flow and toggles the fragment's first-enter animation view. The
 * view is attached under the overlay binding's root.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import kotlinx.coroutines.flow.FlowCollector

/*
 * 描述：相机首次进入动效
 */
class FirstEnterAnimationCollector(
    private val fragment: DslrOverlayFragment
) : FlowCollector<BaseShowViewState> {

    override suspend fun emit(value: BaseShowViewState) {
        updateFirstEnterAnim(value)
    }

    // 更新首次进入动画显示
    private fun updateFirstEnterAnim(state: BaseShowViewState) {
        // Unlike the other collectors here, this one targets the binding root rather than
        // clNormalView. Only the state's show flag is read.
        fragment.dslrFirstEnterAnimationView.setAnimationVisible(
            parent = fragment.overlayBinding.root,
            show = state.show
        )
    }
}
