package app.pribeno

import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.manager.ImportedLutManager
import app.context2.AppContextHolder

class PribeNoEditor(val pageContext: BaseEditPageContext) {

    private var lutIndex = -1
    // Name held before editing started, restored on cancel
    private lateinit var cachePribeNo: String
    private var editing = false

    /**
     * The name is restored before finishEditing persists the list, so a cancel saves the original
     * name. startEditing must have run first, or reading the unset cachePribeNo throws.
     */
    fun cancelEdit() {
        updateName(cachePribeNo)
        finishEditing()
    }

    fun confirmEdit() {
        finishEditing()
    }

    fun finishEditing() {
        // Repeated finish calls do nothing, so the list is persisted and the pause event is sent
        // once per session.
        if (!editing) {
            return
        }
        editing = false
        ImportedLutManager.instance.persistLutList()
        postEvent()
    }

    fun getDisplayName(): String {
        return getPribeNo()
    }

    fun getPribeNo(): String {
        // An index with no matching LUT, such as the initial -1, reads as an empty name.
        return ImportedLutManager.instance.findById(lutIndex)?.name ?: ""
    }

    fun getTitle(): String {
        return AppContextHolder.getContext().getString(R.string.page_edit_colorlab_filter_lut_name_title)
    }

    fun isEditing(): Boolean {
        return editing
    }

    fun onTextInput(text: String) {
        updateName(text)
    }

    fun postEvent() {
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    /** The imported LUT to rename, by its id (ImportedLutManager.findById). */
    fun setLutId(id: Int) {
        lutIndex = id
    }

    /** Opens the rename editor (VelvoZoPage, a second tap on the current LUT). */
    fun show() = startEditing()

    fun startEditing() {
        // The guard stops a second start from overwriting the cached name with one already edited.
        if (editing) {
            return
        }
        editing = true
        cachePribeNo = getPribeNo()
        postEvent()
    }

    fun renameLut(newName: String) {
        ImportedLutManager.instance.findById(lutIndex)?.name = newName
    }

    fun updateName(name: String) {
        renameLut(name)
    }
}
