/*
 * Suspends while collecting imagePreview, rendering each state through an ImagePreviewCollector
 * for this fragment.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

suspend fun DslrOverlayFragment.imagePreviewLambda() {
    fragmentViewModel.imagePreview.collect(ImagePreviewCollector(this))
}
