/*
 * Fixed view ids for ConfirmDialog's confirm button and message text, looked up in its inflated
 * layout.
 */
package app.activitydialog;

public final class DialogIds {

    public static final int confirmButtonId = 2131365089;

    public static final int messageViewId = 2131365090;
}
