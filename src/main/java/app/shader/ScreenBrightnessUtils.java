/*
 * Overrides or restores the brightness of one activity's window through its
 * WindowManager.LayoutParams; a null activity is ignored.
 */
package app.shader;

import android.app.Activity;
import android.view.WindowManager;

public class ScreenBrightnessUtils {

    /**
     * 设置屏幕亮度
     *
     * @param value 0-255
     */
    public static void setScreenBrightness(Activity context, int value) {
        if (context == null) {
            return;
        }

        WindowManager.LayoutParams hollowLP = context.getWindow().getAttributes();
        // Maps 0–255 onto 0.0–1.0, so 128 gives about 0.502; values outside that range are not
        // clamped.
        float screenBrightness = 1.0f / 255.0f * value;
        hollowLP.screenBrightness = screenBrightness;
        context.getWindow().setAttributes(hollowLP);
    }

    public static void resetScreenBrightness(Activity context) {
        if (context == null) {
            return;
        }
        WindowManager.LayoutParams hollowLP = context.getWindow().getAttributes();
        // -1 removes the override, so the window follows the system setting.
        hollowLP.screenBrightness = -1f;
        context.getWindow().setAttributes(hollowLP);
    }
}
