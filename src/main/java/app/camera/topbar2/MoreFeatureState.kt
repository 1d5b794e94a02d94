package app.camera.topbar2

import analytics.SettingsTracker
import com.weltetec.depthEditor.app.page.camerasetting.CameraSettingPageContext
import java.util.Objects
import app.camera.panels.BaseCameraFeature
import app.camera.panels.CameraContext
import app.core2.PageNavigator

/**
 * 首层更多 (Ellipsis) tab 的数据行为：grid / timer / 相机设置 / 快速入门 / assistant。
 */
class MoreFeatureState(cameraContext: CameraContext) : BaseCameraFeature(cameraContext) {

    /** assistant 是否可用 */
    fun isAssistantEnabled(): Boolean {
        // The page has no disabled/available state for the assistant (zebra, focus peaking,
        // histogram): its entry always shows.
        return true
    }

    /** 是否隐藏定时拍照入口: the self-timer is for photos, so it hides in video mode. */
    fun shouldHideTimer(): Boolean = getCameraContext().getPageContext().cameraAreaView.isVideoMode()

    fun triggerGrid() { getCameraContext().getTopMenuState().cameraStateManager.panelState.toggle() }
    fun triggerTimer() { getCameraContext().getTopMenuState().cameraStateManager.gestureState.toggle() }
    fun triggerAssistant() { getCameraContext().getTopMenuState().cameraStateManager.cameraState.toggle() }

    /** 快速入门：上报点击并展示教程。 */
    fun triggerQuickStart() {
        // The click is tracked before the tutorial is shown, so it is recorded even if showing
        // fails.
        SettingsTracker.trackCameraSettingsTutorialClick()
        getCameraContext().getPageContext().overlayController.tipModule.activate()
    }

    fun openSettings() {
        // requireNonNull throws if no page is on top, instead of launching settings with a null
        // page.
        CameraSettingPageContext(Objects.requireNonNull(PageNavigator.getInstance())).push()
    }
}
