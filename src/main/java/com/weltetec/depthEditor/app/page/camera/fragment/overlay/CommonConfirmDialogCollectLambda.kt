/*
 * Collects the common confirm dialog flow of the fragment ViewModel, handing each state to a
 * CommonConfirmDialogCollector.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

internal class CommonConfirmDialogCollectLambda(
    private val fragment: DslrOverlayFragment
) {

    suspend fun collect() {
        fragment.fragmentViewModel.commonConfirmDialogFlow.collect(CommonConfirmDialogCollector(fragment))
    }
}
