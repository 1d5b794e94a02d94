/*
 * Pushes each DalroLorHalfVipDialogViewState into the fragment's dalroLorHalfVipReceiveView
 * through update, together with overlayBinding.clNormalView, both read fresh from the fragment on
 * every emission.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.DalroLorHalfVipDialogViewState
import kotlinx.coroutines.flow.FlowCollector

class HalfVipReceiveCollector(private val fragment: DslrOverlayFragment) : FlowCollector<DalroLorHalfVipDialogViewState> {
    override suspend fun emit(value: DalroLorHalfVipDialogViewState) {
        fragment.dalroLorHalfVipReceiveView.update(fragment.overlayBinding.clNormalView,value)
    }
}
