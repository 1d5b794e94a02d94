/*
 * Attaches an overlay to a container while its ManualModeViewModel is enabled, and animates the
 * clManualMode panel between its resting place and a shrunken position near the bottom bar.
 * onEvent inflates or removes the overlay. show then picks which shoot icons are visible and posts
 * either the hide or the show animation. Each animation lasts 300 ms, and when it ends a listener
 * calls back into the view model, which calls disable().
 */
package ui.camera;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureFilterButtonAnimationViewBinding;

import app.util3.MathUtils;

public class FilterButtonOverlay {
    public PageCameraOverlayFeatureFilterButtonAnimationViewBinding binding;
    /**
     * Set through setViewModel; onEvent ignores every event while it is null.
     */
    public ManualModeViewModel viewModel;

    /**
     * Static accessor that HideAnimatorListener and ShowAnimatorListener use to reach the view
     * model.
     */
    public static ManualModeViewModel getViewModel(FilterButtonOverlay overlay) {
        return overlay.viewModel;
    }

    public void setViewModel(ManualModeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void onEvent(Event event, ViewGroup rootContainer) {
        if (viewModel == null) return;
        if (viewModel.isEnabled()) {
            show(rootContainer);
        } else if (binding != null) {
            rootContainer.removeView(binding.getRoot());
            binding = null;
        }
    }

    public final void show(ViewGroup rootContainer) {
        if (binding != null) return;

        binding = PageCameraOverlayFeatureFilterButtonAnimationViewBinding.inflate(
                LayoutInflater.from(rootContainer.getContext()),
                rootContainer,
                true
        );

        // When manual mode is available only vDalnoTor is shown; otherwise exactly one of the
        // photo or video shoot icons is visible, chosen by the current video mode.
        if (viewModel.isManualModeAvailable()) {
            binding.vDalnoTor.setVisibility(View.VISIBLE);
            binding.ivShootCamera.setVisibility(View.GONE);
            binding.ivShootVideo.setVisibility(View.GONE);
        } else {
            binding.ivShootCamera.setVisibility(viewModel.isVideoMode() ? View.GONE : View.VISIBLE);
            binding.ivShootVideo.setVisibility(viewModel.isVideoMode() ? View.VISIBLE : View.GONE);
            binding.vDalnoTor.setVisibility(View.GONE);
        }

        // An active manual mode plays the shrinking animation, and otherwise the growing one.
        if (viewModel.isManualModeActive()) {
            resetAndHide();
        } else {
            resetAndShow();
        }
    }

    public final void resetAndHide() {
        // Kept invisible until the posted animation sets its start state; post defers the start so
        // getHeight and getTop are read on a later UI message rather than immediately after
        // inflation, when they can still be 0.
        binding.clManualMode.setVisibility(View.INVISIBLE);
        binding.clBottomPanel.post(this::startHideAnimation);
    }


    public final void resetAndShow() {
        binding.clManualMode.setVisibility(View.INVISIBLE);
        binding.clBottomPanel.post(this::startShowAnimation);
    }


    public final void startHideAnimation() {
        // The overlay may have been removed between posting and running.
        if (binding == null) return;
        // half of the height lost when the panel is scaled down
        final float centerY = binding.clManualMode.getHeight() * 0.48108107f / 2.0f;
        // Worked example: a panel height of 370 and a bar top of 1000 give centerY ≈ 89.0 and
        // endTranslationY ≈ 911.0.
        final float endTranslationY = binding.clBottomBar.getTop() - centerY;
        binding.clManualMode.setVisibility(View.VISIBLE);
        // Runs a fraction from 0 to 1 over 300 ms; the update listener maps it to scale and
        // translation, and the end listener notifies the view model.
        final ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(300);
        animator.addUpdateListener((animation) -> updateHideAnimation(endTranslationY, animation));
        animator.addListener(new HideAnimatorListener(this));
        animator.start();
    }

    public final void updateHideAnimation(float endTranslationY, ValueAnimator animation) {
        final float frac = (float) animation.getAnimatedValue();
        // Scale falls from 1 to 1 - 0.48108107 = 0.51891893 while translation moves linearly from
        // 0 to endTranslationY; at frac 0.5 the scale is about 0.7595.
        final float scale = 1.0f - frac * 0.48108107f;
        final float translate = MathUtils.lerp(0, endTranslationY, frac);
        binding.clManualMode.setTranslationY(translate);
        binding.clManualMode.setScaleX(scale);
        binding.clManualMode.setScaleY(scale);
    }

    public final void startShowAnimation() {
        if (binding == null) return;
        // half of the height lost when the panel is scaled down
        final float centerY = binding.clManualMode.getHeight() * 0.48108107f / 2.0f;
        final float endTranslationY = binding.clBottomBar.getTop() - centerY;
        // Starts from the same shrunken scale the hide animation ends on, so the two run as mirror
        // images.
        final float endScale = 0.51891893f;
        binding.clManualMode.setVisibility(View.VISIBLE);
        binding.clManualMode.setScaleY(endScale);
        binding.clManualMode.setScaleX(endScale);
        final ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(300);
        animator.addUpdateListener((animation) -> updateShowAnimation(endTranslationY, animation));
        animator.addListener(new ShowAnimatorListener(this));
        animator.start();
    }

    public final void updateShowAnimation(float endTranslationY, ValueAnimator animation) {
        final float frac = (float) animation.getAnimatedValue();
        // Inverse of the hide mapping: scale grows from 0.51891893 back to 1, and translation
        // returns from endTranslationY to 0.
        final float scale = frac * 0.48108107f + 0.51891893f;
        final float translate = MathUtils.lerp(endTranslationY, 0, frac);
        binding.clManualMode.setTranslationY(translate);
        binding.clManualMode.setScaleX(scale);
        binding.clManualMode.setScaleY(scale);
    }
}
