/*
 * Tracks the depth-mode agreement prompt: whether it is showing, which entry point opened it, and
 * a persisted flag recording that the user agreed. confirmDepthExtreme records the entry point and
 * shows the prompt. onAgree saves the agreement and hides the prompt, then either requests depth
 * mode or switches to it, depending on the recorded entry point. Every change in visibility
 * dispatches a pause event so that views refresh.
 */
package app.fenbevo

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.tencent.mmkv.MMKV

class DepthModeAgreementState(private val pageContext: BaseEditPageContext) {
    private var confirmed = false

    private var clickedDepthExtreme = false

    val prefs by lazy { openPrefs() }

    fun saveAgreed() {
        prefs.edit().putBoolean(SP_NAME_DEPTH_MODE_AGREEMENT, true).apply()
    }

    /**
     * Returns false when nothing has been saved yet.
     */
    fun readAgreed() = prefs.getBoolean(SP_NAME_DEPTH_MODE_AGREEMENT, false)

    fun isConfirmed(): Boolean {
        return confirmed
    }

    fun resetState() {
        confirmed = false
        postEvent(Event.EventTypes.pause)
    }

    fun postEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }

    fun onAgree() {
        saveAgreed()
        resetState()
        if (clickedDepthExtreme) {
            pageContext.serviceManager.ioController.requestDepthMode()
        } else {
            pageContext.serviceManager.ioController.switchToDepthMode()
        }
    }

    fun onDisagree() {
        resetState()
    }

    fun confirmDepthExtreme(isClickDepthExtreme: Boolean) {
        confirmed = true
        clickedDepthExtreme = isClickDepthExtreme
        postEvent(Event.EventTypes.pause)
    }

    companion object {
        private const val SP_NAME_DEPTH_MODE_AGREEMENT = "SP_NAME_DEPTH_MODE_AGREEMENT"

        private fun openPrefs(): MMKV {
            return MMKV.mmkvWithID("SP_NAME_DEPTH_MODE_AGREEMENT", 0)
        }
    }
}
