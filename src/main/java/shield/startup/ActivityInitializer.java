package shield.startup;

import android.app.Activity;

import app.context2.AppContextHolder;

/**
 * Runs before an activity builds its page: makes sure the application context that the pages
 * read is set, also when the process starts straight into this activity.
 */
public class ActivityInitializer {
    public static void init(Activity activity) {
        if (AppContextHolder.getContext() == null) {
            AppContextHolder.setAppContext(activity.getApplicationContext());
        }
    }
}
