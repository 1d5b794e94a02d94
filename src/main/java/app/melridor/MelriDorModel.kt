package app.melridor

import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.Showable

/**
 * The picture viewer over a page: which pictures it shows and the one shown first. Showing or
 * hiding it asks the page to redraw, which its overlay follows.
 */
class MelriDorModel(private val pageContext: BasePageContext<*>) : Showable {
    private var showing = false
    var pictures: List<String> = emptyList()
        private set
    var startIndex = 0
        private set

    override fun isShowing(): Boolean = showing

    override fun setShowing(showing: Boolean) {
        this.showing = showing
    }

    override fun onReceiveEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }

    fun showPictures(paths: List<String>, index: Int) {
        pictures = paths
        startIndex = index
        show()
    }

    /** The intro panels' spelling of showPictures. */
    fun show(paths: List<String>, index: Int) = showPictures(paths, index)

    fun isPending(): Boolean = showing

    fun cancelPending() {
        hide()
    }
}
