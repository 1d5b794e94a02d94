/*
 * Tracks whether the shutter style chooser is open and which style is chosen. startEdit loads the
 * choice from CameraPrefs, and each style setter writes it back at once, so cancelEdit only ends
 * editing and does not restore the earlier style. Each change dispatches the page's pause event.
 */
package camerasetting

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camerasetting.BaseCameraSettingPageContext

import app.camera.prefs.CameraPrefs

class ShutterStyleState(
    private val pageContext: BaseCameraSettingPageContext,
) {
    private var editing = false
    private var bridaviaSelected = false

    fun isEditing(): Boolean = editing

    fun isBridaviaSelected(): Boolean = bridaviaSelected

    fun startEdit() {
        // Repeated calls neither reload the preference nor dispatch again.
        if (editing) return
        editing = true
        bridaviaSelected = CameraPrefs.isUseBridaviaShutterStyle()
        notifyChanged()
    }

    fun endEdit() {
        if (!editing) return
        editing = false
        notifyChanged()
    }

    fun cancelEdit() {
        endEdit()
    }

    /**
     * Writes and dispatches even when this style is already selected.
     */
    fun setDefaultStyle() {
        bridaviaSelected = false
        CameraPrefs.setUseBridaviaShutterStyle(false)
        notifyChanged()
    }

    fun setBridaviaStyle() {
        bridaviaSelected = true
        CameraPrefs.setUseBridaviaShutterStyle(true)
        notifyChanged()
    }

    private fun notifyChanged() {
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }
}
