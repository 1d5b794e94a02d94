/*
 * Owns the inflated export tip layout and sends its two button clicks to the controller. inflate
 * adds the layout to the parent at most once, because it does nothing while binding is set. hide
 * later mirrors the controller's shown flag onto the view tree. setController must run before hide
 * does anything, because hide returns early without a controller.
 */
package app.camera.exporttip;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.databinding.PageCameraAlbumMultipleExportTipDialogViewBinding;

public class ExportTipView {
    public PageCameraAlbumMultipleExportTipDialogViewBinding binding;
    public ExportTipController controller;

    public void setController(ExportTipController controller) {
        this.controller = controller;
    }

    public final void onClick(View v) {
        if (v == binding.ivContinue) {
            controller.onContinue();
        } else if (v == binding.ivReselect) {
            controller.onReselect();
        }
    }

    public final void inflate(ViewGroup parent) {
        if (binding != null) {
            return;
        }
        // With attachToParent set to true, the inflated root is added straight to parent, which is
        // why hide removes it from that same parent.
        binding = PageCameraAlbumMultipleExportTipDialogViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
        binding.ivContinue.setOnClickListener(v -> onClick(v));
        binding.ivReselect.setOnClickListener(v -> onClick(v));
    }

    // Inflates the tip while the controller reports it as shown, removes it otherwise.
    public void hide(ViewGroup parent) {
        if (controller == null) {
            return;
        }
        if (controller.isShown()) {
            inflate(parent);
        } else {
            if (binding != null) {
                parent.removeView(binding.getRoot());
                // Clearing binding lets the next inflate build a fresh layout, since inflate skips
                // while binding is still set.
                binding = null;
            }
        }
    }
}
