package com.weltetec.depthEditor.app.page.camera.fragment.overlay

/**
 * Collects the DSLR activation state into the overlay.
 */
internal class DslrActivationCollectLambda(
    private val fragment: DslrOverlayFragment
) {

    suspend fun collect() {
        // Suspends for as long as the flow stays active; a fresh collector is built per call,
        // holding no state between runs.
        fragment.fragmentViewModel.dslrActivationFlow.collect(DslrActivationCollector(fragment))
    }
}
