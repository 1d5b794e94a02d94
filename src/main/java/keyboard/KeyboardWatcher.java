package keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches a window's root view for the soft keyboard: when the visible frame shrinks by more than a
 * quarter of the root's height the keyboard counts as shown (with its height), and as hidden when it
 * grows back. Each change is reported once.
 */
public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyboardCallback {
        void onKeyboardShown(int height);

        void onKeyboardHidden();
    }

    /** The same callback under the name the feedback chat uses. */
    public interface Listener extends KeyboardCallback {
    }

    private final View rootView;
    private final KeyboardCallback callback;
    private final Rect frame = new Rect();
    private boolean shown;

    public KeyboardWatcher(View rootView, KeyboardCallback callback) {
        this.rootView = rootView;
        this.callback = callback;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        rootView.getWindowVisibleDisplayFrame(frame);
        int rootHeight = rootView.getRootView().getHeight();
        int keyboardHeight = rootHeight - frame.bottom;
        boolean nowShown = rootHeight > 0 && keyboardHeight > rootHeight / 4;
        if (nowShown == shown) return;
        shown = nowShown;
        if (nowShown) {
            callback.onKeyboardShown(keyboardHeight);
        } else {
            callback.onKeyboardHidden();
        }
    }
}
