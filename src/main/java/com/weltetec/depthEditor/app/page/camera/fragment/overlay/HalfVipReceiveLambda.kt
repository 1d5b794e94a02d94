package com.weltetec.depthEditor.app.page.camera.fragment.overlay

/**
 * Collection suspends the caller until the flow ends; give it its own coroutine.
 */
suspend inline fun DslrOverlayFragment.halfVipReceiveLambda() {
    fragmentViewModel.W6().collect(HalfVipReceiveCollector(this))
}
