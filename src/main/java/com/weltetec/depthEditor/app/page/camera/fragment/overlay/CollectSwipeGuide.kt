/*
 * Passes each swipe-guide state from the view model to a SwipeGuideCollector, suspending while it
 * collects.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

/*
 * 描述：相机遮罩层【滑动引导】
 */
suspend fun DslrOverlayFragment.collectSwipeGuide() {
    fragmentViewModel.swipeGuideState
        .collect(SwipeGuideCollector(this))
}
