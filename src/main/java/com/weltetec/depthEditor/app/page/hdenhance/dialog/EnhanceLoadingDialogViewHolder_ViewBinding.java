/*
 * Finds the cancel-upload and view-later buttons, sends their clicks to the holder's
 * onViewClicked, and removes that wiring in unbind. unbind must follow construction and may run
 * once. A second call sees target null and throws IllegalStateException.
 */
package com.weltetec.depthEditor.app.page.hdenhance.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.accordion.pro.camera.R;

public class EnhanceLoadingDialogViewHolder_ViewBinding implements Unbinder {
    public EnhanceLoadingDialogViewHolder target;

    public View cancelUploadButton;
    public View viewLaterButton;

    public EnhanceLoadingDialogViewHolder_ViewBinding(final EnhanceLoadingDialogViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if this id is missing from the inflated layout, so a layout
        // mismatch fails when the views are bound.
        view = Utils.findRequiredView(source, R.id.btn_cancel_upload, "method 'onViewClicked'");
        cancelUploadButton = view;
        // The debouncing listener drops a click that follows another too closely, so a fast double
        // tap cannot cancel the upload twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_view_later, "method 'onViewClicked'");
        viewLaterButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling target right after the check is what makes a repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing the listeners and references stops clicks from reaching a holder that has been
        // torn down, and lets the views be released.
        cancelUploadButton.setOnClickListener(null);
        cancelUploadButton = null;
        viewLaterButton.setOnClickListener(null);
        viewLaterButton = null;
    }
}
