/*
 * Passes each collected promotion state to the fragment's promo dialog, which renders it into the
 * binding's flContainer.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState
import kotlinx.coroutines.flow.FlowCollector

class OverlayContainerEmitter(
    private val fragment: CameraOverlayFragment
) : FlowCollector<PromotionServiceState> {

    override suspend fun emit(value: PromotionServiceState) {
        renderOverlayState(value = value)
    }

    private suspend fun renderOverlayState(value: PromotionServiceState) {

        // The dialog and the binding are looked up on each emission, not stored.
        fragment.getPromoDialog().onStateChanged(container = fragment.binding.flContainer, state = value)
    }

}
