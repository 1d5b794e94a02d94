/*
 * Tracks whether the tutorial is visible and, through MMKV, whether it was ever shown. Each show
 * or dismiss posts a pause event to the page context so that listeners such as the overlay can
 * update.
 */
package app.tutorial

import android.content.SharedPreferences
import app.core2.PageEventReceiver
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.tencent.mmkv.MMKV

class TutorialState(private val context: BasePageContext<out PageEventReceiver>) {

    private val prefsName = "SP_NAME_OVERLAY_TUTORIAL_VIEW"

    private val keyShown = "SP_KEY_HAS_SHOW_TUTORIAL"

    private var prefs: MMKV? = null

    fun getPrefs(): SharedPreferences {
        // Opens the MMKV store on first use and reuses it afterward; MMKV implements
        // SharedPreferences.
        if (prefs == null) {
            prefs = MMKV.mmkvWithID(prefsName, 0)
        }
        return prefs!!
    }

    val isVisible: Boolean
        get() = visible

    /**
     * Held only in memory and starts false; only the shown flag is persisted.
     */
    private var visible = false

    fun hasShownTutorial(): Boolean {
        return getPrefs().getBoolean(keyShown, false)
    }

    fun show() {
        visible = true
        postEvent(Event.EventTypes.pause)
        // The flag is saved as soon as the tutorial appears, so hasShownTutorial returns true even
        // if the user dismisses it at once.
        saveShown()
    }

    fun dismiss() {
        visible = false
        postEvent(Event.EventTypes.pause)
    }

    fun onTutorialClick() {
        // Any tap on the overlay closes it.
        dismiss()
    }

    fun saveShown() {
        getPrefs().edit().putBoolean(keyShown, true).apply()
    }

    fun postEvent(event: Event) {
        context.dispatchEvent(event)
    }

}
