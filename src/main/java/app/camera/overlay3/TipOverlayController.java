package app.camera.overlay3;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.databinding.PageCameraOverlayTipDorviLinViewBinding;

/**
 * The old camera's camera tip, refreshed from the overlay root alone: up while its state is on.
 */
public class TipOverlayController {

    public PageCameraOverlayTipDorviLinViewBinding binding;

    public TipOverlayState state;

    public void setState(TipOverlayState state) {
        this.state = state;
    }

    public void refresh(ViewGroup parent) {
        if (state == null) {
            return;
        }
        if (state.isEnabled()) {
            if (binding == null) {
                binding = PageCameraOverlayTipDorviLinViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
            }
            binding.tvTip.setText(R.string.camera_tip);
        } else if (binding != null) {
            parent.removeView(binding.getRoot());
            binding = null;
        }
    }
}
