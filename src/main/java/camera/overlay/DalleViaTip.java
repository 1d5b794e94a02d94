/*
 * Shows or removes an overlay tip view in a container, following a GuideState. update inflates the
 * view once while the state is enabled and removes it when the state is disabled. Tapping the tip
 * resets the state, which disables it, so a later update removes the view. If the state reports
 * shown when the view is inflated, the guide image is repositioned.
 */
package camera.overlay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.shader.DensityUtil;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageCameraOverlayTipDalleViaView2Binding;

public class DalleViaTip {

    /**
     * update does nothing until setState has supplied a state.
     */
    public GuideState state;

    public PageCameraOverlayTipDalleViaView2Binding binding;

    public final void inflate(ViewGroup container) {
        // A non-null binding means the view is already attached, so repeated updates add no
        // duplicates.
        if (binding != null) {
            return;
        }

        // Passing true attaches the inflated root to container.
        binding = PageCameraOverlayTipDalleViaView2Binding.inflate(
                LayoutInflater.from(container.getContext()), container, true);

        if (state.isShown()) {
            ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(ConstraintLayout
                    .LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            // Places the guide image below guideline1, aligned to the end of clContainer, with 20
            // dp margins.
            lp.topToBottom = binding.guideline1.getId();
            lp.endToEnd = binding.clContainer.getId();
            lp.rightMargin = DensityUtil.dp2px(20.0F);
            lp.topMargin = DensityUtil.dp2px(20.0F);
            binding.ivGuide.setLayoutParams(lp);
        }

        binding.getRoot().setOnClickListener(this::onGuideClick);
    }

    public final void onGuideClick(View v) {
        state.reset();
    }

    public void update(Event e, ViewGroup container) {
        if (state == null) {
            return;
        }

        if (state.isEnabled()) {
            inflate(container);
        } else if (binding != null) {
            // The binding is dropped together with the view so the next enabled update inflates a
            // fresh one.
            container.removeView(binding.getRoot());
            binding = null;
        }
    }

    public void setState(GuideState state) {
        this.state = state;
    }
}
