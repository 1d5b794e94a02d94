/*
 * Adds a tip overlay to the given parent or removes it, following the presenter's enabled state on
 * each event. The view is inflated at most once per showing and filled with the presenter's cached
 * tip text. A tap anywhere on the overlay goes to the presenter.
 */
package guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageCameraOverlayTipDalleViaView1Binding;

public class DalleViaTipView {

    public CameraSwitchGuideTip presenter;
    public PageCameraOverlayTipDalleViaView1Binding binding;

    public void onEvent(Event event, ViewGroup parent) {
        if (presenter != null) {
            if (presenter.isEnabled()) {
                show(parent);
            } else if (binding != null) {
                parent.removeView(binding.getRoot());
                binding = null;
            }

        }
    }

    public final void show(ViewGroup parent) {
        if (binding != null) {
            return;
        }
        binding = PageCameraOverlayTipDalleViaView1Binding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
        // Calls presenter without a null check, so show needs a presenter to be set first.
        binding.tvTip.setText(presenter.getTipText());
        binding.getRoot().setOnClickListener(v -> {
            onTipClick(v);
        });
    }

    public final void onTipClick(View v) {
        // This only disables the presenter; the view stays in place until the next onEvent finds
        // the presenter disabled and removes it.
        presenter.dismissTip();
    }

    public void setPresenter(CameraSwitchGuideTip presenter) {
        this.presenter = presenter;
    }
}
