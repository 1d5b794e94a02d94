/*
 * Reports whether the device runs API level 29 (Android 10) or newer.
 */
package app.shader;

import android.os.Build;

public class AndroidVersion {
    /**
     * 是否安卓10或更高版本
     */
    public static boolean isAndroid10OrLater(){
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
