/*
 * Collects the view model's d2() flow through an IntroPanelCollector for this fragment.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

suspend inline fun DslrOverlayFragment.introPanelLambda() {
    fragmentViewModel.d2().collect(IntroPanelCollector(this))
}
