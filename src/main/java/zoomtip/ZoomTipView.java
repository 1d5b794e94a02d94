package zoomtip;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.camera.modules.CameraPageModules;
import app.zoom.ZoomController;
import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageCameraOverlayTipDorviLinViewBinding;

/**
 * The old camera's zoom tip: the zoom factor while the zoom control is up.
 */
public class ZoomTipView {

    public PageCameraOverlayTipDorviLinViewBinding binding;

    public CameraPageModules state;

    public void setState(CameraPageModules state) {
        this.state = state;
    }

    public void update(Event event, ViewGroup parent) {
        if (state == null) {
            return;
        }
        ZoomController zoom = state.pageContext.getManagerHub().zoomController;
        if (zoom.isZoomActive()) {
            if (binding == null) {
                binding = PageCameraOverlayTipDorviLinViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
            }
            binding.tvTip.setText(parent.getContext().getString(R.string.camera_zoom_tip, String.format(java.util.Locale.US, "%.1f", zoom.getCurrentZoom())));
        } else if (binding != null) {
            parent.removeView(binding.getRoot());
            binding = null;
        }
    }
}
