/*
 * Suspends while collecting the view model's ratio states, passing each to a RatioStateSink for
 * this fragment.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

suspend fun CameraTopMenuFragment.collectRatioState() {
    viewModelOf().ratioState().collect(RatioStateSink(this))
}
