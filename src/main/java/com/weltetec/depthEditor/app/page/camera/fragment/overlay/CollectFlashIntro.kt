/*
 * Routes each flash-intro state from the view model to a FlashIntroCollector for this fragment,
 * suspending while it collects.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

/*
 * 描述：相机遮罩层【相机闪光灯引导文案】
 */
suspend fun DslrOverlayFragment.collectFlashIntro() {
    fragmentViewModel.flashIntroduceState
        .collect(FlashIntroCollector(this))
}
