/*
 * Suspends while collecting the fragment view model's front-flash state, passing each value to a
 * FrontFlashEmitter.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

class FrontFlashCollector(private val fragment: DslrOverlayFragment) {

    suspend operator fun invoke() {
        fragment.fragmentViewModel.frontFlashState.collect(FrontFlashEmitter(fragment))
    }
}
