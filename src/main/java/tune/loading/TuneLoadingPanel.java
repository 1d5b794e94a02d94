/*
 * Mirrors the controller's running state in a dialog. While running, updateView inflates the
 * binding into the root view and refreshes the text and cancel button visibility. On stop, it
 * cancels the animation, removes the view and drops the binding. The cancel button forwards to the
 * controller's onCancel.
 */
package tune.loading;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageEditTuneRegionAnalysisDialogViewBinding;

public abstract class TuneLoadingPanel<S extends TuneLoadingController> {

    public S controller;
    public PageEditTuneRegionAnalysisDialogViewBinding binding;

    public TuneLoadingPanel() {
    }

    /**
     * inflate dialog view
     */
    public final void inflate(ViewGroup rootView) {
        // A non-null binding means the dialog is already attached, so only one copy is ever
        // inflated into the root.
        if (binding != null) {
            return;
        }
        // set up the dialog view
        binding = PageEditTuneRegionAnalysisDialogViewBinding.inflate(LayoutInflater.from(rootView.getContext()), rootView, true);
        // Unlike cancelAnimation() on teardown, this call runs once per inflate.
        binding.lottieAnimView.playAnimation();
        binding.btnCancel.setOnClickListener(this::onCancelClick);
    }

    public final void onCancelClick(View v) {
        if (controller == null) {
            return;
        }
        // Only the cancel button's clicks reach the controller.
        if (v == binding.btnCancel) {
            controller.onCancel();
        }
    }

    public void updateView(Event event, ViewGroup rootView) {
        if (controller == null) {
            return;
        }
        // Text and button visibility are re-read from the controller on every event, so rotation
        // and mode changes show up once postStateEvent fires.
        if (controller.isRunning()) {
            inflate(rootView);
            binding.tvLoadingText.setText(controller.getCurrentText());
            binding.btnCancel.setVisibility(controller.isCancelable() ? View.VISIBLE : View.GONE);
        } else {
            if (binding != null) {
                binding.lottieAnimView.cancelAnimation();
                rootView.removeView(binding.getRoot());
                binding = null;
            }
        }
    }

    public void setController(S controller) {
        this.controller = controller;
    }

}
