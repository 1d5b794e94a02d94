/*
 * Collects the view model's s1 flow, passing every value to one UiStateEmitter built for this
 * fragment.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import kotlinx.coroutines.CoroutineScope

class OverlayStateFlowCollector(
    private val fragment: CameraOverlayFragment
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        fragment.getViewModelOf().s1().collect(UiStateEmitter(fragment))
    }
}
