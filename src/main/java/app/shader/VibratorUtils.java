/*
 * Vibrates the device through the system Vibrator obtained from AppContextHolder.context, for
 * vibrateDuration (50 ms) by default.
 */
package app.shader;

import android.content.Context;
import android.os.Vibrator;

import app.context2.AppContextHolder;

public class VibratorUtils {
    public static long vibrateDuration = 50;

    public static Vibrator getVibrator() {
        return (Vibrator) AppContextHolder.context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static void vibrateDefault() {
        vibrate(VibratorUtils.vibrateDuration);
    }

    /**
     * 振动
     *
     * @param timing 振动时长（毫秒）
     */
    public static void vibrate(long timing) {
        Vibrator vibrator = getVibrator();
        if (vibrator == null) {
            return;
        }
        // Cancelling first makes a new call replace an ongoing vibration instead of waiting behind
        // it.
        vibrator.cancel();
        vibrator.vibrate(timing);
    }
}
