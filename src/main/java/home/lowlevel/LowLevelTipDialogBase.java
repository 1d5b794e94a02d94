/*
 * Decides whether the low-level-device tip should appear and tracks whether it is showing.
 * shouldShow is true only on a low-level device whose MMKV store has no flag for an earlier
 * display. show sets the flag in the store, so later shouldShow calls return false, and it
 * dispatches a pause event. Subclasses define what confirmation does.
 */
package home.lowlevel;

import android.content.Context;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext;
import com.tencent.mmkv.MMKV;

import app.lowlevel.FeatureConfig;

public abstract class LowLevelTipDialogBase {
    public final BaseNewHomePageContext pageContext;

    public final String prefsName = "LowLevelTipDialog";
    public final String showedKey = "SP_KEY_HAS_SHOW_DIALOG_BEFORE";

    public MMKV mmkv;

    public boolean shown;

    public LowLevelTipDialogBase(BaseNewHomePageContext pageContext) {
        this.pageContext = pageContext;
    }

    public final void markShown() {
        getPrefs()
                .edit()
                .putBoolean(showedKey, true)
                .apply();
    }

    /**
     * The MMKV instance is opened on first use and kept for later calls.
     */
    public final MMKV getPrefs() {
        if (mmkv == null) {
            mmkv = MMKV.mmkvWithID(prefsName, Context.MODE_PRIVATE);
        }
        return mmkv;
    }

    public final boolean hasShownBefore() {

        // A missing key reads as false, so the first check on a device reports the tip as never
        // shown.
        return getPrefs().getBoolean(showedKey, false);
    }

    public boolean isShown() {
        return shown;
    }

    public void sendEvent(Event event) {
        pageContext.dispatchEvent(event);
    }

    public abstract void onConfirmed();

    public boolean shouldShow() {
        return FeatureConfig.getInstance().isLowLevelDevice() && !hasShownBefore();
    }

    public void show() {
        if (shown) {
            return;
        }
        shown = true;
        // The flag is stored as soon as the tip is shown, not when it is confirmed.
        markShown();
        sendEvent(Event.EventTypes.pause);
    }
}
