/*
 * Keeps the quit-confirmation panel in step with the controller: updateVisibility inflates the
 * panel into the given parent while the controller is pending and removes it otherwise, and both
 * buttons send their clicks to the controller.
 */
package app.quitconfirm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageEditQuitEditingConfirmDialogViewContentBinding;

import app.render4.SimpleErrors;

public class QuitDialogView {
    public QuitController controller;

    public PageEditQuitEditingConfirmDialogViewContentBinding binding;

    public final void inflate(ViewGroup parent) {
        // A non-null binding means the panel is already attached, so repeated visibility updates
        // never add a second copy.
        if (binding != null) {
            return;
        }
        binding = PageEditQuitEditingConfirmDialogViewContentBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                true
        );

        // A clickable root consumes touches, so taps on the panel do not reach the views beneath
        // it.
        binding.getRoot().setClickable(true);

        binding.btnYes.setOnClickListener(this::onButtonClick);
        binding.btnStayHere.setOnClickListener(this::onButtonClick);
    }

    public void updateVisibility(Event evt, ViewGroup parent) {
        if (controller != null) {
            if (controller.isPending()) {
                inflate(parent);
            } else if (binding != null) {
                parent.removeView(binding.getRoot());
                // Clearing the binding lets the next pending state inflate a fresh panel.
                binding = null;
            }
        }
    }

    public final void onButtonClick(View view) {
        if (controller == null) {
            return;
        }

        if (view == binding.btnYes) {
            controller.confirmQuit();
        } else if (view == binding.btnStayHere) {
            controller.stayHere();
        } else {
            SimpleErrors.throwMessage("should not reach here.");
        }
    }


    public void setController(QuitController controller) {
        this.controller = controller;
    }
}
