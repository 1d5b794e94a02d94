/*
 * Suspends while collecting the fragment view model's confirm-dialog state, handing each value to
 * a ConfirmDialogEmitter.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

class ConfirmDialogCollector(private val fragment: DslrOverlayFragment) {

    suspend operator fun invoke() {
        fragment.fragmentViewModel.confirmDialogState.collect(ConfirmDialogEmitter(fragment))
    }
}
