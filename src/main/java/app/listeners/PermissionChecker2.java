package app.listeners;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import androidx.core.app.AppOpsManagerCompat;
import androidx.core.util.ObjectsCompat;

public final class PermissionChecker2 {
    /**
     * Checks whether a given package in a UID and PID has a given permission
     * and whether the app op that corresponds to this permission is allowed.
     *
     * @param context The context to use for checking.
     * @param permission The permission to be checked.
     * @param pid The process id for which to check.
     * @param uid The uid for which to check.
     * @param packageName The package name for which to check. If null the
     *     the first package for the given UID will be used.
     * @return The permission check result which is either PERMISSION_GRANTED (0)
     *     or PERMISSION_DENIED (-1) or PERMISSION_DENIED_APP_OP (-2).
     */
    public static int checkAppPermission(Context context, String permission,
                                         int pid, int uid, String packageName) {
        // A runtime grant alone is not enough; a denied permission short-circuits before any app
        // op is consulted.
        if (context.checkPermission(permission, pid, uid) ==
                PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED;
        }
        String op = AppOpsManagerCompat.permissionToOp(permission);
        // Permissions with no matching app op are decided by the runtime check alone.
        if (op == null) {
            return PackageManager.PERMISSION_GRANTED;
        } else {
            if (packageName == null) {
                String[] packageNames = context.getPackageManager()
                        .getPackagesForUid(uid);
                // A UID with no packages cannot have its app op checked, so it is treated as
                // denied.
                if (packageNames == null || packageNames.length <= 0) {
                    return PackageManager.PERMISSION_DENIED;
                }
                packageName = packageNames[0];
            }
            int mode;
            // The throwing check is used only when the caller is checking itself; any other
            // package goes through the non-throwing variant.
            if (Process.myUid() == uid && ObjectsCompat.equals(context.getPackageName(),
                    packageName)) {
                mode = AppOpsManagerCompat.checkOrNoteProxyOp(context, uid, op, packageName);
            } else {
                mode = AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName);
            }
            // Any mode other than 0 is reported as an app-op denial (-2), which is distinct from a
            // plain denial (-1).
            return (mode == AppOpsManagerCompat.MODE_ALLOWED)
                    ? PackageManager.PERMISSION_GRANTED
                    : -2;
        }
    }

    /**
     * Checks whether your app has been granted a particular permission.
     *
     * @param context The context to use for checking.
     * @param permission The name of the permission.
     * @return The permission check result which is either PERMISSION_GRANTED (0)
     *     or PERMISSION_DENIED (-1) or PERMISSION_DENIED_APP_OP (-2).
     */
    public static int checkSelfPermission(Context context, String permission) {
        final int pid = Process.myPid();
        final int uid = Process.myUid();
        final String packageName = context.getPackageName();
        return checkAppPermission(context, permission, pid, uid, packageName);
    }

    /** True when checkSelfPermission answers PERMISSION_GRANTED (0). */
    public static boolean isGranted(Context context, String permission) {
        return checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
