/*
 * Overlay view that follows LensAdjustTapTip. On each page event it inflates the tip layout into
 * the container while the controller reports showing, and removes the layout otherwise. The text
 * comes from the controller's cached span, and a tap anywhere on the root dismisses the tip.
 */
package lens.tutorial;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageEditFirstLevelMenuLensCanAdjustTapToShowIntroTutorialViewBinding;

public class LensAdjustTapTipView {

    public LensAdjustTapTip controller;
    public PageEditFirstLevelMenuLensCanAdjustTapToShowIntroTutorialViewBinding binding;

    /**
     * inflateView calls controller.buildTipText, so it needs a controller; onEvent checks for null
     * before calling it.
     */
    public final void inflateView(ViewGroup container) {
        if (binding != null) {
            return;
        }
        binding = PageEditFirstLevelMenuLensCanAdjustTapToShowIntroTutorialViewBinding.inflate(LayoutInflater.from(container.getContext()), container, true);
        binding.vTipSelectAndTapToReadIntro.setText(controller.buildTipText(container.getContext()));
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
        // The listener is set only on the root, so clicks delivered here match this check.
        if (v == binding.getRoot()) {
            controller.onTipClick();
        }
    }

    public void setController(LensAdjustTapTip controller) {
        this.controller = controller;
    }

}
