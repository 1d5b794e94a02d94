package folderpanel

import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event

/**
 * The album's folder list panel, open or closed; each change asks the page to refresh, and
 * AlbumFolderView slides the list in or out from this state.
 */
class FolderPanelController(private val pageContext: BasePageContext<*>) {

    private var showing = false

    fun isShowing(): Boolean = showing

    /** The same state, as the portfolio's folder icon reads it. */
    val isLoading: Boolean
        get() = showing

    fun show() {
        if (showing) return
        showing = true
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    fun hide() {
        if (!showing) return
        showing = false
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    fun close() {
        hide()
    }
}
