package toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import app.context2.AppContextHolder;

/**
 * Shows toasts through the app context, on the main thread whatever thread asks. The debug
 * messages (showDebug, log, ...) only go to the log.
 */
public final class ToastUtil {

    private static final String TAG = "ToastUtil";

    public static final int DEFAULT_DURATION = Toast.LENGTH_SHORT;
    public static final int defaultDuration = DEFAULT_DURATION;
    public static final int DEFAULT = DEFAULT_DURATION;
    public static final int DEFAULT_STYLE = 0;
    /** Style that centers the toast on the screen. */
    public static final int STYLE_CENTER = 1;
    /** Duration of error toasts (the camera's capture failures): long, so they are read. */
    public static final int ERROR = Toast.LENGTH_LONG;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    private static void showInternal(CharSequence text, int duration, int style) {
        Context context = AppContextHolder.context;
        if (context == null || text == null) {
            Log.w(TAG, "toast not shown: " + text);
            return;
        }
        Runnable r = () -> {
            Toast toast = Toast.makeText(context, text, duration);
            if (style == STYLE_CENTER) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    private static CharSequence text(int resId) {
        Context context = AppContextHolder.context;
        return context == null ? null : context.getText(resId);
    }

    public static void show(CharSequence text) {
        showInternal(text, DEFAULT_DURATION, DEFAULT_STYLE);
    }

    public static void show(int resId) {
        show(text(resId));
    }

    public static void show(CharSequence text, int duration) {
        showInternal(text, duration, DEFAULT_STYLE);
    }

    public static void show(int resId, int duration) {
        showInternal(text(resId), duration, DEFAULT_STYLE);
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showToast(int resId, int duration) {
        show(resId, duration);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showTextRes(int resId) {
        show(resId);
    }

    public static void showToastRes(int resId) {
        show(resId);
    }

    public static void showMessageRes(int resId) {
        show(resId);
    }

    public static void showMessage(CharSequence text) {
        show(text);
    }

    public static void showMessage(int resId) {
        show(resId);
    }

    public static void showText(CharSequence text) {
        show(text);
    }

    public static void showShort(CharSequence text) {
        show(text);
    }

    public static void showLong(CharSequence text) {
        showInternal(text, Toast.LENGTH_LONG, DEFAULT_STYLE);
    }

    public static void showError(CharSequence text) {
        show(text, ERROR);
    }

    public static void showError(int resId) {
        show(resId, ERROR);
    }

    public static void showWithDuration(int resId, int duration) {
        showInternal(text(resId), duration, DEFAULT_STYLE);
    }

    public static void showResToast(int resId, int duration) {
        showWithDuration(resId, duration);
    }

    public static void showStyled(CharSequence text, int style) {
        showInternal(text, DEFAULT_DURATION, style);
    }

    public static void showStyled(int resId, int style) {
        showInternal(text(resId), DEFAULT_DURATION, style);
    }

    public static void showCenter(CharSequence text) {
        showInternal(text, DEFAULT_DURATION, STYLE_CENTER);
    }

    // ---- debug messages: logged only ----

    public static void showDebug(String message) {
        Log.d(TAG, message);
    }

    public static void showDebugToast(String message) {
        Log.d(TAG, message);
    }

    public static void showModelInfo(String message) {
        Log.d(TAG, message);
    }

    public static void showInfo(String message) {
        Log.d(TAG, message);
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logInfo(String message) {
        Log.d(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
