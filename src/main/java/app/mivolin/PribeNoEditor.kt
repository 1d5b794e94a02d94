/*
 * Keeps the rename state for the imported LUT with id lutIndex, reading and writing its name
 * through ImportedLutManager and asking the overlay hub to refresh on each start and stop.
 * startEditing takes a snapshot of the name, each text change writes through at once, and
 * stopEditing saves the list.
 */
package app.mivolin

import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.ImportedLutManager
import app.context2.AppContextHolder
import app.camera.overlay2.CameraOverlayHub

class PribeNoEditor(private val state: CameraOverlayHub) {

    var lutIndex: Int = -1
    private var editing: Boolean = false
    /**
     * Set by startEditing; reading it before then throws, so confirm needs editing to have begun.
     */
    private lateinit var cachePribeNo: String

    val title: String
        get() = AppContextHolder.getContext().getString(R.string.page_camera_color_lut_name_title)

    fun startEditing() {
        if (editing) return
        editing = true
        cachePribeNo = currentName
        refreshState()
    }

    fun stopEditing() {
        if (!editing) return
        editing = false
        ImportedLutManager.saveList()
        refreshState()
    }

    fun refreshState() {
        state.notifyPageEvent()
    }

    val isEditing: Boolean
        get() = editing

    val name: String
        get() = currentName

    /**
     * When findById gives null, reads return an empty string and writes are dropped.
     */
    var currentName: String
        get() = ImportedLutManager.findById(lutIndex)?.name ?: ""
        set(value) {
            ImportedLutManager.findById(lutIndex)?.name = value
        }

    // Puts back the name saved when editing began, then ends editing.
    fun confirm() {
        setName(cachePribeNo)
        stopEditing()
    }

    fun cancel() {
        stopEditing()
    }

    fun textChanged(text: String) {
        setName(text)
    }

    fun setName(s: String) {
        currentName = s
    }
}
