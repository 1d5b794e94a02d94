/*
 * Suspends while collecting the view model's tips flow, sending each value through a
 * ToastCollector.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

suspend fun DslrOverlayFragment.toastLambda() {
    fragmentViewModel.tips.collect(ToastCollector(this@toastLambda))
}
