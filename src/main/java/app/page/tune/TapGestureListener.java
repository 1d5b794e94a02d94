package app.page.tune;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Click listener of the lens, lens-param and flare lists: each click is handled at once. A click
 * is a single tap (the item's choosing tap); a click that follows the previous one within the
 * double-tap timeout is the second tap of a double tap, handled apart so that the quick repeat
 * does not choose again (the callbacks only act on the item already chosen).
 */
public class TapGestureListener implements View.OnClickListener {

    public interface Callback {
        void onSingleTap(View v);

        void onDoubleTap(View v);
    }

    public final Callback callback;
    /** Uptime of the last single tap; a click within the double-tap timeout of it is a double tap. */
    public long lastTapTime = -1;

    public TapGestureListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (lastTapTime >= 0 && now - lastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
            lastTapTime = -1;
            callback.onDoubleTap(v);
            return;
        }
        lastTapTime = now;
        callback.onSingleTap(v);
    }
}
