/*
 * Finds the single OK view, sends its clicks to the holder's onViewClicked, and removes that
 * wiring in unbind. unbind must follow construction and may run once. A second call finds target
 * null and throws IllegalStateException.
 */
package com.weltetec.depthEditor.app.page.hdenhance.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.accordion.pro.camera.R;

public class EnhanceTaskFailedReturnChanceDialogViewHolder_ViewBinding implements Unbinder {
    public EnhanceTaskFailedReturnChanceDialogViewHolder target;

    public View returnChanceOkText;

    public EnhanceTaskFailedReturnChanceDialogViewHolder_ViewBinding(final EnhanceTaskFailedReturnChanceDialogViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no view with this id, so a mismatch fails at
        // bind time.
        view = Utils.findRequiredView(source, R.id.tv_return_chance_ok, "method 'onViewClicked'");
        returnChanceOkText = view;
        // The debouncing listener ignores a click that follows another too quickly, so onOk runs
        // once per quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling target marks the bindings as cleared, and it is why a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing the listener and the reference lets the holder and the view be released after
        // the dialog closes.
        returnChanceOkText.setOnClickListener(null);
        returnChanceOkText = null;
    }
}
