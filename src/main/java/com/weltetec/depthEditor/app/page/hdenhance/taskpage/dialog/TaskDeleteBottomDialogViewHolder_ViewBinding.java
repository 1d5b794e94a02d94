/*
 * Routes the cancel and ok buttons of the delete bottom sheet to the holder's onViewClicked
 * through ButterKnife debouncing listeners, which ignore a quick repeat tap. unbind removes both
 * listeners and the holder reference, and throws IllegalStateException on a second call.
 */
package com.weltetec.depthEditor.app.page.hdenhance.taskpage.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.accordion.pro.camera.R;

public class TaskDeleteBottomDialogViewHolder_ViewBinding implements Unbinder {

    public TaskDeleteBottomDialogViewHolder target;

    public View cancelView;
    public View okView;

    public TaskDeleteBottomDialogViewHolder_ViewBinding(final TaskDeleteBottomDialogViewHolder target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if btn_cancel is absent from source, so the layout inflated for
        // this holder must contain both ids.
        cancelView = view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        okView = view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TaskDeleteBottomDialogViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Setting target to null is what makes a second unbind throw.
        this.target = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
