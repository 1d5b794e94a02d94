/*
 * Feeds each first-enter animation state from the view model into a FirstEnterAnimationCollector
 * for this fragment, suspending while it collects.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

/*
 * 描述：相机遮罩层【首次进入相机界面的动效】
 */
suspend fun DslrOverlayFragment.collectFirstEnterAnimation() {
    fragmentViewModel.firstEnterAnimationState
        .collect(FirstEnterAnimationCollector(this))
}
