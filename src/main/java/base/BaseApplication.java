package base;

import android.app.Application;
import android.content.Context;

/**
 * Base of the app's Application. Code that runs outside any page reads the application context
 * through {@code App.context}, which is set first thing in onCreate.
 */
public abstract class BaseApplication extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}
