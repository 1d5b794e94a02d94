/*
 * Shows a two-button privacy dialog and sends its OK and cancel clicks to the presenter. The base
 * class provides the binding and presenter fields, and the companion ViewBinding class attaches
 * the listeners.
 */
package com.weltetec.depthEditor.app.page.hdenhance.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.accordion.pro.camera.R;

import com.weltetec.depthEditor.databinding.PageRenvoVoPrivacyDialogBinding;
import core.editor.app.ui.page.common.dialog.BaseDialogViewHolder;
import core.editor.app.ui.page.hdenhance.dialog.HdEnhancePrivacyPresenter;

public class RenvoVoPrivacyDialogViewHolder extends BaseDialogViewHolder<PageRenvoVoPrivacyDialogBinding, HdEnhancePrivacyPresenter> {
    @Override
    public PageRenvoVoPrivacyDialogBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        // Passing true attaches the inflated layout to parent right away, so the root must not be
        // added again.
        return PageRenvoVoPrivacyDialogBinding.inflate(inflater, parent, true);
    }

    @OnClick({R.id.btn_ok, R.id.btn_cancel})
    public void onViewClicked(View view) {
        // Clicks are dropped while no presenter is attached.
        if (presenter == null) {
            return;
        }
        // Views are matched by identity against the binding's fields, so a click from any other
        // view calls neither onOk nor onCancel.
        if (view == binding.btnOk) {
            presenter.onOk();
        } else if (view == binding.btnCancel) {
            presenter.onCancel();
        }
    }
}
