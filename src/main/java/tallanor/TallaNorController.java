/*
 * Decides when a top-of-screen export tip is shown and builds its text. The constructor fixes
 * deviceLevel from the VIP type. autoShow shows the tip only for level 1, only if the shown flag
 * in an MMKV store is unset, and not when pageContext.canShowTip() returns true. show and hide
 * flip visible and dispatch an event through pageContext so the paired view can update, and
 * dismiss ignores the request while pinned. The message is built lazily, cached, and ends with an
 * image span.
 */
package tallanor;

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

import vip.VipManager;

import app.bitmaputil.BitmapUtil;
import ui.span.CenteredImageSpan;

/**
 * 高清导出提示的控制器
 */
public class TallaNorController {

    public final BaseEditPageContext pageContext;

    public MMKV prefs;
    /**
     * 1 unless the VIP type is 4, in which case 2; fixed for the controller's lifetime, it selects
     * both the tip text and whether autoShow proceeds.
     */
    public final int deviceLevel;
    public SpannableString message;

    public boolean visible;
    /**
     * Never set in this class; while true, dismiss leaves the tip visible.
     */
    public boolean pinned;

    public final long autoHideDelay = 800L;

    public TallaNorController(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;

        int vipType = VipManager.getInstance().getType();
        deviceLevel = vipType != 4 ? 1 : 2;
    }

    /**
     * 显示控件
     */
    public final void show() {
        if (visible) return;

        visible = true;
        // markTipShown runs on every show that changes state, not only those from autoShow, so a
        // manual show also suppresses later auto-shows.
        trackEvent(Event.EventTypes.pause);

        // 记录提示已经显示过
        markTipShown();
    }

    /**
     * 构建提示消息文本（延迟构建，只构建一次，支持加载icon图片）
     */
    public final SpannableString buildMessage(Context context) {
        // Cached after the first build, so a later call with another context or locale returns the
        // same text.
        if (message != null) return message;

        String text = deviceLevel == 1 ?
                context.getString(R.string.page_edit_export_hd_tip_top_msg_text_for_mid_and_low_device) :
                context.getString(R.string.page_edit_export_hd_tip_top_msg_text);
        // The 7-character "[emoji]" placeholder is appended so that the span can cover
        // text.length() - 7 to text.length(); if the icon fails to load, the placeholder stays as
        // plain text.
        text += "[emoji]";
        message = new SpannableString(text);
        Bitmap bitmap = null;
        // The limit is the product of two 16dp conversions, e.g. 48 * 48 = 2304 at 3x density, and
        // it is passed to decodeAssetLimit.
        int maxWidth = DensityUtil.dpToPx(16.0F) * DensityUtil.dpToPx(16.0F);
        try {
            bitmap = BitmapUtil.decodeAssetLimit("home/freeForALimitedTime/splash_icon_emoji.png", maxWidth);
        } catch (IOException ignored) {
        }
        // 用 icon span 替换末尾的 [emoji] 占位符
        if (bitmap != null) {
            CenteredImageSpan imageSpan = new CenteredImageSpan(context, bitmap);
            message.setSpan(imageSpan, text.length() - 7, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return message;
    }

    /**
     * 获取用于记录提示状态的 SharedPreferences 对象
     */
    public final SharedPreferences getPrefs() {
        if (prefs == null) {
            // Opened lazily on first use and then reused; every read and write of the shown flag
            // goes through getPrefs.
            prefs = MMKV.mmkvWithID("SP_NAME_HD_EXPORT_TIP_VIEW", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * 获取提示界面的文本信息
     */
    public CharSequence getMessage(Context context) {
        return buildMessage(context);
    }

    /**
     * 是否已经显示过提示
     */
    public final boolean isTipShownBefore() {
        // Defaults to false, so an empty store lets autoShow proceed.
        return getPrefs().getBoolean("SP_KEY_SHOW_EXPORT_TIP_SINCE_CN_1_2", false);
    }

    /**
     * 隐藏控件
     */
    public final void hide() {
        if (!visible) return;

        visible = false;
        trackEvent(Event.EventTypes.pause);
    }

    /**
     * 是否正在显示
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * 触发pageContext中的统一事件
     */
    public final void trackEvent(Event event) {
        pageContext.dispatchEvent(event);
    }

    /**
     * 消失
     */
    public void dismiss() {
        // 固定时不收起
        if (pinned) return;

        hide();
    }

    /**
     * 满足条件时自动显示提示
     */
    public void autoShow() {
        if (deviceLevel != 1) {
            // 不是中低端机不显示
            return;
        }
        // 检查是否已经显示过，不再显示
        if (isTipShownBefore()) return;
        // 检查页面状态
        if (pageContext.canShowTip()) return;

        show();
    }

    /**
     * 保存提示文字已经显示过的状态
     */
    public final void markTipShown() {
        // Sets the same key that isTipShownBefore reads, so autoShow will not show the tip again.
        getPrefs()
                .edit()
                .putBoolean("SP_KEY_SHOW_EXPORT_TIP_SINCE_CN_1_2", true)
                .apply();
    }

}
