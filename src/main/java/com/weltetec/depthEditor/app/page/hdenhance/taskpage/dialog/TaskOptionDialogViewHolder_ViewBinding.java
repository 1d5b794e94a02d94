/*
 * Attaches debouncing click listeners to the popup's save and delete entries, both calling the
 * holder's onViewClicked. It keeps the two views so that unbind can detach them. unbind also drops
 * the holder and throws IllegalStateException if the bindings were already cleared.
 */
package com.weltetec.depthEditor.app.page.hdenhance.taskpage.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.accordion.pro.camera.R;

public class TaskOptionDialogViewHolder_ViewBinding implements Unbinder {

    public TaskOptionDialogViewHolder target;

    public View saveView;
    public View deleteView;

    public TaskOptionDialogViewHolder_ViewBinding(final TaskOptionDialogViewHolder target, View source) {
        this.target = target;
        View view;
        // pop_save is bound even while the holder has it hidden, since visibility does not remove
        // the view from the hierarchy.
        saveView = view = Utils.findRequiredView(source, R.id.pop_save, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        deleteView = view = Utils.findRequiredView(source, R.id.pop_delete, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TaskOptionDialogViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target marks the bindings as cleared, which the check above relies on.
        this.target = null;
        saveView.setOnClickListener(null);
        saveView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
