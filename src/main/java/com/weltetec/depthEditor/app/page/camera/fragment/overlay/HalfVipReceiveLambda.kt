/*
 * Suspends while collecting halfVipReceiveState, handing each state to HalfVipReceiveCollector.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

suspend fun DslrOverlayFragment.halfVipReceiveLambda() {
    fragmentViewModel.halfVipReceiveState.collect(HalfVipReceiveCollector(this))
}
