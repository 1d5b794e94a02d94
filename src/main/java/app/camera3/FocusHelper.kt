package app.camera3

import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event

/**
 * The old camera page's focus helper: its focus panel, told which page closed over the camera, and
 * the focus indicator's event, which the page dispatches when the top bar's panels close. Nothing
 * in this program shows the panel or sets the no-hydrate scene flag, which each entry clears, so
 * there is nothing for the page's resume to hide.
 */
class FocusHelper {

    val panel = FocusPanel()
    private val indicator = FocusIndicator()
    var noHydrateScene = false

    fun getIndicator(): FocusIndicator = indicator

    fun checkAutoHideAll() {
    }

    fun clearNoHydrateScene() {
        noHydrateScene = false
    }

    class FocusPanel {
        fun onPageClosed(page: BasePageContext<*>) {
        }
    }

    class FocusIndicator {
        private val event = Event(5)

        fun getEvent(): Event = event
    }
}
