/*
 * Shows a completion dialog with OK and cancel buttons and sends each click to the matching
 * presenter method. The base class provides the binding and presenter fields, and the companion
 * ViewBinding class attaches the listeners.
 */
package com.weltetec.depthEditor.app.page.hdenhance.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.accordion.pro.camera.R;

import com.weltetec.depthEditor.databinding.PageEnhanceTaskFinishedDialogBinding;
import core.editor.app.ui.page.common.dialog.BaseDialogViewHolder;
import core.editor.app.ui.page.hdenhance.dialog.EnhanceTaskCompletedPresenter;

public class EnhanceTaskCompletedDialogViewHolder extends BaseDialogViewHolder<PageEnhanceTaskFinishedDialogBinding, EnhanceTaskCompletedPresenter> {
    @Override
    public PageEnhanceTaskFinishedDialogBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        // Passing true attaches the layout to parent during inflation, so the root must not be
        // added to parent again.
        return PageEnhanceTaskFinishedDialogBinding.inflate(inflater, parent, true);
    }

    @OnClick({R.id.btn_ok, R.id.btn_cancel})
    public void onViewClicked(View view) {
        // Clicks are dropped while no presenter is attached.
        if (presenter == null) {
            return;
        }
        // Views are compared by identity with the binding's fields, so an unmatched view triggers
        // neither onOk nor onCancel.
        if (view == binding.btnOk) {
            presenter.onOk();
        } else if (view == binding.btnCancel) {
            presenter.onCancel();
        }
    }
}
