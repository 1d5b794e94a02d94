package background;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.camera.overlay2.CameraToggle;

import com.weltetec.depthEditor.databinding.PageCameraOverlayTipDorviLinViewBinding;

/**
 * The background overlay of the old camera's feature view: up in the overlay's tip layout while its state is on,
 * removed when the state turns off.
 */
public class BackgroundOverlay {

    public PageCameraOverlayTipDorviLinViewBinding binding;

    public CameraToggle state;

    public void setState(CameraToggle state) {
        this.state = state;
    }

    public void updateView(ViewGroup parent) {
        if (state == null) {
            return;
        }
        if (state.isEnabled()) {
            if (binding == null) {
                binding = PageCameraOverlayTipDorviLinViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
            }
        } else if (binding != null) {
            parent.removeView(binding.getRoot());
            binding = null;
        }
    }
}
