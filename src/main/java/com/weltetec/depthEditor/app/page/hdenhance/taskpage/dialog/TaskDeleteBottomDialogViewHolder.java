/*
 * Shows the bottom sheet that confirms deleting tasks. updateView writes the number of files into
 * the message and enables OK only when there is at least one. Button taps are forwarded to the
 * model's ok or cancel callback. The taps arrive through the matching _ViewBinding class, which
 * routes btn_cancel and btn_ok here.
 */
package com.weltetec.depthEditor.app.page.hdenhance.taskpage.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.accordion.pro.camera.R;

import core.common.util.ui.ResUtil;
import core.common.util.ui.ViewUtil;
import core.editor.depth.app.page.common.dialog.BaseDialogViewHolder;
import core.editor.depth.app.page.hdenhance.taskpage.dialog.TaskDeleteBottomDialogModel;
import com.weltetec.depthEditor.databinding.PageEnhanceTaskBottomDeleteBinding;

public class TaskDeleteBottomDialogViewHolder extends BaseDialogViewHolder<PageEnhanceTaskBottomDeleteBinding, TaskDeleteBottomDialogModel> {

    @Override
    public void updateView() {
        super.updateView();
        // The count is concatenated into a String, so the format resource must use a %s
        // placeholder; for a count of 3 the message is built from "3".
        int size = model.getDeleteCount();
        String format = ResUtil.getString(R.string.ultra_hd_page_recent_task_delete_files);
        String valueStr = String.format(format, "" + size);
        binding.tvDeleteTheseFiles.setText(valueStr);
        // With 0 or a negative count, OK is disabled and drawn at half opacity; from 1 up it is
        // enabled at full opacity.
        if (size < 1) {
            ViewUtil.setEnabledWithAlpha(false, 0.5f, binding.btnOk);
        } else {
            ViewUtil.setEnabledWithAlpha(true, 1.0f, binding.btnOk);
        }
    }

    @Override
    public PageEnhanceTaskBottomDeleteBinding createBinding(LayoutInflater inflater, ViewGroup parentView) {
        // attachToRoot is true, so the inflated layout is added to parentView at once.
        return PageEnhanceTaskBottomDeleteBinding.inflate(inflater, parentView, true);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onViewClicked(View view) {
        if (model == null) {
            return;
        }
        // Views are compared by reference against binding, so a view from any other hierarchy
        // matches neither branch and is ignored.
        if (view == binding.btnOk) {
            model.onOkClicked();
        } else if (view == binding.btnCancel) {
            model.onCancelClicked();
        }
    }
}
