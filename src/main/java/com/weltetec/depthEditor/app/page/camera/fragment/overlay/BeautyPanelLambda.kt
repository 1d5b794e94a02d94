/*
 * Collects the view model's Y6() flow into a DslrIntroPanelCollector bound to this fragment.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

suspend inline fun DslrOverlayFragment.beautyPanelLambda() {
    fragmentViewModel.Y6().collect(DslrIntroPanelCollector(this@beautyPanelLambda))
}
