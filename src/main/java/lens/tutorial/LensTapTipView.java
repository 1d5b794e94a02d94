/*
 * Overlay for LensTapTip that inflates its layout into the container on page events while the tip
 * is showing, and removes it when the tip is not. A tap on the root goes to the controller, which
 * dismisses the tip and sends the event that removes the overlay.
 */
package lens.tutorial;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageEditFirstLevelMenuLensTapToShowIntroTutorialViewBinding;

public class LensTapTipView {

    public LensTapTip controller;
    public PageEditFirstLevelMenuLensTapToShowIntroTutorialViewBinding binding;

    public final void inflateView(ViewGroup container) {
        if (binding != null) {
            return;
        }
        binding = PageEditFirstLevelMenuLensTapToShowIntroTutorialViewBinding.inflate(LayoutInflater.from(container.getContext()), container, true);
        binding.getRoot().setOnClickListener(this::onRootClick);
    }

    public void onEvent(Event e, ViewGroup c) {
        if (controller == null) {
            return;
        }
        if (controller.isShowing()) {
            inflateView(c);
            return;
        }
        if (binding != null) {
            c.removeView(binding.getRoot());
            // Nulling binding lets a later show inflate a new overlay instead of returning early
            // in inflateView.
            binding = null;
        }
    }

    public final void onRootClick(View v) {
        if (v == binding.getRoot()) {
            controller.onTipClick();
        }
    }

    public void setController(LensTapTip controller) {
        this.controller = controller;
    }

}
