/*
 * Shows each DSLROverlayToastState by passing it, with overlayBinding.clNormalView, to the
 * fragment's dslrToastView.updateToast, one state at a time in emission order.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.DSLROverlayToastState
import kotlinx.coroutines.flow.FlowCollector

class ToastCollector(private val fragment: DslrOverlayFragment) : FlowCollector<DSLROverlayToastState> {
    override suspend fun emit(value: DSLROverlayToastState) {
        fragment.dslrToastView.updateToast(fragment.overlayBinding.clNormalView, value)
    }
}
