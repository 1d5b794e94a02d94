/*
 * Inflates an HDR loading layout with a playing Lottie animation while the tip state is visible,
 * and updates its text on each event. It tears the layout down when the tip is hidden.
 */
package app.tune.dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageEditHdrLoadingDialogContainerContentBinding;

public class HdrLoadingView {

    public PageEditHdrLoadingDialogContainerContentBinding binding;
    public HdrLoadingTipState tipState;

    public final void inflate(ViewGroup container) {
        if (binding != null) {
            return;
        }
        // attachToRoot is true, so the inflated root is already added to the container.
        binding = PageEditHdrLoadingDialogContainerContentBinding.inflate(LayoutInflater.from(container.getContext()), container, true);
        binding.lottieAnimView.playAnimation();
    }

    public void onEvent(Event event, ViewGroup container) {
        if (tipState == null) {
            return;
        }

        if (tipState.isVisible()) {
            inflate(container);
            binding.tvLoadingText.setText(tipState.getCurrentTipResId());
        } else {
            if (binding != null) {
                binding.lottieAnimView.cancelAnimation();
                container.removeView(binding.getRoot());
                // Clearing the binding lets the next visible event inflate a fresh layout and
                // restart the animation.
                binding = null;
            }
        }
    }

    public void setTipState(HdrLoadingTipState tipState) {
        this.tipState = tipState;
    }
}
