/*
 * Shows a single blur ruler for LowLevelApertureController. A touch on the ruler runs
 * onPrepareHide and activate2, each selected value is parsed and passed to applyBlur, and lifting
 * the finger calls deactivate2. onDataEvent writes the controller's current blur back onto the
 * ruler. The binding is inflated once and dropped on removal, the same way as in the aperture
 * menu.
 */
package app.aperture;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.ruler.RulerView;
import com.weltetec.depthEditor.databinding.PageEditBottomMenuLowLevelApertureViewBinding;

import app.panel.tool.GestureToolPanel;

public class LowLevelApertureMenuPage extends GestureToolPanel<LowLevelApertureController> {
    public PageEditBottomMenuLowLevelApertureViewBinding binding;

    public final void bindRuler() {
        bindTouch(binding.ivTouchBar);
        // Labels run 0 to 99 and are integers, because onRulerValueChanged parses them with
        // Integer.parseInt.
        binding.ruler.setRange(0, 99, 1);
        binding.ruler.setNeedToDrawLongLineText(false);
        binding.ruler.setScrollSelectedListener(this::onRulerValueChanged);
        binding.ruler.setTouchCallback(new RulerView.TouchCallback() {
            // Closes the blur session that onTouchStart opened; without a matching activate2, the
            // controller reports a failure.
            @Override
            public void onTouchEnd() {
                LowLevelApertureController controller = getController();
                if (controller != null) {
                    controller.deactivate2();
                }
            }

            @Override
            public void onTouchStart() {
                LowLevelApertureController controller = getController();
                if (controller != null) {
                    onPrepareHide();
                    controller.activate2();
                }
            }
        });
    }

    /**
     * The ruler gives its selection as a string; a non-numeric label would make parseInt throw
     * before the controller is called.
     */
    public final void onRulerValueChanged(String blurValue) {
        int value = Integer.parseInt(blurValue);
        LowLevelApertureController controller = getController();
        if (controller != null) {
            controller.applyBlur(value);
        }
    }

    @Override
    public void onDataEvent(Event event, LowLevelApertureController presenter) {
        if (binding == null) return;

        // Keeps the ruler in step with the controller's blur, for example after an undo changes
        // it.
        int value = presenter.getBlur2();
        binding.ruler.setCurrentItem(String.valueOf(value));
    }

    @Override
    public void onPanelRemoved(ViewGroup parent) {
        if (binding == null) return;
        parent.removeView(binding.getRoot());
        binding = null;
    }

    @Override
    public View createView(ViewGroup parent) {
        // Reuses the existing root so the ruler's listeners are wired only once.
        if (binding != null) return binding.getRoot();
        binding = PageEditBottomMenuLowLevelApertureViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
        bindRuler();
        return binding.getRoot();
    }
}
