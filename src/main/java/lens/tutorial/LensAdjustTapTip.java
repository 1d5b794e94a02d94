/*
 * Decides whether to show a one-time tip about adjusting lens presets on the edit page, and builds
 * the tip's text. show displays the tip only when it is not already showing, has never been shown
 * and the current module id is 0. It records the shown flag at once, so the tip appears at most
 * once even if the user never taps it. show and dismiss each send a pause event to the page, which
 * LensAdjustTapTipView uses to add or remove its overlay. The tip text is built once and cached,
 * with an emoji image covering a trailing placeholder.
 */
package lens.tutorial;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.tencent.mmkv.MMKV;

import java.io.IOException;

import app.shader.DensityUtil;

import app.bitmaputil.BitmapUtil;

import ui.span.CenteredImageSpan;

import app.feature.FeatureManager;

public class LensAdjustTapTip {

    public final BaseEditPageContext pageContext;

    public boolean showing;
    public SharedPreferences prefs;

    public SpannableString tipText;

    public LensAdjustTapTip(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }

    /**
     * The store is opened on first use and then reused.
     */
    public final SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = MMKV.mmkvWithID("SP_NAME_FIRST_LEVEL_MENU_LENS_CAN_ADJUST_TAP_TO_SHOW_INTRO_TUTORIAL", 0);
        }
        return prefs;
    }

    public SpannableString buildTipText(Context context) {
        // The cached span is reused, so the string resource is read only once per instance.
        if (tipText != null) {
            return tipText;
        }
        final String note = context.getString(R.string.page_edit_lens_preset_modify_presets_tip) + "[emoji]";
        tipText = new SpannableString(note);
        // The decode limit is the square of 16 dp in pixels; when 16 dp converts to 48 px, the
        // limit is 2304.
        final int width = DensityUtil.dpToPx(16.0F) * DensityUtil.dpToPx(16.0F);
        Bitmap emoji = null;
        try {
            emoji = BitmapUtil.decodeAssetLimit("lens/emoji/edit_icon_emoji.png", width);
        } catch (IOException ignored) {
        }
        if (emoji != null) {
            // The icon replaces the trailing "[emoji]" placeholder.
            CenteredImageSpan imageSpan = new CenteredImageSpan(context, emoji);
            // 7 is the length of "[emoji]", so the span covers exactly the appended placeholder.
            tipText.setSpan(imageSpan, note.length() - 7, note.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return tipText;
    }

    public final boolean hasShownBefore() {
        return getPrefs().getBoolean("SP_KEY_HAS_SHOW_BEFORE", false);
    }

    public final void dismiss() {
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
        // Only module id 0 lets the tip appear.
        if (FeatureManager.getInstance().getCurrentModule().getModuleId() != 0) {
            return;
        }
        showing = true;
        // Marking before dispatch stores the flag even if the view never renders.
        markShownBefore();
        dispatchEvent(Event.EventTypes.pause);
    }
}
