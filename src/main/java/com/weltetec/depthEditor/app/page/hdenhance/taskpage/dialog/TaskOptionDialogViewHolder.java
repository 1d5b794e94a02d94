/*
 * Drives the popup menu for a task. updateView moves the option container to the position the
 * model supplies and shows the save entry only when the model allows saving. A tap on the root
 * reports an outside click, and the save and delete entries call the model's matching callbacks.
 * Those entry taps reach onViewClicked through the matching _ViewBinding class.
 */
package com.weltetec.depthEditor.app.page.hdenhance.taskpage.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.accordion.pro.camera.R;

import common.ViewVisibilityUtil;
import core.editor.depth.app.page.common.dialog.BaseDialogViewHolder;
import core.editor.depth.app.page.hdenhance.taskpage.dialog.TaskOptionDialogModel;
import com.weltetec.depthEditor.databinding.PageEnhanceTaskOptionDialogBinding;

public class TaskOptionDialogViewHolder extends BaseDialogViewHolder<PageEnhanceTaskOptionDialogBinding, TaskOptionDialogModel> {

    @Override
    public void initView() {
        super.initView();
        // A tap on the root that no child view consumes is reported to the model as an outside
        // click.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.onOutsideClicked();
            }
        });
    }

    @Override
    public void updateView() {
        super.updateView();
        // pos is read as x and y translations in pixels from the container's laid-out place; for
        // {120, 480} the container shifts 120 right and 480 down.
        int[] pos = model.getPopPosition();
        binding.rlPopOptionContainer.setTranslationX(pos[0]);
        binding.rlPopOptionContainer.setTranslationY(pos[1]);
        ViewVisibilityUtil.setVisible(model.canSave(), binding.popSave);
    }

    @Override
    public PageEnhanceTaskOptionDialogBinding createBinding(LayoutInflater inflater, ViewGroup parentView) {
        return PageEnhanceTaskOptionDialogBinding.inflate(inflater, parentView, true);
    }

    @OnClick({R.id.pop_save, R.id.pop_delete})
    public void onViewClicked(View view) {
        if (model == null) {
            return;
        }
        // Only pop_save and pop_delete are bound to this method, so any other view matches neither
        // branch.
        if (view == binding.popSave) {
            model.onSaveClicked();
        } else if (view == binding.popDelete) {
            model.onDeleteClicked();
        }
    }
}
