/*
 * Shows or removes a cancel-download dialog view so that it follows its presenter's active flag.
 * On each event the binding is either inflated into the parent or detached and dropped. show
 * returns early while a binding exists, so the view is added once per showing. Clicks on the
 * cancel row and on the confirm text go to the presenter's cancel and confirm.
 */
package app.page.album;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageHomeCancelDownloadElveRexDialogViewBinding;

public class CancelDownloadDialog {

    public AlbumPageHelper presenter;
    public PageHomeCancelDownloadElveRexDialogViewBinding binding;

    public void onEvent(Event event, ViewGroup parent) {
        if (presenter != null) {
            if (presenter.isActive()) {
                show(parent);
            } else if (binding != null) {
                // Dropping the binding lets the next active event inflate a fresh view.
                parent.removeView(binding.getRoot());
                binding = null;
            }

        }
    }

    public final void show(ViewGroup parent) {
        if (binding != null) {
            return;
        }
        binding = PageHomeCancelDownloadElveRexDialogViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
        binding.llCancel.setOnClickListener(v -> {
            onButtonClick(v);
        });
        binding.tvConfirm.setOnClickListener(v -> {
            onButtonClick(v);
        });
    }

    public final void onButtonClick(View v) {
        if (presenter == null) {
            return;
        }
        // Compares the clicked view by identity against the current binding's two widgets; any
        // other view does nothing.
        if (v == binding.llCancel) {
            presenter.cancel();
        } else if (v == binding.tvConfirm) {
            presenter.confirm();
        }
    }

    public void setPresenter(AlbumPageHelper presenter) {
        this.presenter = presenter;
    }
}
