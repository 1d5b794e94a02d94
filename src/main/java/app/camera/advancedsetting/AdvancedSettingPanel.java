/*
 * Lazily attaches the advanced-settings overlay to a parent ViewGroup and sends clicks on four
 * rows to the presenter. onEvent asks the presenter whether the panel should show. If not, it
 * detaches the inflated root and drops the binding. If so, it inflates once and redraws every row
 * from SoundEffectManager state. A null binding means nothing is attached, and refreshVisibility
 * dereferences it, so it must run after inflateView. onEvent reads the presenter without a null
 * check, so setPresenter has to come first.
 */
package app.camera.advancedsetting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.camera.manager.SoundEffectManager;
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureAdvancedSettingViewBinding;

public class AdvancedSettingPanel {

    public AdvancedSettingPresenter presenter;
    public PageCameraOverlayFeatureAdvancedSettingViewBinding binding;

    public AdvancedSettingPanel() {
    }

    /**
     * The early return keeps repeated visible events from stacking duplicate views. Passing true
     * to inflate adds the root to the parent at once.
     */
    public final void inflateView(ViewGroup parent) {
        if (binding != null) {
            return;
        }
        binding = PageCameraOverlayFeatureAdvancedSettingViewBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                true
        );

        binding.rlAuxiliaryInfo.setOnClickListener(this::onClick);
        binding.rlLockExposureAndFocus.setOnClickListener(this::onClick);
        binding.ivBack.setOnClickListener(this::onClick);
        binding.rlAwbSwitch.setOnClickListener(this::onClick);
    }

    /**
     * The clicked view is matched by identity against the four bound rows, so clicks from any
     * other view do nothing. Clicks are also ignored while no presenter is set.
     */
    public final void onClick(View view) {
        if (presenter == null) {
            return;
        }
        if (view == binding.rlAuxiliaryInfo) {
            presenter.toggleAuxiliaryInfo();
        } else if (view == binding.rlLockExposureAndFocus) {
            presenter.toggleLockExposureAndFocus();
        } else if (view == binding.ivBack) {
            presenter.onBack();
        } else if (view == binding.rlAwbSwitch) {
            presenter.toggleAwbSwitch();
        }
    }

    public void onEvent(Event event, ViewGroup parent) {
        boolean visible = presenter.isVisible();
        if (!visible) {
            if (binding != null) {
                // Dropping the binding after removal lets the next visible event inflate a fresh
                // view.
                parent.removeView(binding.getRoot());
                binding = null;
            }
        } else {
            inflateView(parent);
            refreshVisibility();
        }
    }

    /**
     * Each setting drives a Sel/Nor pair that are always opposite. INVISIBLE keeps their layout
     * space. For example, a hidden lock gives Sel invisible and Nor visible. The AWB pair is
     * inverted, so useAwb true shows Sel.
     */
    public final void refreshVisibility() {
        boolean hide = SoundEffectManager.getInstance().isFocusAndExposureLockHidden();
        binding.rlLockExposureAndFocusSel.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
        binding.rlLockExposureAndFocusNor.setVisibility(hide ? View.VISIBLE : View.INVISIBLE);
        boolean hideInfo = SoundEffectManager.getInstance().isAuxiliaryInfoHidden();
        binding.rlAuxiliaryInfoSel.setVisibility(hideInfo ? View.INVISIBLE : View.VISIBLE);
        binding.rlAuxiliaryInfoNor.setVisibility(hideInfo ? View.VISIBLE : View.INVISIBLE);
        boolean useAwb = SoundEffectManager.getInstance().isUseSystemAwb();
        binding.rlAwbSwitchSel.setVisibility(!useAwb ? View.INVISIBLE : View.VISIBLE);
        binding.rlAwbSwitchNor.setVisibility(!useAwb ? View.VISIBLE : View.INVISIBLE);

        // GONE also removes the AWB group's space whenever the presenter reports not enabled.
        boolean awbEnabled = presenter.isEnabled();
        if (!awbEnabled) {
            binding.llAwbGroup.setVisibility(View.GONE);
        } else {
            binding.llAwbGroup.setVisibility(View.VISIBLE);
        }
    }

    public void setPresenter(AdvancedSettingPresenter presenter) {
        this.presenter = presenter;
    }
}
