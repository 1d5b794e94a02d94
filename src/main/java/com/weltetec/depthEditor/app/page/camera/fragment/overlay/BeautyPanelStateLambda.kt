/*
 * Suspends while collecting beautyPanelState, applying each state through a
 * BeautyPanelStateCollector.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

suspend fun DslrOverlayFragment.beautyPanelStateLambda() {
    fragmentViewModel.beautyPanelState.collect(BeautyPanelStateCollector(this))
}
