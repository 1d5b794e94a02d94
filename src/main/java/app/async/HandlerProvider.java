package app.async;

import android.os.Handler;
import android.os.Looper;

/**
 * The handler that ExecutorUtils.executeAsync posts its callbacks through: the main thread's.
 */
public final class HandlerProvider {

    private static volatile Handler handler;

    public static Handler getHandler() {
        if (handler == null) {
            synchronized (HandlerProvider.class) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return handler;
    }
}
