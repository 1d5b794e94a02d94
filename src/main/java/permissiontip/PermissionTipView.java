/*
 * Shows the permission tip overlay while its model reports enabled, and removes it otherwise. The
 * title and content are refreshed from the model on each page event.
 */
package permissiontip;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageCameraOverlayTipPermissionTipViewBinding;

public class PermissionTipView {

    public PageCameraOverlayTipPermissionTipViewBinding binding;

    public PermissionTipModel presenter;

    public final void inflateView(ViewGroup rootView) {
        // The overlay is inflated once. It is attached to rootView and reused until removed.
        if (binding != null) {
            return;
        }
        binding = PageCameraOverlayTipPermissionTipViewBinding.inflate(
                LayoutInflater.from(rootView.getContext()), rootView, true
        );
    }

    public void onPageEvent(Event event, ViewGroup rootView) {
        if (presenter == null) {
            return;
        }
        // Visibility follows isEnabled from the model's DirtyFlag base, and the event itself is
        // ignored.
        if (presenter.isEnabled()) {
            inflateView(rootView);
            updateTexts();
        } else if (binding != null) {
            rootView.removeView(binding.getRoot());
            // Clearing the binding lets a later enable inflate a new overlay.
            binding = null;
        }
    }

    public void setPresenter(PermissionTipModel presenter) {
        this.presenter = presenter;
    }

    //----------------------------------------------------------------------------------------------

    public final void updateTexts() {
        // Requires a non-null binding, so it is only called after inflateView.
        binding.tvPermissionTipsTitle.setText(presenter.getTitle());
        binding.tvPermissionTipsContent.setText(presenter.getContent());
    }

}
