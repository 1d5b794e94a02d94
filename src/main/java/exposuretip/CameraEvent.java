package exposuretip;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import cameralist.CameraListModule;
import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageCameraOverlayTipDorviLinViewBinding;

/**
 * The old camera's exposure tip: up while the list module it follows is active.
 */
public class CameraEvent {

    public PageCameraOverlayTipDorviLinViewBinding binding;

    public CameraListModule state;

    public void setModule(CameraListModule state) {
        this.state = state;
    }

    public void update(Event event, ViewGroup parent) {
        if (state == null) {
            return;
        }
        if (state.isActive()) {
            if (binding == null) {
                binding = PageCameraOverlayTipDorviLinViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
            }
            binding.tvTip.setText(R.string.camera_exposure_tip);
        } else if (binding != null) {
            parent.removeView(binding.getRoot());
            binding = null;
        }
    }
}
