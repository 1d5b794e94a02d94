package common;

import android.view.View;

/**
 * Shows, hides and enables views from a condition, as the pages write it in one line.
 */
public class ViewVisibilityUtil {

    /**
     * Visible when true, else gone.
     */
    public static void setVisible(boolean visible, View... views) {
        for (View view : views) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void setVisibleIf(boolean visible, View... views) {
        setVisible(visible, views);
    }

    public static void setShown(boolean visible, View... views) {
        setVisible(visible, views);
    }

    public static void showOrGone(boolean visible, View... views) {
        setVisible(visible, views);
    }

    /**
     * Visible when true, else invisible (the view keeps its place).
     */
    public static void showOrHide(boolean visible, View... views) {
        for (View view : views) {
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public static void hideAll(View... views) {
        setVisible(false, views);
    }

    public static void setEnabled(boolean enabled, View... views) {
        for (View view : views) {
            view.setEnabled(enabled);
        }
    }

    public static void setEnabledAlpha(boolean enabled, float alpha, View... views) {
        for (View view : views) {
            view.setEnabled(enabled);
            view.setAlpha(alpha);
        }
    }

    public static void setOverScrollEnabled(View view, boolean enabled) {
        view.setOverScrollMode(enabled ? View.OVER_SCROLL_ALWAYS : View.OVER_SCROLL_NEVER);
    }
}
