/*
 * Suspends while collecting the view model's more-feature states, passing each to
 * MoreFeatureStateCollector.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

suspend fun CameraTopMenuFragment.collectMoreFeatureState() {
    viewModelOf().moreFeatureState().collect(MoreFeatureStateCollector(this))
}
