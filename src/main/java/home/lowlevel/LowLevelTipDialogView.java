/*
 * Adds or removes the low-level tip dialog in a parent view group to match the controller's shown
 * flag. Each refresh inflates the dialog once while the tip is shown and removes it otherwise. The
 * OK button passes confirmation to the controller.
 */
package home.lowlevel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageHomeLowLevelTipDialogViewBinding;

public class LowLevelTipDialogView {
    public PageHomeLowLevelTipDialogViewBinding binding;

    public LowLevelTipDialogBase controller;

    public void refresh(Event event, ViewGroup parent) {
        if (controller == null) {
            return;
        }
        if (controller.isShown()) {
            inflateDialog(parent);
        } else {
            if (binding == null) {
                return;
            }
            parent.removeView(binding.getRoot());
            // Clearing the binding lets the dialog be inflated again on a later refresh.
            binding = null;
        }

    }

    public final void inflateDialog(ViewGroup parent) {
        // Stops a second copy of the dialog from being added on repeated refreshes.
        if (binding != null) {
            return;
        }
        binding = PageHomeLowLevelTipDialogViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
        binding.btnOk.setOnClickListener(this::onOkClicked);
    }


    public final void onOkClicked(View widget) {
        // Confirmation only changes the controller's state; the dialog itself comes off on a later
        // refresh.
        if (widget == binding.btnOk) {
            controller.onConfirmed();
        }

    }

    public void setController(LowLevelTipDialogBase controller) {
        this.controller = controller;
    }
}
