package app.lutmenu

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

/**
 * The menu of one imported LUT that a long press in the filter menu's LUT list opens over the
 * editor (VelvoZoPage.applyImportedLut): rename it (the rename editor, PribeNoEditor) or turn the
 * LUT list's delete mode on or off (VelvoZoPage.isElreVanMode, which shows each row's delete icon).
 * LutMenuView shows it while it is showing.
 */
class LutMenuHelper(val pageContext: BaseEditPageContext) {

    private var lutId = -1
    private var showing = false

    /** The imported LUT the menu acts on, by its id (ImportedLutManager.findById). */
    fun setLutId(id: Int) {
        lutId = id
    }

    fun isShowing(): Boolean {
        return showing
    }

    fun show() {
        if (showing) {
            return
        }
        showing = true
        postEvent()
    }

    fun dismiss() {
        if (!showing) {
            return
        }
        showing = false
        postEvent()
    }

    /** Rename: the rename editor opens on this LUT's name. */
    fun rename() {
        dismiss()
        val editor = pageContext.layerManager.pribeNoEditor
        editor.setLutId(lutId)
        editor.show()
    }

    /** Delete: the LUT list's delete mode turns on (or off again), each row showing its delete icon. */
    fun toggleDeleteMode() {
        dismiss()
        val page = pageContext.serviceManager.velvoZoPage
        page.setElreVanMode(!page.isElreVanMode())
        page.postRefresh()
    }

    fun postEvent() {
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }
}
