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
 * Confirm popup drawn over a container: a dimmed layer filling the container with a card holding a
 * title and cancel / confirm buttons. It is added to the container when made; the listener hears which
 * button was pressed, and the caller removes getView() from the container.
 */
public class ConfirmPopup {

    public interface PopupListener {
        void onConfirm();

        void onCancel();
    }

    private final FrameLayout root;
    private final TextView titleView;
    private final TextView cancelView;
    private final TextView confirmView;
    private PopupListener listener;

    public ConfirmPopup(Context context, ViewGroup container) {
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

        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(16);
        titleView.setGravity(Gravity.CENTER);
        card.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, pad, 0, 0);
        cancelView = button(context, pad, 0xFF888888);
        confirmView = button(context, pad, 0xFF000000);
        buttons.addView(cancelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(confirmView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        card.addView(buttons);

        FrameLayout.LayoutParams cardLp = new FrameLayout.LayoutParams((int) (280 * density),
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        root.addView(card, cardLp);

        cancelView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        confirmView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
        container.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static TextView button(Context context, int pad, int color) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(color);
        view.setTextSize(15);
        view.setPadding(0, pad / 2, 0, pad / 2);
        return view;
    }

    public void setTexts(String confirm, String cancel, String title) {
        confirmView.setText(confirm);
        cancelView.setText(cancel);
        titleView.setText(title);
    }

    public void setListener(PopupListener listener) {
        this.listener = listener;
    }

    public View getView() {
        return root;
    }
}
