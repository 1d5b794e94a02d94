package app.util2;

import app.context2.AppContextHolder;

public class ScreenUtils {

    /**
     * Returns 0 when no context or display metrics are available; e.g. 10dp at density 2.75 gives
     * 27, since the cast truncates.
     */
    public static int dpToPx(float dp) {
        return (AppContextHolder.context == null || AppContextHolder.context.getResources() == null || AppContextHolder.context.getResources().getDisplayMetrics() == null) ?
                0 : (int) (dp * AppContextHolder.context.getResources().getDisplayMetrics().density);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int getScreenWidth() {
        return (AppContextHolder.context == null || AppContextHolder.context.getResources() == null || AppContextHolder.context.getResources().getDisplayMetrics() == null) ? 0 : AppContextHolder.context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return (AppContextHolder.context == null || AppContextHolder.context.getResources() == null || AppContextHolder.context.getResources().getDisplayMetrics() == null) ? 0 : AppContextHolder.context.getResources().getDisplayMetrics().heightPixels;
    }

}
