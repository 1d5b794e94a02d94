/*
 * Holds the tutorial popup's state: an in-memory isDismissed flag read by
 * ElvoVexPopup.handleEvent, and a persisted MMKV flag recording that the tutorial has been shown.
 * Each state change sends a pause event through the page context.
 */
package app.elvovex

import android.content.Context

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.tencent.mmkv.MMKV

class ElvoVexStore(
    val pageContext: BaseEditPageContext,
) {

    val prefs: MMKV = MMKV.mmkvWithID("SP_NAME_AI_DENOISE_TUTORIAL_VIEW", Context.MODE_PRIVATE)
    var isDismissed: Boolean = false

    fun hasShownTutorial(): Boolean {
        return prefs.getBoolean("SP_KEY_HAS_SHOW_TUTORIAL", false)
    }

    fun dismiss() {
        isDismissed = false
        sendEvent(Event.EventTypes.pause)
    }

    fun sendEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }

    fun onCloseClick() {
        dismiss()
    }

    fun markTutorialShown() {
        prefs.edit().putBoolean("SP_KEY_HAS_SHOW_TUTORIAL", true).apply()
    }

    fun completeTutorial() {
        // The flag is set before the event, so handlers already see it as true; it is persisted
        // last.
        isDismissed = true
        sendEvent(Event.EventTypes.pause)
        markTutorialShown()
    }
}
