/*
 * A non-cancelable, full-screen confirmation dialog that shows one message with a coloured tail
 * and runs a single action from either the confirm button or back. Callers chain setMessage,
 * setHighlight and setConfirmAction and then call show. onCreate inflates the layout and binds the
 * views, and onStart colours the message, so message and highlight must be set before the dialog
 * first starts. show and dismiss catch and print exceptions instead of letting them propagate.
 */
package app.activitydialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;


public class ConfirmDialog extends Dialog {
    public TextView confirmButton;
    public TextView messageView;
    /**
     * Must be non-null by onStart, since applyHighlight wraps it in a SpannableString and searches
     * it.
     */
    public String message;
    /**
     * Must also be non-null by onStart, because String.indexOf throws on a null argument.
     */
    public String highlight;

    /**
     * With no action set, both confirm and back do nothing, and setCancelable(false) leaves the
     * dialog closable only from code.
     */
    public Runnable confirmAction;

    public ConfirmDialog(Context context) {
        super(context);
    }

    public final void applyFullscreenWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            // The cutout mode field exists only from API 28, so older versions skip it and keep
            // the default cutout handling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(layoutParams);
            }
            window.getDecorView().setSystemUiVisibility(5894);
        }
    }

    public final void initViews() {
        confirmButton = findViewById(DialogIds.confirmButtonId);

        messageView = findViewById(DialogIds.messageViewId);

        this.setCancelable(false);
        // Bound once in onCreate; the click reads confirmAction at click time, so the action can
        // still be set after the dialog is created.
        confirmButton.setOnClickListener(this::onConfirmClicked);
    }

    public final void onConfirmClicked(View view) {
        if (confirmAction != null) {
            confirmAction.run();
        }
    }

    @Override
    public void dismiss() {
        // Dismissing a dialog whose window is already gone can throw; the error is printed
        // instead.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Colours the message from the first occurrence of the highlight text to its end.
    public final void applyHighlight() {
        SpannableString string = new SpannableString(message);
        int index = this.message.indexOf(this.highlight);
        if (index == -1) {
            messageView.setText(string);
            return;
        }
        // Example: message "Please restart now" with highlight "restart" gives index 7, so
        // characters 7 to 18 ("restart now") are coloured; EXCLUSIVE_INCLUSIVE keeps text appended
        // at the end coloured.
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#EEA135")), index, message.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        messageView.setText(string);
    }

    public ConfirmDialog setHighlight(String text) {
        highlight = text;
        return this;
    }

    public ConfirmDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public ConfirmDialog setConfirmAction(Runnable runnable) {
        this.confirmAction = runnable;
        return this;
    }

    @Override
    public void onBackPressed() {
        if (confirmAction != null) {
            confirmAction.run();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutIds.dialogLayout);
        initViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so a message changed through setMessage while hidden is shown and
        // recoloured the next time the dialog starts.
        applyHighlight();
    }

    @Override
    public void show() {
        try {
            if (getWindow() != null) {
                // The window is non-focusable while it is added and becomes focusable again right
                // after super.show(), so it takes input once visible.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
            applyFullscreenWindow();
            super.show();
            if (getWindow() != null) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
