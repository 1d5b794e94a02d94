/*
 * Asks an activity's user for runtime permissions and reports the outcome through Callback2.
 * requestPermissions stores the callback, then either calls onAllGranted at once or calls
 * onRequesting and starts the system request with requestCode. The activity must pass its result
 * to onRequestPermissionsResult, which splits the permissions into granted and denied lists for
 * onResult.
 */
package app.shader;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.listeners.PermissionChecker2;
import androidx.core.app.ActivityCompat;

public class PermissionRequester {

    /**
     * Filled once when the class loads with three permission names, each paired with an
     * "android:"-prefixed key.
     */
    public static final Map<String, String> permissionNames = new HashMap<>();

    static {
        permissionNames.put("android.permission.READ_EXTERNAL_STORAGE", "android:read_external_storage");
        permissionNames.put("android.permission.WRITE_EXTERNAL_STORAGE", "android:write_external_storage");
        permissionNames.put("android.permission.CAMERA", "android:camera");
    }

    public int requestCode = 1;

    public Context context;
    public Callback2 callback = null;

    public PermissionRequester(Context context) {
        this.context = context;
    }

    public PermissionRequester requestPermissions(Activity activity, Callback2 callback, String... permissions) {
        this.callback = callback;
        // Sums the check results. PERMISSION_GRANTED is 0, so a total of 0 counts as all granted,
        // including for an empty permission list.
        int isAllGranted = 0;
        for (String permission : permissions) {
            isAllGranted += PermissionChecker2.checkSelfPermission(activity, permission);
        }

        if (isAllGranted == 0) {
            if (callback != null) {
                callback.onAllGranted();
            }
        } else {
            if (callback != null) {
                callback.onRequesting();
            }
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }

        return this;
    }

    public void onRequestPermissionsResult(int[] grantResults, String[] permissions) {
        boolean isAllGranted = true;
        List<String> denyList = new ArrayList<>();
        List<String> grantedList = new ArrayList<>();

        // An empty result array, which the system sends when a request is interrupted, produces no
        // callback at all.
        if (grantResults.length != 0) {
            for (int i = 0; i < grantResults.length; i++) {
                // grantResults and permissions are read by the same index, so the two arrays must
                // line up.
                isAllGranted = isAllGranted && (grantResults[i] == PackageManager.PERMISSION_GRANTED);
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) denyList.add(permissions[i]);
                else grantedList.add(permissions[i]);
            }

            if (callback != null) {
                callback.onResult(isAllGranted, grantedList, denyList);
            }
        }
    }

    public interface Callback2 {
        void onRequesting();

        void onAllGranted();

        void onResult(boolean allGranted, List<String> grantedPermissions, List<String> deniedPermissions);
    }


}
