/*
 * Suspends while collecting the fragment view model's overlay state and passes each value to an
 * ErrorTipsEmitter.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

class OverlayStateCollector(private val fragment: DslrOverlayFragment) {

    suspend operator fun invoke() {
        fragment.fragmentViewModel.overlayState.collect(ErrorTipsEmitter(fragment))
    }
}
