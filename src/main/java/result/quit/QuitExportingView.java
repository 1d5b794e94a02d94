/*
 * Owns the quit dialog's views inside a caller-given container and forwards its Quit and Stay
 * clicks to a QuitExportingController. Each onEventChanged call makes the dialog follow
 * controller.isShowing(): true inflates it once, false removes it and drops the binding.
 */
package result.quit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageResultQuitExportingDialogBinding;

public class QuitExportingView {

    public PageResultQuitExportingDialogBinding binding;
    public QuitExportingController controller;

    public void setController(QuitExportingController controller) {
        this.controller = controller;
    }

    public final void bindListeners() {
        binding.rlQuit.setOnClickListener(this::onQuitClick);
        binding.rlStay.setOnClickListener(this::onStayClick);
    }

    public final void inflateDialog(ViewGroup rootContainer) {
        // A non-null binding means the dialog is already attached, so inflating again would add a
        // second copy.
        if (binding != null) {
            return;
        }
        binding = PageResultQuitExportingDialogBinding.inflate(LayoutInflater.from(rootContainer.getContext()), rootContainer, true);
        bindListeners();
    }

    public final void onQuitClick(View view) {
        // Clicks do nothing until setController has supplied a controller.
        if (controller != null) {
            controller.onQuitClick();
        }
    }

    public final void onStayClick(View view) {
        if (controller != null) {
            controller.onStayClick();
        }
    }

    // ================== state ====================
    public void onEventChanged(Event event, ViewGroup rootContainer) {
        if (controller == null) {
            return;
        }

        if (controller.isShowing()) {
            inflateDialog(rootContainer);
        } else if (binding != null) {
            rootContainer.removeView(binding.getRoot());
            // Clearing the binding lets a later show inflate fresh views and bind listeners again.
            binding = null;
        }
    }
}
