package app.focus;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Knows which activity last got the window focus.
 */
public class FocusManager {
    public static final FocusManager instance = new FocusManager();

    public WeakReference<Activity> focused = new WeakReference<>(null);

    public static FocusManager getInstance() {
        return instance;
    }

    public void onWindowFocus(Activity activity) {
        focused = new WeakReference<>(activity);
    }

    public Activity getFocusedActivity() {
        return focused.get();
    }
}
