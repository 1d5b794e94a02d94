package app.ui.hide;

import android.app.Activity;
import android.view.View;

import java.lang.ref.WeakReference;

public class ViewHider {
    public static WeakReference<View> hiddenView;

    /**
     * Keeps only the most recently hidden view. With View.GONE the view also gives up its
     * layout space.
     */
    public static void hideView(Activity activity, View view) {
        hiddenView = new WeakReference<>(view);
        view.setVisibility(View.GONE);
    }
}
