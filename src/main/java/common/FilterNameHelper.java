package common;

import android.text.TextUtils;

import app.context2.AppContextHolder;

/**
 * The app's strings by resource id, and the plain checks the pages make on a name or a path
 * before they use it: each is true only for a non-empty text.
 */
public class FilterNameHelper {

    public static String getString(int resId) {
        return AppContextHolder.appContext.getString(resId);
    }

    public static boolean hasText(String text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean isValid(String path) {
        return !TextUtils.isEmpty(path);
    }

    public static boolean isValidPath(String path) {
        return !TextUtils.isEmpty(path);
    }
}
