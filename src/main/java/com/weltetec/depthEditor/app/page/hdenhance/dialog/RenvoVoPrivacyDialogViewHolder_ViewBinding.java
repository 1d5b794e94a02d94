/*
 * Finds the cancel and OK buttons of the privacy dialog, sends their clicks to the holder's
 * onViewClicked, and removes that wiring in unbind. The constructor must run first, and unbind may
 * run only once. A second call sees target null and throws IllegalStateException.
 */
package com.weltetec.depthEditor.app.page.hdenhance.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.accordion.pro.camera.R;

public class RenvoVoPrivacyDialogViewHolder_ViewBinding implements Unbinder {
    public RenvoVoPrivacyDialogViewHolder target;

    public View cancelButton;
    public View okButton;

    public RenvoVoPrivacyDialogViewHolder_ViewBinding(final RenvoVoPrivacyDialogViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, so a renamed button id fails when
        // the views are bound.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        cancelButton = view;
        // The debouncing listener drops a click that comes right after another, so a double tap
        // reaches the presenter once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
        okButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Setting target to null is what the guard above checks, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners and the view references lets the holder and its views be released
        // once the dialog is gone.
        cancelButton.setOnClickListener(null);
        cancelButton = null;
        okButton.setOnClickListener(null);
        okButton = null;
    }
}
