/*
 * Finds the exit and login buttons in the dialog's view tree, sends their clicks to the holder's
 * onViewClicked, and undoes that wiring in unbind. The constructor must run before unbind. unbind
 * may run only once, because a second call finds target null and throws IllegalStateException.
 */
package com.weltetec.depthEditor.app.page.hdenhance.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.accordion.pro.camera.R;

public class EnhanceGoogleLoginDialogViewHolder_ViewBinding implements Unbinder {
    public EnhanceGoogleLoginDialogViewHolder target;

    public View exitButton;
    public View loginButton;

    public EnhanceGoogleLoginDialogViewHolder_ViewBinding(final EnhanceGoogleLoginDialogViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, so a renamed button id fails when
        // the views are bound, not when a button is clicked.
        view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onViewClicked'");
        exitButton = view;
        // The debouncing listener ignores a click that comes right after another, so a double tap
        // reaches the presenter once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
        loginButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Setting target to null first marks the bindings as cleared, which is what the check
        // above relies on for a repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners and dropping the view references lets the holder and its views be
        // released after the dialog goes away.
        exitButton.setOnClickListener(null);
        exitButton = null;
        loginButton.setOnClickListener(null);
        loginButton = null;
    }
}
