package modules;

import android.app.Application;

import analytics3.EventTracker;

/**
 * Starts the app's modules once the base library has its context: the analytics event tracker.
 */
public class ModuleInit {
    public static void init(Application application) {
        EventTracker.initialize(application);
    }
}
