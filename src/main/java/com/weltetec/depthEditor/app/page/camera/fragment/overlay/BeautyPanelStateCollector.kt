/*
 * Hands each emitted DSLRBeautyPanelState to the fragment's dslrBeautyPanelView.applyState, along
 * with overlayBinding.clNormalView, which is read from the fragment on every emission.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBeautyPanelState
import kotlinx.coroutines.flow.FlowCollector

class BeautyPanelStateCollector(private val fragment: DslrOverlayFragment) : FlowCollector<DSLRBeautyPanelState> {
    override suspend fun emit(value: DSLRBeautyPanelState) {
        fragment.dslrBeautyPanelView.applyState(fragment.overlayBinding.clNormalView, value)
    }
}
