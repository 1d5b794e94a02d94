package apm;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

/**
 * Start-up performance: logs the time from the splash's initialisation to the first screen that
 * the user sees (the first activity resumed), once per process.
 */
public class ApmInitializer {

    public static void init(Application app) {
        long start = SystemClock.elapsedRealtime();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                Log.i("ApmInitializer", "first screen " + activity.getClass().getSimpleName() + " after "
                        + (SystemClock.elapsedRealtime() - start) + " ms");
                app.unregisterActivityLifecycleCallbacks(this);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
