package app.activitydialog;

/**
 * Layout resource used by ConfirmDialog.
 */
public final class LayoutIds {

    public static final int dialogLayout = 2131559293;
}
