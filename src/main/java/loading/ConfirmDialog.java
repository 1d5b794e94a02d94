package loading;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Message dialog drawn over a container, as ConfirmPopup: a dimmed layer with a card holding the
 * message and one button. show() adds it to the container; the button removes it and then tells the
 * listener (which may be null).
 */
public class ConfirmDialog {

    public interface DialogListener {
        void onConfirm();
    }

    private final Context context;
    private final ViewGroup container;
    private FrameLayout root;

    public ConfirmDialog(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    public void show(String message, String buttonText, DialogListener listener) {
        dismiss();
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);

        root = new FrameLayout(context);
        root.setBackgroundColor(0x99000000);
        root.setClickable(true);

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(pad, pad, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(12 * density);
        card.setBackground(bg);

        TextView messageView = new TextView(context);
        messageView.setTextColor(Color.BLACK);
        messageView.setTextSize(16);
        messageView.setGravity(Gravity.CENTER);
        messageView.setText(message);
        card.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.BLACK);
        button.setTextSize(15);
        button.setPadding(0, pad, 0, pad / 2);
        button.setText(buttonText);
        card.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        button.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });

        root.addView(card, new FrameLayout.LayoutParams((int) (280 * density),
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        container.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (root != null) {
            container.removeView(root);
            root = null;
        }
    }

    public View getView() {
        return root;
    }
}
