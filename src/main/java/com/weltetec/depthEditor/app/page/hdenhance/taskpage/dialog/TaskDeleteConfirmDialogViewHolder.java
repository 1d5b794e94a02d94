/*
 * Hosts the delete confirmation dialog: createBinding inflates its layout into the parent. Taps on
 * btn_ok or btn_cancel, wired in by the matching _ViewBinding class, become the model's
 * onOkClicked or onCancelClicked. It adds nothing to updateView.
 */
package com.weltetec.depthEditor.app.page.hdenhance.taskpage.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.accordion.pro.camera.R;

import core.editor.depth.app.page.common.dialog.BaseDialogViewHolder;
import core.editor.depth.app.page.hdenhance.taskpage.dialog.TaskDeleteConfirmDialogModel;
import com.weltetec.depthEditor.databinding.PageEnhanceTaskDeleteConfirmDialogBinding;

public class TaskDeleteConfirmDialogViewHolder extends BaseDialogViewHolder<PageEnhanceTaskDeleteConfirmDialogBinding, TaskDeleteConfirmDialogModel> {

    @Override
    public PageEnhanceTaskDeleteConfirmDialogBinding createBinding(LayoutInflater inflater, ViewGroup parentView) {
        return PageEnhanceTaskDeleteConfirmDialogBinding.inflate(inflater, parentView, true);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onViewClicked(View view) {
        // Taps that arrive while no model is set are dropped instead of failing on null.
        if (model == null) {
            return;
        }
        if (view == binding.btnOk) {
            model.onOkClicked();
        } else if (view == binding.btnCancel) {
            model.onCancelClicked();
        }
    }
}
