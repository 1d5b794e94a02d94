package appglobals;

import android.app.Application;

/**
 * The application, set once by the splash for code that has no context of its own.
 */
public class AppGlobals {
    public static Application application;

    public static void init(Application app) {
        application = app;
    }
}
