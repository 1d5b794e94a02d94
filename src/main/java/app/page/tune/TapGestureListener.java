package app.page.tune;

import android.view.View;
import android.view.ViewConfiguration;

/**
 * Click listener that tells a single tap from a double tap: a second click within the double-tap
 * timeout is a double tap; a click with none after it is a single tap once the timeout has passed.
 */
public class TapGestureListener implements View.OnClickListener {

    public interface Callback {
        void onSingleTap(View v);

        void onDoubleTap(View v);
    }

    public final Callback callback;
    /** The single tap waiting for the timeout; null when no click is pending. */
    public Runnable pendingSingleTap;

    public TapGestureListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (pendingSingleTap != null) {
            v.removeCallbacks(pendingSingleTap);
            pendingSingleTap = null;
            callback.onDoubleTap(v);
            return;
        }
        pendingSingleTap = () -> {
            pendingSingleTap = null;
            callback.onSingleTap(v);
        };
        v.postDelayed(pendingSingleTap, ViewConfiguration.getDoubleTapTimeout());
    }
}
