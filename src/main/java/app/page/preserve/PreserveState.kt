package app.page.preserve

import app.camera.prefs.CameraPrefs
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camerasetting.BaseCameraSettingPageContext

/**
 * State of the camera setting page's "preserve settings" panel. The flags live in CameraPrefs;
 * only the panel's visibility is held here. Every change asks the page to re-dispatch, so
 * PreserveSettingController redraws from these values.
 */
class PreserveState(
    private val pageContext: BaseCameraSettingPageContext
) {
    private var visible = false

    fun isVisible(): Boolean = visible

    val isPanelVisible: Boolean get() = visible

    fun show() {
        if (visible) return
        visible = true
        notifyChanged()
    }

    fun hide() {
        if (!visible) return
        visible = false
        notifyChanged()
    }

    fun onBackClick() {
        hide()
    }

    fun isCameraModeSelected(): Boolean = CameraPrefs.isPreserveCameraMode()

    fun isParameterSelected(): Boolean = CameraPrefs.isPreserveCustomParameters()

    fun isColorSelected(): Boolean = CameraPrefs.isPreserveColor()

    fun isBeautySelected(): Boolean = CameraPrefs.isPreserveBeautyOptions()

    fun isPortraitCameraModeSelected(): Boolean = CameraPrefs.isPreservePortraitCameraMode()

    fun isPortraitBeautySelected(): Boolean = CameraPrefs.isPreservePortraitBeauty()

    fun isPortraitStyleSelected(): Boolean = CameraPrefs.isPreservePortraitStyle()

    fun isDalroLorModeSelected(): Boolean = CameraPrefs.isPreserveDalroLorMode()

    fun isDslrParamsSelected(): Boolean = CameraPrefs.isPreserveDalroLorParams()

    fun isDslrStyleSelected(): Boolean = CameraPrefs.isPreserveDslrShootParams()

    fun isDslrBeautySelected(): Boolean = CameraPrefs.isPreserveDslrBeautyParams()

    // The three camera-mode flags are kept exclusive by CameraPrefs' setters.
    fun onCameraModeClick() {
        CameraPrefs.setPreserveCameraMode(!isCameraModeSelected())
        notifyChanged()
    }

    fun onParameterClick() {
        CameraPrefs.setPreserveCustomParameters(!isParameterSelected())
        notifyChanged()
    }

    fun onColorClick() {
        CameraPrefs.setPreserveColor(!isColorSelected())
        notifyChanged()
    }

    fun onBeautyClick() {
        CameraPrefs.setPreserveBeautyOptions(!isBeautySelected())
        notifyChanged()
    }

    fun onCameraModePortraitClick() {
        CameraPrefs.setPreservePortraitCameraMode(!isPortraitCameraModeSelected())
        notifyChanged()
    }

    fun onBeautyPortraitClick() {
        CameraPrefs.setPreservePortraitBeauty(!isPortraitBeautySelected())
        notifyChanged()
    }

    fun onStylePortraitClick() {
        CameraPrefs.setPreservePortraitStyle(!isPortraitStyleSelected())
        notifyChanged()
    }

    fun onCameraModeDslrClick() {
        CameraPrefs.setPreserveDalroLorMode(!isDalroLorModeSelected())
        notifyChanged()
    }

    fun onParamsDslrClick() {
        CameraPrefs.setPreserveDalroLorParams(!isDslrParamsSelected())
        notifyChanged()
    }

    fun onStyleDslrClick() {
        CameraPrefs.setPreserveDslrShootParams(!isDslrStyleSelected())
        notifyChanged()
    }

    fun onBeautyDslrClick() {
        CameraPrefs.setPreserveDslrBeautyParams(!isDslrBeautySelected())
        notifyChanged()
    }

    private fun notifyChanged() {
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }
}
