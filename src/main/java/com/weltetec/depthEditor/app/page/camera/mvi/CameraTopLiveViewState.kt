/*
 * Live-photo top bar state with 2K/4K disable and hide flags and a live mode, exposed as a camera
 * feature gate.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraTopLiveViewState(
    val show: Boolean = false, // 是否显示
    val disable2K: Boolean = false, // 是否禁用2K
    val disable4K: Boolean = false, // 是否禁用4K
    val hide2K: Boolean = false, // 是否隐藏2K
    val hide4K: Boolean = false, // 是否隐藏4K
    val liveMode: Int = 0, // livePhoto 模式
) : CameraFeatureGate {
    /**
     * The gate depends only on visibility; the 2K/4K flags and liveMode are ignored here.
     */
    override fun isAllowed(): Boolean {
        return show
    }
}
