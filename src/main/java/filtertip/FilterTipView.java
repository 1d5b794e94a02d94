package filtertip;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageCameraOverlayTipDorviLinViewBinding;

import mediatip.CameraMediaTipState;

/**
 * Shows the tip layer's short text tip while its state is on, and removes it when the state turns
 * off.
 */
public class FilterTipView {

    public PageCameraOverlayTipDorviLinViewBinding binding;

    public CameraMediaTipState module;

    public void setModule(CameraMediaTipState module) {
        this.module = module;
    }

    public void update(Event event, ViewGroup parent) {
        if (module == null) {
            return;
        }
        if (module.isEnabled()) {
            if (binding == null) {
                binding = PageCameraOverlayTipDorviLinViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
            }
            binding.tvTip.setText(module.getTextResId());
        } else if (binding != null) {
            parent.removeView(binding.getRoot());
            binding = null;
        }
    }
}
