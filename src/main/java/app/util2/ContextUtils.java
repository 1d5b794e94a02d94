package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Checks whether a context can still show UI: null, or an activity (also behind wrappers) that is
 * finishing or destroyed, counts as gone.
 */
public final class ContextUtils {

    private ContextUtils() {
    }

    public static boolean isDestroyed(Context context) {
        if (context == null) {
            return true;
        }
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == null || base == c) {
                break;
            }
            c = base;
        }
        if (c instanceof Activity) {
            Activity activity = (Activity) c;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    public static boolean isContextDestroyed(Context context) {
        return isDestroyed(context);
    }

    public static boolean isContextInvalid(Context context) {
        return isDestroyed(context);
    }

    public static boolean isActivityInvalid(Context context) {
        return isDestroyed(context);
    }

    public static boolean isActivityUnavailable(Context context) {
        return isDestroyed(context);
    }
}
