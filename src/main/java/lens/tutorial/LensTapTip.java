/*
 * Controls a one-time tip on the edit page that tells the user to tap the lens menu for its intro.
 * show proceeds only if the tip is not showing, its persisted flag is unset and the current module
 * id is 0. It then sets the flag at once, so the tip is not shown again. show and dismiss each
 * send a pause event to the page, so LensTapTipView can add or remove its overlay.
 */
package lens.tutorial;

import android.content.SharedPreferences;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.tencent.mmkv.MMKV;

import app.feature.FeatureManager;

public class LensTapTip {

    public final BaseEditPageContext pageContext;

    public boolean showing;
    public SharedPreferences prefs;

    public LensTapTip(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }

    public final SharedPreferences getPrefs() {
        if (prefs == null) {
            // This store name differs from the adjust tip's, so each tip's shown flag is kept
            // separately even though both use the same key.
            prefs = MMKV.mmkvWithID("SP_NAME_FIRST_LEVEL_MENU_LENS_TAP_TO_SHOW_INTRO_TUTORIAL", 0);
        }
        return prefs;
    }

    public final boolean hasShownBefore() {
        return getPrefs().getBoolean("SP_KEY_HAS_SHOW_BEFORE", false);
    }

    public final void dismiss() {
        // The early return stops a second dismiss from sending another page event.
        if (!showing) {
            return;
        }
        showing = false;
        dispatchEvent(Event.EventTypes.pause);
    }

    public boolean isShowing() {
        return showing;
    }

    public final void dispatchEvent(Event event) {
        pageContext.dispatchEvent(event);
    }

    public void onTipClick() {
        dismiss();
    }

    public final void markShownBefore() {
        getPrefs().edit()
                .putBoolean("SP_KEY_HAS_SHOW_BEFORE", true)
                .apply();
    }

    public void show() {
        if (showing) {
            return;
        }
        if (hasShownBefore()) {
            return;
        }
        if (FeatureManager.getInstance().getCurrentModule().getModuleId() != 0) {
            return;
        }
        showing = true;
        markShownBefore();
        dispatchEvent(Event.EventTypes.pause);
    }
}
