package permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks the system for runtime permissions on behalf of one page and tells it the outcome. The
 * page forwards its activity's permission results to onRequestResult; the callback hears true
 * when every asked permission was granted.
 */
public class PermissionHelper {

    public interface ResultCallback {
        void onResult(boolean granted);
    }

    private static final int REQUEST_CODE = 1001;

    private final Activity activity;
    private final ResultCallback callback;

    public PermissionHelper(Activity activity, ResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * With anyOf false every permission must be granted; with anyOf true one is enough.
     */
    public boolean hasPermissions(String[] permissions, boolean anyOf) {
        if (permissions == null || permissions.length == 0) {
            return true;
        }
        for (String permission : permissions) {
            boolean granted = ContextCompat.checkSelfPermission(activity, permission)
                    == PackageManager.PERMISSION_GRANTED;
            if (anyOf && granted) {
                return true;
            }
            if (!anyOf && !granted) {
                return false;
            }
        }
        return !anyOf;
    }

    public void requestPermissions(String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    /**
     * The page hands on its activity's results; an empty result (the request was cancelled)
     * counts as refused.
     */
    public void onRequestResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        if (callback != null) {
            callback.onResult(granted);
        }
    }
}
