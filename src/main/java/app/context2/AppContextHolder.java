package app.context2;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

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
    public static Context instance;

    public static void setAppContext(Context context) {
        Context c = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
        appContext = c;
        AppContextHolder.context = c;
        app = c;
        APP = c;
        application = c;
        instance = c;
    }

    public static void init(Context context) {
        setAppContext(context);
    }

    public static Context get() {
        return appContext;
    }

    public static Context getContext() {
        return appContext;
    }

    /** The Application, or null before setAppContext or when the context held is none. */
    public static Application getApplication() {
        return appContext instanceof Application ? (Application) appContext : null;
    }

    /** The app's label as the launcher shows it. */
    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    /** The app's label, from the held context. */
    public static String getAppName() {
        return getAppName(getContext());
    }

    /** The installed version name, or "" when the package can't be read. */
    public static String getVersionName() {
        Context c = getContext();
        try {
            String name = c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** True when the app runs in English, as its language string tells. */
    public static boolean isEnglish() {
        return appContext != null && "en".equals(appContext.getString(R.string.language));
    }
}
