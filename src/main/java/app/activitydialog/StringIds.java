/*
 * Fixed string resource ids for the two format strings that RestartHelper fills with the app name.
 */
package app.activitydialog;

public final class StringIds {

    public static final int titleFormat = 2131889817;

    public static final int messageFormat = 2131889819;
}
