/*
 * Shows and removes the save tip content inside a container, following SaveTipPresenter's
 * visibility. refresh is the sync point: it inflates the binding when the presenter is visible and
 * detaches it when it is not. The save button dismisses the presenter.
 */
package savetip;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageEditExportSaveIsFreeTipDialogViewContentBinding;

public class SaveIsFreeTipView {
    public PageEditExportSaveIsFreeTipDialogViewContentBinding binding;
    public SaveTipPresenter presenter;

    public final void showTip(ViewGroup container) {
        // binding doubles as the shown flag, so repeated refreshes inflate the content at most
        // once.
        if (binding != null) {
            return;
        }
        // Passing true attaches the inflated content to the container right away.
        binding = PageEditExportSaveIsFreeTipDialogViewContentBinding.inflate(
                LayoutInflater.from(container.getContext()),
                container,
                true
        );
        binding.btnSave.setOnClickListener(this::onSaveClick);
    }

    public final void onSaveClick(View v) {
        if (presenter != null) {
            presenter.dismiss();
        }
    }

    public void refresh(Event event, ViewGroup container) {
        if (presenter == null) {
            return;
        }
        if (presenter.isVisible()) {
            showTip(container);
        } else if (binding != null) {
            container.removeView(binding.getRoot());
            // Clearing binding lets a later refresh inflate the content again once the presenter
            // becomes visible.
            binding = null;
        }
    }

    public void setPresenter(SaveTipPresenter presenter) {
        this.presenter = presenter;
    }
}
