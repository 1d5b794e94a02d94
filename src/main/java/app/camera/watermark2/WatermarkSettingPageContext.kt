/*
 * Holds the state behind the watermark settings page as a CameraSettingToggle: a
 * WatermarkController, a NameEditors set and a WatermarkPageState. `show` loads a media bean built
 * from the shared thumbnail path, and `hide` unloads it; `refresh` simply hides.
 * `isWatermarkEnabled` and `watermarkPath` read WatermarkPrefs on every access, so they always
 * reflect the stored values.
 */
package app.camera.watermark2

import app.camera.watermark3.WatermarkController
import app.editor.menu.WatermarkPageState
import app.page.camerasetting.CameraSettingToggle
import app.watermark5.WatermarkPrefs
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.camerasetting.BaseCameraSettingPageContext
import com.weltetec.depthEditor.app.page.saveWithWatermark.BaseSaveWithWatermarkPageContext
import edit.nameinput.NameEditors

class WatermarkSettingPageContext(pageContext: BaseCameraSettingPageContext) :
    CameraSettingToggle(pageContext) {
    val settingsModel = WatermarkController(pageContext)
    val cameraSettings = NameEditors(pageContext)
    /**
     * The lambdas look up the editors from `cameraSettings` each time they are called. The third
     * slot receives `authorName1Editor` and the fourth `authorName2Editor`.
     */
    val tipOverlay = WatermarkPageState(
        { getOverlayBinder(this@WatermarkSettingPageContext) },
        { getFeatureHelper(this@WatermarkSettingPageContext) },
        { getLegacyHelper(this@WatermarkSettingPageContext) },
        { getSaveHelper(this@WatermarkSettingPageContext) },
    ).also {
        it.setDateTabHidden(true)
    }

    private fun getOverlayBinder(page: WatermarkSettingPageContext) =
        page.cameraSettings.deviceEditor

    private fun getFeatureHelper(
        page: WatermarkSettingPageContext,
    ) = page.cameraSettings.textEditor

    private fun getSaveHelper(
        page: WatermarkSettingPageContext,
    ) = page.cameraSettings.authorName2Editor

    private fun getLegacyHelper(
        page: WatermarkSettingPageContext,
    ) = page.cameraSettings.authorName1Editor

    /**
     * Calls the toggle's own hide first, then releases the loaded image.
     */
    override fun hide() {
        super.hide()
        settingsModel.unloadImage()
    }

    override fun show() {
        super.show()
        // A new bean with the current time is built each time the page is shown.
        settingsModel.loadFromMedia(
            CameraMediaBean(
                BaseSaveWithWatermarkPageContext.thumbnailPath, "", System.currentTimeMillis(), 0
            )
        )
    }

    val isWatermarkEnabled: Boolean
        get() = WatermarkPrefs.isAutoSaveEnabled

    val watermarkPath: String?
        get() = WatermarkPrefs.watermarkId

    /**
     * Forwards the given page context to `tipOverlay.onPageClosed`; this method changes no
     * visibility itself.
     */
    fun showPage(pageContext: BasePageContext<*>) {
        tipOverlay.onPageClosed(pageContext)
    }

    fun refresh() = hide()
}
