/*
 * Dialog shown when an enhance task finishes. refreshViews picks the message by the presenter's
 * task type, and the OK and cancel buttons go through onClick to onConfirm and onCancel.
 */
package app.enhance.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceTaskType;
import com.weltetec.depthEditor.databinding.PageEnhanceTaskFinishedDialogBinding;

import layer.BaseLoadingView;

public class TaskFinishedDialog extends BaseLoadingView<PageEnhanceTaskFinishedDialogBinding, TaskFinishedPresenter> {
    @Override
    public void bindViews() {
        binding.btnOk.setOnClickListener(this::onClick);
        binding.btnCancel.setOnClickListener(this::onClick);
    }

    @Override
    public void refreshViews() {
        super.refreshViews();
        // Only the two known task types change the text; any other type keeps whatever text the
        // layout or an earlier refresh left in place.
        if (presenter.getTaskType() == EnhanceTaskType.MAGIC_ENHANCE) {
            binding.tvHdPrivacyTip.setText(R.string.enhancein_dependent_recent_complete);
        } else if (presenter.getTaskType() == EnhanceTaskType.HD_ENHANCE) {
            binding.tvHdPrivacyTip.setText(R.string.ultra_hd_page_complete_dialog_content);
        }
    }

    @Override
    public PageEnhanceTaskFinishedDialogBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return PageEnhanceTaskFinishedDialogBinding.inflate(inflater, parent, true);
    }

    public void onClick(View view) {
        // Clicks that arrive before a presenter is attached are ignored.
        if (presenter == null) {
            return;
        }

        if (view == binding.btnOk) {
            presenter.onConfirm();
        } else if (view == binding.btnCancel) {
            presenter.onCancel();
        }
    }
}
