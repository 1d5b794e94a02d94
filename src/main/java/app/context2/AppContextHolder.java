package app.context2;

import android.content.Context;

import com.accordion.pro.camera.R;

/**
 * Process-wide context, null until setAppContext is called. The fields are the names callers
 * read it under; setAppContext sets them all.
 */
public class AppContextHolder {
    public static Context appContext;
    public static Context context;
    public static Context app;
    public static Context APP;
    public static Context application;

    public static void setAppContext(Context context) {
        Context c = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
        appContext = c;
        AppContextHolder.context = c;
        app = c;
        APP = c;
        application = c;
    }

    public static Context get() {
        return appContext;
    }

    public static Context getContext() {
        return appContext;
    }

    /** True when the app runs in English, as its language string tells. */
    public static boolean isEnglish() {
        return appContext != null && "en".equals(appContext.getString(R.string.language));
    }
}
