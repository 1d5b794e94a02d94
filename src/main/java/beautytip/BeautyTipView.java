package beautytip;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import weltarel.CameraWeltaRelState;
import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageCameraOverlayTipDorviLinViewBinding;

/**
 * The old camera's beauty tip: up while its state is on.
 */
public class BeautyTipView {

    public PageCameraOverlayTipDorviLinViewBinding binding;

    public CameraWeltaRelState state;

    public void setState(CameraWeltaRelState state) {
        this.state = state;
    }

    public void update(Event event, ViewGroup parent) {
        if (state == null) {
            return;
        }
        if (state.isEnabled()) {
            if (binding == null) {
                binding = PageCameraOverlayTipDorviLinViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
            }
            binding.tvTip.setText(R.string.camera_beauty_tip);
        } else if (binding != null) {
            parent.removeView(binding.getRoot());
            binding = null;
        }
    }
}
