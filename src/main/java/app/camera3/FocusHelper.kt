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
    val config = FocusConfig()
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

    /**
     * The focus options the top float panel places its histogram by (option C with A or B: beside
     * the line). Nothing in this program sets them, so the histogram keeps its place beside the grid.
     */
    class FocusConfig {
        var optionA = false
        var optionB = false
        var optionC = false

        fun isOptionA(): Boolean = optionA

        fun isOptionB(): Boolean = optionB

        fun isOptionC(): Boolean = optionC
    }

    class FocusIndicator {
        private val event = Event(5)

        fun getEvent(): Event = event
    }
}
