/*
 * Keeps a download-failed dialog in a parent view group in step with the controller's shown flag.
 * refresh adds the dialog once while the controller reports it as shown and removes it when it
 * does not. The OK button asks the controller to dismiss.
 */
package edit.tuneregion;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageEditTuneRegionModelDownloadFailedDialogViewBinding;

public class TuneRegionDialogView {
    public PageEditTuneRegionModelDownloadFailedDialogViewBinding binding;

    public TuneRegionState controller;

    public void refresh(Event event, ViewGroup parent) {
        if (controller == null) {
            return;
        }
        // The view holds no visibility flag of its own; it follows whatever the controller reports
        // on each refresh.
        if (controller.isShown()) {
            inflateDialog(parent);
        } else {
            if (binding == null) {
                return;
            }
            parent.removeView(binding.getRoot());
            // Clearing the binding lets a later refresh inflate the dialog again.
            binding = null;
        }

    }

    public final void inflateDialog(ViewGroup parent) {
        // Repeated refreshes while the dialog is shown must not add a second copy.
        if (binding != null) {
            return;
        }
        binding = PageEditTuneRegionModelDownloadFailedDialogViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
        binding.btnOk.setOnClickListener(this::onOkClicked);
    }


    public final void onOkClicked(View widget) {
        if (controller == null) {
            return;
        }
        // The click only changes the controller's state; the dialog is removed on a later refresh
        // once isShown returns false.
        if (widget == binding.btnOk) {
            controller.dismissIfShown();
        }

    }


    public void setController(TuneRegionState controller) {
        this.controller = controller;
    }

}
