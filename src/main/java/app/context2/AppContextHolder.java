package app.context2;

import android.content.Context;

/**
 * Process-wide context, null until setAppContext is called.
 */
public class AppContextHolder {
    public static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context;
    }
}
