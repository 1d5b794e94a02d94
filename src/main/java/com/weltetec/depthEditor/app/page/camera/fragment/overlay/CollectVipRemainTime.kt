/*
 * Routes each VIP remaining-time state from the view model to a VipRemainTimeCollector, suspending
 * while it collects.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

/**
 * 描述：相机遮罩层【VIP剩余时间】
 */
suspend fun DslrOverlayFragment.collectVipRemainTime() {
    fragmentViewModel.vipRemainTimeState
        .collect(VipRemainTimeCollector(this))
}
