/*
 * Shows the save-location page on screen and relays taps to the presenter's select and exit
 * methods. onEvent drives it: while the presenter is visible, it inflates the views once and
 * redraws the check marks from the stored codes; once hidden, it removes the views and drops the
 * binding. The next time the page is shown, it is inflated fresh. Until setPresenter is called,
 * events have no effect.
 */
package camera.savesetting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureSaveSettingViewBinding;

import app.page.camerasetting.CameraSettingToggle;

public class SaveSettingPanel {
    /**
     * Null whenever the page is off screen; inflate and onEvent treat null as "not inflated".
     */
    public PageCameraOverlayFeatureSaveSettingViewBinding binding;
    public DeviceFeatureFlags presenter;

    public final void inflate(ViewGroup parent) {
        // Repeated events while visible reuse the existing views instead of adding a second copy
        // to the parent.
        if (binding != null) {
            return;
        }
        // Passing true attaches the root to the parent immediately, which is why the hide path
        // must remove it explicitly.
        binding = PageCameraOverlayFeatureSaveSettingViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
        // All seven listeners call the same onClick, which tells the views apart by reference.
        binding.rlBothPhoto.setOnClickListener(view -> {
            onClick(view);
        });
        binding.rlInCameraRollPhoto.setOnClickListener(view -> {
            onClick(view);
        });
        binding.rlInAppPhoto.setOnClickListener(view -> {
            onClick(view);
        });
        binding.rlBothVideo.setOnClickListener(view -> {
            onClick(view);
        });
        binding.rlInCameraRollVideo.setOnClickListener(view -> {
            onClick(view);
        });
        binding.rlInAppVideo.setOnClickListener(view -> {
            onClick(view);
        });
        binding.ivBack.setOnClickListener(view -> {
            onClick(view);
        });
    }

    /**
     * Each clicked view is matched by identity against the current binding's views; a view from a
     * removed binding matches none and is ignored.
     */
    public final void onClick(View v) {
        if (v == binding.rlInAppPhoto) {
            presenter.selectPhotoInApp();
        } else if (v == binding.rlInCameraRollPhoto) {
            presenter.selectPhotoCameraRoll();
        } else if (v == binding.rlBothPhoto) {
            presenter.selectPhotoBoth();
        } else if (v == binding.rlInAppVideo) {
            presenter.selectVideoInApp();
        } else if (v == binding.rlInCameraRollVideo) {
            presenter.selectVideoCameraRoll();
        } else if (v == binding.rlBothVideo) {
            presenter.selectVideoBoth();
        } else if (v == binding.ivBack) {
            presenter.exit();
        }
    }

    public void onEvent(Event event, ViewGroup container) {
        CameraSettingToggle presenter = this.presenter;
        if (presenter == null) {
            return;
        }
        if (presenter.isVisible()) {
            inflate(container);
            // Runs on every event while the page is visible, so the marks reflect the store as it
            // is after each selection.
            updateSelection();
        } else {
            PageCameraOverlayFeatureSaveSettingViewBinding binding = this.binding;
            if (binding != null) {
                // Removes the views and clears the reference together, so the next visible event
                // inflates new views instead of reusing detached ones.
                container.removeView(binding.getRoot());
                this.binding = null;
            }
        }
    }

    public void setPresenter(DeviceFeatureFlags presenter) {
        this.presenter = presenter;
    }

    public final void updateSelection() {
        // All six marks are hidden first and at most one per group is shown again; a stored code
        // outside 0 to 2 leaves that group with no mark.
        binding.ivAppSelectedPhoto.setVisibility(View.GONE);
        binding.ivBothSelectedPhoto.setVisibility(View.GONE);
        binding.ivCameraRollSelectedPhoto.setVisibility(View.GONE);
        binding.ivAppSelectedVideo.setVisibility(View.GONE);
        binding.ivBothSelectedVideo.setVisibility(View.GONE);
        binding.ivCameraRollSelectedVideo.setVisibility(View.GONE);
        if (DeviceFeatureFlags.isPhotoSavedToBoth()) {
            binding.ivBothSelectedPhoto.setVisibility(View.VISIBLE);
        } else if (DeviceFeatureFlags.isPhotoSavedInApp()) {
            binding.ivAppSelectedPhoto.setVisibility(View.VISIBLE);
        } else if (DeviceFeatureFlags.isPhotoSavedToCameraRoll()) {
            binding.ivCameraRollSelectedPhoto.setVisibility(View.VISIBLE);
        }
        if (DeviceFeatureFlags.isVideoSavedToBoth()) {
            binding.ivBothSelectedVideo.setVisibility(View.VISIBLE);
        } else if (DeviceFeatureFlags.isVideoSavedInApp()) {
            binding.ivAppSelectedVideo.setVisibility(View.VISIBLE);
        } else if (DeviceFeatureFlags.isVideoSavedToCameraRoll()) {
            binding.ivCameraRollSelectedVideo.setVisibility(View.VISIBLE);
        }
        // The two VIP badges sit on the "both" and "camera roll" rows, the same two options the
        // presenter gates on subscription for video.
        final boolean isSubscribed = BillingManager.getInstance().isSubscribed();
        if (isSubscribed) {
            binding.ivBothVip.setVisibility(View.GONE);
            binding.ivCameraRollVip.setVisibility(View.GONE);
        } else {
            binding.ivBothVip.setVisibility(View.VISIBLE);
            binding.ivCameraRollVip.setVisibility(View.VISIBLE);
        }
    }
}
