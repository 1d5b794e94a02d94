/*
 * Finds the cancel and OK buttons, sends their clicks to the holder's onViewClicked, and clears
 * that wiring in unbind. Construction must come first, and unbind may run only once. A second call
 * sees target null and throws IllegalStateException.
 */
package com.weltetec.depthEditor.app.page.hdenhance.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.accordion.pro.camera.R;

public class EnhanceTaskCompletedDialogViewHolder_ViewBinding implements Unbinder {
    public EnhanceTaskCompletedDialogViewHolder target;

    public View cancelButton;
    public View okButton;

    public EnhanceTaskCompletedDialogViewHolder_ViewBinding(final EnhanceTaskCompletedDialogViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when this id is absent, so a renamed button id fails when the
        // views are bound, not later.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        cancelButton = view;
        // The debouncing listener ignores a click that comes right after another, so a double tap
        // does not call the presenter twice.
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
        // Setting target to null marks the bindings as cleared, and that is what the guard tests
        // on any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners and references lets the holder and its views be released once the
        // dialog is gone.
        cancelButton.setOnClickListener(null);
        cancelButton = null;
        okButton.setOnClickListener(null);
        okButton = null;
    }
}
