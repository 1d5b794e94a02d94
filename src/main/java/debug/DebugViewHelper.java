package debug;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.widget.TextView;

/**
 * Debug builds: the debug line of a page shows the device, the Android version and the screen,
 * read when the page sets it up.
 */
public class DebugViewHelper {
    public static void attach(Activity activity, TextView view) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        view.setText(Build.MANUFACTURER + " " + Build.MODEL + " | API " + Build.VERSION.SDK_INT
                + " | " + metrics.widthPixels + "x" + metrics.heightPixels + " @" + metrics.densityDpi + "dpi");
    }
}
