package shieldext.hooks;

import android.app.Activity;
import android.util.Log;

/**
 * Hook run before an activity builds its page. Nothing in this build hooks activities, so it
 * records that the activity passed through and changes nothing.
 */
public class ActivityProcessor {
    public static void process(Activity activity) {
        Log.d("ActivityProcessor", "process: " + activity.getClass().getName());
    }
}
