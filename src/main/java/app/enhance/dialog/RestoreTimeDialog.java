/*
 * Dialog view with one confirm button: any click reaching onClick calls the presenter's onConfirm,
 * and nothing happens until a presenter is attached.
 */
package app.enhance.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.databinding.PageEnhanceTaskFailRestoreTimeDialogBinding;

import layer.BaseLoadingView;

public class RestoreTimeDialog extends BaseLoadingView<PageEnhanceTaskFailRestoreTimeDialogBinding, RestoreTimePresenter> {
    @Override
    public void bindViews() {
        binding.tvReturnChanceOk.setOnClickListener(this::onClick);
    }

    @Override
    public PageEnhanceTaskFailRestoreTimeDialogBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return PageEnhanceTaskFailRestoreTimeDialogBinding.inflate(inflater, parent, true);
    }

    public void onClick(View view) {
        // Only one view is wired to this handler, so the view argument is not checked.
        if (presenter == null) {
            return;
        }
        presenter.onConfirm();
    }
}
