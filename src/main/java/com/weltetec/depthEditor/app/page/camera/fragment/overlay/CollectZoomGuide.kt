/*
 * Passes each zoom-guide state from the view model to a ZoomGuideCollector, suspending while it
 * collects.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

/*
 * 描述：相机遮罩层【缩放引导】
 */
suspend fun DslrOverlayFragment.collectZoomGuide() {
    fragmentViewModel.zoomGuideState
        .collect(ZoomGuideCollector(this))
}
