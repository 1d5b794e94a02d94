package app.strictmode;

import android.os.Build;

/**
 * Platform level checks for the strict mode policies.
 */
public final class ApiLevels {

    private ApiLevels() {
    }

    /** True on Android 12 (API 31) and later, where unsafe intent launches can be detected. */
    public static boolean isAtLeastS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }
}
