/*
 * Shows a two-button dialog and routes its exit and login clicks to the presenter. The base class
 * supplies the binding and presenter fields, and the companion ViewBinding class attaches the
 * click listeners through ButterKnife.
 */
package com.weltetec.depthEditor.app.page.hdenhance.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.accordion.pro.camera.R;

import core.editor.app.databinding.EnhanceGoogleLoginDialogBinding;
import core.editor.app.ui.page.common.dialog.BaseDialogViewHolder;
import core.editor.app.ui.page.hdenhance.dialog.EnhanceGoogleLoginPresenter;

public class EnhanceGoogleLoginDialogViewHolder extends BaseDialogViewHolder<EnhanceGoogleLoginDialogBinding, EnhanceGoogleLoginPresenter> {
    @Override
    public EnhanceGoogleLoginDialogBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        // Passing true attaches the inflated layout to parent at once, so callers must not add the
        // root view to parent a second time.
        return EnhanceGoogleLoginDialogBinding.inflate(inflater, parent, true);
    }

    @OnClick({R.id.btn_exit, R.id.btn_login})
    public void onViewClicked(View view) {
        // Clicks are dropped while no presenter is attached.
        if (presenter == null) {
            return;
        }
        // Views are matched by identity against the binding's fields, so a click from any other
        // view does nothing.
        if (view == binding.exitButton) {
            presenter.onExit();
        } else if (view == binding.loginButton) {
            presenter.onLogin();
        }
    }
}
