package com.weltetec.depthEditor.app.page.camera.fragment.overlay

/**
 * Collection suspends indefinitely for an open flow; launch it separately.
 */
suspend inline fun DslrOverlayFragment.toastLambda() {
    fragmentViewModel.e7().collect(ToastCollector(this@toastLambda))
}
