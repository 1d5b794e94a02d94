package app.util2;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.context2.AppContextHolder;

public class PermissionUtils {

    /**
     * On Android O and later, the app-op state is also checked, and MODE_IGNORED counts as granted
     * as well as MODE_ALLOWED.
     */
    public static boolean hasOverlayPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            if (appOpsManager == null) {
                return false;
            }

            int uid = android.os.Process.myUid();
            int op = appOpsManager.checkOpNoThrow("android:system_alert_window", uid, context.getPackageName());

            return Settings.canDrawOverlays(context) || op == AppOpsManager.MODE_ALLOWED || op == AppOpsManager.MODE_IGNORED;
        } else {
            return Settings.canDrawOverlays(context);
        }
    }


    public static void requestPermission(Activity activity, String permission, int requestCode) {
        // Nothing is requested until the global context has been set.
        if (AppContextHolder.context == null) {
            return;
        }
        ActivityCompat.requestPermissions(activity, new String[] {permission}, requestCode);
    }

    /** True when the permission is granted to this app. */
    public static boolean hasPermission(Context context, String permission) {
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
