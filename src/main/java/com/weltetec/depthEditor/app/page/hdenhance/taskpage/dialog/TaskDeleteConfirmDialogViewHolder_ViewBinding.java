/*
 * Binds the confirmation dialog's cancel and ok buttons to the holder's onViewClicked with
 * debouncing listeners, which ignore a quick repeat tap. Construction fails fast if either id is
 * missing from source. unbind detaches both listeners, releases the holder and throws if it is
 * called again.
 */
package com.weltetec.depthEditor.app.page.hdenhance.taskpage.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.accordion.pro.camera.R;

public class TaskDeleteConfirmDialogViewHolder_ViewBinding implements Unbinder {

    public TaskDeleteConfirmDialogViewHolder target;

    public View cancelView;
    public View okView;

    public TaskDeleteConfirmDialogViewHolder_ViewBinding(final TaskDeleteConfirmDialogViewHolder target,
                                                         View source) {
        this.target = target;
        View view;
        // Both buttons call the same handler; the holder tells them apart by comparing the view
        // with its own binding.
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
        TaskDeleteConfirmDialogViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Removing the listeners breaks the link from each button back to the holder through the
        // anonymous listener.
        cancelView.setOnClickListener(null);
        cancelView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
