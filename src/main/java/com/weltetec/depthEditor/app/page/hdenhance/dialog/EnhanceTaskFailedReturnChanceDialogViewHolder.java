/*
 * Shows a one-button dialog whose only click, OK, is passed to the presenter's onOk. The binding
 * and presenter come from the base class, and the companion ViewBinding class attaches the
 * listener.
 */
package com.weltetec.depthEditor.app.page.hdenhance.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.accordion.pro.camera.R;

import com.weltetec.depthEditor.databinding.PageEnhanceTaskFailRestoreTimeDialogBinding;
import core.editor.app.ui.page.common.dialog.BaseDialogViewHolder;
import core.editor.app.ui.page.hdenhance.dialog.EnhanceTaskFailedReturnChancePresenter;

public class EnhanceTaskFailedReturnChanceDialogViewHolder extends BaseDialogViewHolder<PageEnhanceTaskFailRestoreTimeDialogBinding, EnhanceTaskFailedReturnChancePresenter> {
    @Override
    public PageEnhanceTaskFailRestoreTimeDialogBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        // Passing true attaches the inflated layout to parent at once, so callers must not add it
        // again.
        return PageEnhanceTaskFailRestoreTimeDialogBinding.inflate(inflater, parent, true);
    }

    @OnClick(R.id.tv_return_chance_ok)
    public void onViewClicked(View view) {
        // Clicks are ignored while no presenter is attached.
        if (presenter == null) {
            return;
        }
        // Only one view is wired to this method, so the view is not checked and every click
        // reaches onOk.
        presenter.onOk();
    }
}
