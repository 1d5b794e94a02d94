/*
 * Shows or hides a tip view driven by a TimedTipModel: while the model is enabled, update inflates
 * the binding once and refreshes its text, and once the model is disabled it removes the view and
 * drops the binding. Without a model, update does nothing.
 */
package tip;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageCameraOverlayTipSyvoNexViewBinding;

public class SyvoNexController {

    public TimedTipModel model;

    public PageCameraOverlayTipSyvoNexViewBinding binding;

    public final void inflateView(ViewGroup container) {
        // A non-null binding marks the view as inflated, so repeated updates reuse it.
        if (binding != null) return;
        binding = PageCameraOverlayTipSyvoNexViewBinding.inflate(LayoutInflater.from(container.getContext()), container, true);
    }

    public void update(Event e, ViewGroup container) {
        if (model == null) {
            return;
        }
        if (!model.isEnabled()) {
            if (binding != null) {
                container.removeView(binding.getRoot());
                binding = null;
            }
            return;
        }

        inflateView(container);
        refreshText();
    }

    public void setModel(TimedTipModel model) {
        this.model = model;
    }

    public final void refreshText() {
        binding.tvTip.setText(model.getText());
    }
}
