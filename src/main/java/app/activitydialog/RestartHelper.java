/*
 * Shows ConfirmDialog on the foreground activity and, after that first dialog, on each activity
 * later passed to ActivityTracker.notifyListeners; confirming or pressing back ends the process.
 * start polls the tracker on the main looper after 50 ms and retries only while the top activity
 * is destroyed or finishing. The stored RestartCondition is read only by shouldRestart;
 * showRestartDialog does not check it.
 */
package app.activitydialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import app.context2.AppContextHolder;

public class RestartHelper {
    public static Handler handler;

    public static RestartCondition restartCondition;

    public static void start() {
        schedulePoll();
    }

    public static void setRestartCondition(RestartCondition detector) {
        ActivityTracker.checkApplication();
        restartCondition = detector;
    }

    public static boolean shouldRestart() {
        return restartCondition != null && restartCondition.isSatisfied();
    }

    public static void registerActivityListener() {
        // The poll runs on the main looper, so ActivityTracker's main-thread check passes and the
        // listener is kept.
        ActivityTracker.addListener(activity -> showRestartDialog(activity));
    }

    public static void showRestartDialog(Activity activity) {
        if (activity.isDestroyed()) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }

        // The first formatted string becomes the dialog text and the second the highlight, so
        // colouring starts where the second string first appears in the first, or not at all if it
        // is absent.
        String defaultTitle = String.format(activity.getString(StringIds.titleFormat), AppContextHolder.getAppName(activity));
        String defaultMessage = String.format(activity.getString(StringIds.messageFormat), AppContextHolder.getAppName(activity));

        // This one activity class gets no dialog; the check compares the exact fully qualified
        // class name.
        if (activity.getClass().getName().equals("com.weltetec.depthEditor.app.page.splash.SplashActivity")) {
            return;
        }

        new ConfirmDialog(activity)
                .setMessage(defaultTitle)
                .setHighlight(defaultMessage)
                .setConfirmAction(() -> {
                    // killProcess ends the current process; System.exit runs only if that call
                    // returns.
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }).show();
    }

    // Retries every 50 ms while the top activity is being destroyed or finishing.
    public static void schedulePoll() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        handler.postDelayed(() -> {
            Activity topActivity = ActivityTracker.getTopActivity();
            // A missing top activity ends polling with no retry, so start must run after an
            // activity is tracked.
            if (topActivity == null) {
                return;
            }
            if (topActivity.isDestroyed()) {
                schedulePoll();
                return;
            }
            if (topActivity.isFinishing()) {
                schedulePoll();
                return;
            }

            showRestartDialog(topActivity);

            // Each successful poll registers one more listener, so later notifications show one
            // dialog per registration.
            registerActivityListener();
        }, 50);
    }
}
