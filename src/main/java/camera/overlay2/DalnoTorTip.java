/*
 * Shows or removes a text tip with the number of saved photos, driven by a DalnoTorTimer. On each
 * update, while the timer runs, the view is inflated into the parent once and its text is
 * refreshed. Once the timer stops, the view is detached. update does nothing until setTimer has
 * been called.
 */
package camera.overlay2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageCameraOverlayTipDalnoTorTipViewBinding;

import app.context2.AppContextHolder;

import java.util.Locale;

public class DalnoTorTip {

    public PageCameraOverlayTipDalnoTorTipViewBinding binding;

    public DalnoTorTimer timer;

    public final void inflate(ViewGroup parent) {
        // A non-null binding means the view is already attached, so repeated updates while running
        // reuse it instead of adding another copy.
        if (binding != null) {
            return;
        }
        binding = PageCameraOverlayTipDalnoTorTipViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
    }

    public void update(Event event, ViewGroup parent) {
        if (timer == null) {
            return;
        }
        if (timer.isRunning()) {
            inflate(parent);
            showSavedCount();
        } else {
            PageCameraOverlayTipDalnoTorTipViewBinding binding = this.binding;
            if (binding == null) {
                return;
            }
            // Detaches the inflated root from the same parent it was attached to.
            parent.removeView(binding.getRoot());
            // Clearing the binding lets the next running update inflate a fresh view.
            this.binding = null;
        }
    }

    public void setTimer(DalnoTorTimer timer) {
        this.timer = timer;
    }

    /**
     * Requires a non-null binding and timer, which update ensures by inflating first.
     */
    public final void showSavedCount() {
        // The count is passed as a String into the localized format under Locale.US.
        binding.tvTip.setText(String.format(Locale.US,
                AppContextHolder.context.getString(R.string.camera_burst_toast_number_photos_saved),
                String.valueOf(timer.getCount())));
    }
}
