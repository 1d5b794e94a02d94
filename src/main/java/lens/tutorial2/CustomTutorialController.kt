/*
 * Decides once whether a tutorial overlay should appear, keeping a persisted flag in MMKV, and
 * signals the page by dispatching the same pause event from both show() and dismiss(); listeners
 * tell the two apart only through isPending().
 */
package lens.tutorial2

import android.content.SharedPreferences
import app.feature.FeatureManager
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.tencent.mmkv.MMKV

class CustomTutorialController(private val pageContext: BaseEditPageContext) {
    private val prefsName = "SP_NAME_SECOND_LEVEL_MENU_LENS_CREATE_CUSTOM_TUTORIAL"
    private val prefKey = "SP_KEY_HAS_SHOW_BEFORE"
    private val prefsLazy = lazy { MMKV.mmkvWithID(prefsName, 0) }
    private var pendingShow: Boolean = false

    fun getPrefs(): SharedPreferences = prefsLazy.value

    fun hasShownBefore(): Boolean = getPrefs().getBoolean(prefKey, false)

    fun markShown() {
        getPrefs().edit().putBoolean(prefKey, true).apply()
    }

    fun isPending(): Boolean = pendingShow

    fun onCloseClicked() {
        dismiss()
    }

    fun show() {
        if (pendingShow) return
        if (hasShownBefore()) return
        if (FeatureManager.getInstance().currentModule.moduleId != 0) return
        pendingShow = true
        // Written before the event goes out, so the tutorial is not offered again on later calls
        // even if it is never dismissed.
        markShown()
        dispatchEvent(Event.EventTypes.pause)
    }

    fun dismiss() {
        if (!pendingShow) return
        pendingShow = false
        dispatchEvent(Event.EventTypes.pause)
    }

    fun dispatchEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }
}
