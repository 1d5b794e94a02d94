package loading;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Tip image drawn over a container on a dimmed layer. It is added to the container when made; a tap
 * anywhere tells the listener, and the caller removes getView() from the container.
 */
public class TipOverlay {

    public interface TipOverlayListener {
        void onDismiss();
    }

    private final FrameLayout root;
    private TipOverlayListener listener;

    public TipOverlay(Context context, ViewGroup container, int drawableRes) {
        root = new FrameLayout(context);
        root.setBackgroundColor(0x99000000);
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        image.setImageResource(drawableRes);
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });
        container.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnDismissListener(TipOverlayListener listener) {
        this.listener = listener;
    }

    public View getView() {
        return root;
    }
}
