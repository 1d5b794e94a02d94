/*
 * Progress dialog for an enhance upload. While uploading, refreshViews shows the cancel button and
 * uploading text; while processing, it shows the view-later button and a rotating tip, plus the
 * presenter's percentage. Button clicks go through onClick to onCancelUpload or onViewLater.
 */
package app.enhance.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import layer.BaseLoadingView;

import com.weltetec.depthEditor.databinding.PageEnhanceLoadingUploadDialogBinding;

import common.ViewVisibilityUtil;

public class UploadLoadingDialog extends BaseLoadingView<PageEnhanceLoadingUploadDialogBinding, UploadProgressPresenter> {

    @Override
    public void onShown() {
        // The Lottie animation starts each time the dialog is shown.
        binding.lottieAnimView.playAnimation();
    }

    @Override
    public void bindViews() {
        binding.btnCancelUpload.setOnClickListener(this::onClick);
        binding.btnViewLater.setOnClickListener(this::onClick);
    }

    @Override
    public void refreshViews() {
        // The two view groups follow separate state checks, so each group is visible only in its
        // own state.
        boolean isUploading = presenter.isUploading();
        boolean isProcessing = presenter.isProcessing();
        ViewVisibilityUtil.setVisible(isUploading,
                binding.btnCancelUpload, binding.tvUploadingText);
        ViewVisibilityUtil.setVisible(isProcessing,
                binding.btnViewLater, binding.tvProcessingText);
        binding.tvProgress.setText(presenter.getProgressText());

        // The tip text is set only while processing; the presenter's showTip changes the index and
        // calls refreshViews again.
        if (isProcessing) {
            int sourceId = presenter.getTipResId();
            binding.tvProcessingText.setText(sourceId);
        }
    }

    @Override
    public PageEnhanceLoadingUploadDialogBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return PageEnhanceLoadingUploadDialogBinding.inflate(inflater, parent, true);
    }

    public void onClick(View view) {
        if (presenter == null) {
            return;
        }

        if (view == binding.btnCancelUpload) {
            presenter.onCancelUpload();
        } else if (view == binding.btnViewLater) {
            presenter.onViewLater();
        }
    }
}
