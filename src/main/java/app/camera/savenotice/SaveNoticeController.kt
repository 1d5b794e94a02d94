/*
 * Handles the save notice's two buttons: both switch the toggle off through `disable`. Going to
 * settings also pushes the camera settings page with `resumeRefresh` set, then logs an analytics
 * event.
 */
package app.camera.savenotice

import analytics.PhotoTracker
import app.camera.overlay2.CameraOverlayHub
import app.camera.overlay2.CameraToggle
import app.core2.PageNavigator
import com.weltetec.depthEditor.app.page.camerasetting.BaseCameraSettingPageContext
import java.util.Objects

class SaveNoticeController(
    private val state: CameraOverlayHub,
) : CameraToggle(state) {
    fun onCancel() {
        disable()
    }

    fun onGoToSetting() {
        disable()
        BaseCameraSettingPageContext(Objects.requireNonNull(PageNavigator.getInstance())).also {
            it.resumeRefresh = true
        }.push()
        PhotoTracker.trackOldUserVideoSettingsView()
    }
}
