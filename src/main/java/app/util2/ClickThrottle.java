package app.util2;

import android.view.View;

public class ClickThrottle {

    public static long lastClickTime = 0;

    /**
     * 防止快速连击
     * @return 是否能响应
     */
    public static boolean isClickAllowed() {
        return isIntervalElapsed(300L);
    }

    /**
     * True when the tap comes too soon after the last allowed one (the view is not told apart:
     * one throttle is shared app-wide).
     */
    public static boolean isFastClick(View view) {
        return !isClickAllowed();
    }

    /**
     * Only a call that passes updates the timestamp, so blocked taps do not extend the wait. The
     * state is static, so one throttle is shared app-wide.
     */
    public static boolean isIntervalElapsed(long intervalMillis) {
        boolean flag = System.currentTimeMillis() - lastClickTime > intervalMillis;
        if (flag) {
            lastClickTime = System.currentTimeMillis();
        }
        return flag;
    }
}
