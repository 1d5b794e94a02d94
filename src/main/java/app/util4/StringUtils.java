/*
 * String checks in which null and whitespace-only text count as blank, plus resource lookup
 * through the app context.
 */
package app.util4;

import app.context2.AppContextHolder;

public class StringUtils {
    public static boolean equalsNonBlank(String first, String second) {
        boolean result;
        // Two blank values are never equal here, even when they are identical; otherwise this is a
        // plain case-sensitive equals.
        if (!isBlank(first) && !isBlank(second)) {
            result = first.equals(second);
        } else {
            result = false;
        }

        return result;
    }

    public static String getStringRes(int resId) {
        String result;
        // Resource id 0 returns an empty string without touching the context.
        if (resId == 0) {
            result = "";
        } else {
            result = AppContextHolder.context.getString(resId);
        }

        return result;
    }

    public static boolean isBlank(String text) {
        boolean result;
        // trim() makes whitespace-only text count as blank.
        if (text != null && text.trim().length() > 0) {
            result = false;
        } else {
            result = true;
        }

        return result;
    }

    public static boolean isNotBlank(String text) {
        boolean result;
        if (text != null && text.trim().length() > 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }
}
