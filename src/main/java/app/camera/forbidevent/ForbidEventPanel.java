/*
 * Shows one clickable overlay while the presenter reports enabled and removes it otherwise. A
 * click on it forwards to the presenter's toggleForbidEvent. A null binding means detached, and
 * inflateView does nothing while a view is attached.
 */
package app.camera.forbidevent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureForbidEventViewBinding;

public class ForbidEventPanel {
    public PageCameraOverlayFeatureForbidEventViewBinding binding;
    public ForbidEventPresenter presenter;

    public ForbidEventPanel() {
    }

    public final void inflateView(ViewGroup parent) {
        if (binding != null) {
            return;
        }
        binding = PageCameraOverlayFeatureForbidEventViewBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                true
        );
        binding.clManualMode.setOnClickListener(this::onManualModeClick);

    }

    public final void onManualModeClick(View view) {
        presenter.toggleForbidEvent();
    }

    public void onEvent(Event event, ViewGroup parent) {
        // Events arriving before a presenter is set are ignored, and any attached view is left as
        // is.
        if (presenter == null) {
            return;
        }
        boolean visible = presenter.isEnabled();
        if (visible) {
            inflateView(parent);
        } else {
            if (binding != null) {
                parent.removeView(binding.getRoot());
                binding = null;
            }
        }
    }

    public void setPresenter(ForbidEventPresenter presenter) {
        this.presenter = presenter;
    }
}
