/*
 * Runs a loading dialog whose buttons, hint and title follow presenter state.
 * startLoadingAnimation loads an animation by key and loops it. updateViews reads the visibility
 * flags, title and hint text from the presenter and applies them to the views. Clicks on the
 * cancel-upload or view-later button go back to the presenter. updateViews uses presenter without
 * a null check, so it must run only after a presenter is attached.
 */
package com.weltetec.depthEditor.app.page.hdenhance.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.accordion.pro.camera.R;

import common.ViewVisibilityUtil;
import core.editor.app.databinding.EnhanceLoadingDialogBinding;
import core.editor.app.ui.page.common.dialog.BaseDialogViewHolder;
import core.editor.app.ui.page.hdenhance.dialog.EnhanceLoadingPresenter;
import core.editor.app.ui.res.anim.AnimationResource;

public class EnhanceLoadingDialogViewHolder extends BaseDialogViewHolder<EnhanceLoadingDialogBinding, EnhanceLoadingPresenter> {
    @Override
    public EnhanceLoadingDialogBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return EnhanceLoadingDialogBinding.inflate(inflater, parent, true);
    }

    @Override
    public void startLoadingAnimation() {
        // A new resource object is built on every call, so each start loads the animation again by
        // the same key.
        AnimationResource animRes = new AnimationResource("ai150");
        binding.loadingAnimation.setAnimation(animRes, null);
        // Looping keeps the animation playing with no end. Nothing in this class stops it.
        binding.loadingAnimation.setLoop(true);
        binding.loadingAnimation.playAnimation();
    }

    @Override
    public void updateViews() {
        boolean progressVisible = presenter.isProgressVisible();
        boolean hintVisible = presenter.isHintVisible();
        // Each button is shown or hidden together with its hint, so a button never appears without
        // its hint, and a hint never appears without its button.
        ViewVisibilityUtil.setVisible(progressVisible, binding.cancelUploadButton, binding.cancelUploadHint);
        ViewVisibilityUtil.setVisible(hintVisible, binding.viewLaterButton, binding.viewLaterHint);

        binding.titleText.setText(presenter.getTitle());

        // getHintRes is read only when the hint is visible. A hidden hint keeps whatever text it
        // had before.
        if (hintVisible) {
            int hintRes = presenter.getHintRes();
            binding.viewLaterHint.setText(hintRes);
        }
    }

    @OnClick({R.id.btn_cancel_upload, R.id.btn_view_later})
    public void onViewClicked(View view) {
        // Clicks that arrive before a presenter is attached are ignored.
        if (presenter == null) {
            return;
        }
        if (view == binding.cancelUploadButton) {
            presenter.onCancelUpload();
        } else if (view == binding.viewLaterButton) {
            presenter.onViewLater();
        }
    }
}
