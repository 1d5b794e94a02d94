/*
 * Passes each start-page visibility flag from the view model to a StartPageCollector, suspending
 * while it collects.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

/**
 * 描述：相机界面启动页显示
 */
suspend fun DslrOverlayFragment.collectStartPage() {
    fragmentViewModel.startPageState
        .collect(StartPageCollector(this))
}
