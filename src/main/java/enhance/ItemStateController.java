package enhance;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;
import app.camera.overlay2.CameraToggle;

import com.weltetec.depthEditor.databinding.PageCameraOverlayTipDorviLinViewBinding;

/**
 * The item state overlay of the old camera's feature view: up in the overlay's tip layout while its state is on,
 * removed when the state turns off.
 */
public class ItemStateController {

    public PageCameraOverlayTipDorviLinViewBinding binding;

    public CameraToggle state;

    public void setState(CameraToggle state) {
        this.state = state;
    }

    public void onReceiveEvent(Event event, ViewGroup parent) {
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
