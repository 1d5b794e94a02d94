/*
 * Adds the front-flash overlay view to the parent while the presenter reports enabled and removes
 * it otherwise.
 */
package app.page.frontflash;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureFrontFlashViewBinding;

public class FrontFlashOverlay {

    public FrontFlashPresenter presenter;
    public PageCameraOverlayFeatureFrontFlashViewBinding binding;

    public void setPresenter(FrontFlashPresenter presenter) {
        this.presenter = presenter;
    }

    public final void inflateView(ViewGroup parent) {
        if (this.binding != null) {
            return;
        }
        this.binding = PageCameraOverlayFeatureFrontFlashViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
    }

    /**
     * e is not read; without a presenter nothing changes.
     */
    public void refresh(Event e, ViewGroup parent) {
        if (presenter == null) {
            return;
        }

        if (!presenter.isEnabled()) {
            if (binding != null) {
                // Clearing binding lets the next enabled refresh inflate a new view.
                parent.removeView(binding.getRoot());
                binding = null;
            }
            return;
        }

        // inflateView returns early once inflated, so repeated refreshes keep one overlay.
        inflateView(parent);

    }
}
