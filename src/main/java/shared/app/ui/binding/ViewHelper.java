package shared.app.ui.binding;

import android.view.View;

/**
 * The view binder a custom view calls once its layout is inflated (SwitchCameraTutorialView). No
 * file of this version declares a field for it to bind, so binding finds nothing to set.
 */
public final class ViewHelper {
    private ViewHelper() {
    }

    public static void bind(View view) {
    }
}
