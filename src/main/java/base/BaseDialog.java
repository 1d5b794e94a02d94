package base;

import android.app.Dialog;
import android.content.Context;

import com.accordion.pro.camera.R;

/**
 * Base of the app's plain dialogs: the app's Dialog theme, no title and a transparent window
 * background, so the layout draws its own panel.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.Dialog);
    }
}
