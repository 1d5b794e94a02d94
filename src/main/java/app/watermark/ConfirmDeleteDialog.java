/*
 * Keeps a confirm-delete view in step with a ConfirmController. On each refresh it inflates the
 * view into the given group while the controller is active and removes it otherwise. The cancel
 * button hides the controller and the OK button confirms it.
 */
package app.watermark;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageEditConfirmDeleteFrameLogoDialogBinding;

import common.ErrorReporter;

public class ConfirmDeleteDialog {
    public ConfirmController listener;
    public PageEditConfirmDeleteFrameLogoDialogBinding binding;

    public void refresh(Event event, ViewGroup entry) {
        if (!(listener != null)) {
            return;
        }
        if (listener.isActive()) {
            inflateView(entry);
        } else {
            if (binding != null) {
                entry.removeView(binding.getRoot());
                binding = null;
            }
        }
    }

    public final void inflateView(ViewGroup group) {
        // refresh calls this on every event while the controller is active, so this guard keeps it
        // to one inflation per showing.
        if (binding != null) {
            return;
        }
        binding = PageEditConfirmDeleteFrameLogoDialogBinding.inflate(LayoutInflater.from(group.getContext()), group, true);
        binding.btnCancel.setOnClickListener(this::onButtonClick);
        binding.btnOk.setOnClickListener(this::onButtonClick);
    }

    public final void onButtonClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == binding.btnCancel) {
            listener.hideIfActive();
        } else if (v == binding.btnOk) {
            listener.confirm();
        } else {
            // Reached only when the click comes from a view that is neither button.
            ErrorReporter.report();
        }
    }

    public void setListener(ConfirmController listener) {
        this.listener = listener;
    }
}
