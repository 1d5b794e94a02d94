package com.weltetec.depthEditor.app.page.camera.fragment.overlay

/**
 * Suspends while collecting; launch separately so other collectors are not blocked.
 */
suspend inline fun DslrOverlayFragment.imagePreviewLambda() {
    fragmentViewModel.X6().collect(ImagePreviewCollector(this))
}
