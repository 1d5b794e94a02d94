/*
 * Holds whether the loading overlay should be visible; show and hide change it only on a real
 * transition and then dispatch Event.EventTypes.pause through the page context, so repeat calls
 * send nothing.
 */
package loading

import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event

class LoadingState(private val pageContext: BasePageContext<*>) {
    private var isVisible = false

    fun isVisible(): Boolean {
        return isVisible
    }

    fun hide() {
        if (!isVisible) {
            return
        }
        isVisible = false
        triggerUpdate()
    }

    fun triggerUpdate() {
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    fun show() {
        if (isVisible) {
            return
        }
        isVisible = true
        triggerUpdate()
    }

    /** The portfolio's save steps (CameraAlbumPreviewController, CameraMediaController) use these spellings. */
    fun showLoading() = show()

    fun hideLoading() = hide()

    /**
     * Same as hide, so resetting an already hidden state dispatches no event.
     */
    fun reset() = hide()
}
