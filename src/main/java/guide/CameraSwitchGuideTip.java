/*
 * Guide-tip presenter whose enabled state comes from its DirtyFlag base and whose text is built
 * lazily: the localized switch-shooting-modes title with an emoji icon in front. getTipText caches
 * the SpannableString on its first call, with or without the icon, so later calls return the same
 * object. dismissTip calls the inherited disable.
 */
package guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;

import com.accordion.pro.camera.R;

import java.io.IOException;

import app.bitmaputil.BitmapUtil;
import app.camera.modules.CameraPageModules;
import app.camera.modules.DirtyFlag;
import app.shader.DensityUtil;
import ui.span.CenteredImageSpan;

public class CameraSwitchGuideTip extends DirtyFlag {

    public SpannableString tipText;

    public CameraSwitchGuideTip(CameraPageModules modules) {
        super(modules);
    }

    public SpannableString getTipText() {
        if (tipText != null) {
            return tipText;
        }
        Context context = modules.getPageContext().getView();
        String str = "[emoji]" + context.getString(R.string.camera_guide_switch_shooting_modes_title);
        tipText = new SpannableString(str);

        // Passes the square of 16dp in pixels as the limit, for example 48 * 48 = 2304 on a 3x
        // screen.
        int size = DensityUtil.dp2px(16f) * DensityUtil.dp2px(16f);
        Bitmap image;
        try {
            image = BitmapUtil.decodeAssetLimit("lens/emoji/edit_icon_emoji.png", size);
        } catch (IOException e) {
            // A failed decode leaves the text without the icon instead of failing.
            image = null;
        }
        // The icon replaces the leading "[emoji]" placeholder.
        if (image != null) {
            CenteredImageSpan span = new CenteredImageSpan(context, image);
            // The span covers characters 0 to 7, exactly the seven characters of "[emoji]".
            tipText.setSpan(span, 0, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return tipText;
    }

    public void dismissTip() {
        disable();
    }
}
