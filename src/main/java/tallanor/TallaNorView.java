/*
 * Renders the export tip as an overlay and slides its top message into place. updateVisibility
 * mirrors controller.isVisible(). When visible, it inflates once, starts the slide-in animation
 * and sets the message text from the controller; otherwise it removes the root view and clears the
 * binding. The OK button forwards to controller.dismiss, which has no effect while the controller
 * is pinned.
 */
package tallanor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageEditOverlayExprotTallaNorBinding;

import app.util3.MathUtils;
import app.shader.DensityUtil;

/**
 * Controller对应的界面
 */
public class TallaNorView {

    public TallaNorController controller;
    public PageEditOverlayExprotTallaNorBinding binding;

    /**
     * Current vertical translation of the message container in pixels; it starts at -75dp and ends
     * at 0.
     */
    public int offsetY;
    /**
     * Set when the animation starts and not cleared anywhere here, so later visible updates do not
     * replay the slide-in.
     */
    public boolean animating;

    public final void inflateView(ViewGroup parent) {
        if (binding != null) return;

        binding = PageEditOverlayExprotTallaNorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
        binding.btnOk.setOnClickListener(this::onConfirmClick);
    }

    /**
     * 点击确定按钮
     */
    public final void onConfirmClick(View view) {
        TallaNorController controllerSafe = controller;
        if (controllerSafe != null) {
            controllerSafe.dismiss();
        }
    }

    /**
     * 动画每帧更新顶部提示的位移（从起始位移插值到 0）
     */
    public final void updateOffset(int startOffset, ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // For example, at 3x density startOffset is -225, so halfway through (value 0.5) the lerp
        // gives about -112, and at 1 it reaches 0.
        offsetY = MathUtils.lerpInt(startOffset, 0, value);

        // binding may be null if the overlay was removed mid-animation; offsetY is still tracked
        // in that case.
        if (binding != null) {
            binding.rlTopMsgContainer.setTranslationY(offsetY);

            // Snapping to exactly 0 near the end removes any residue left by the float-to-int
            // interpolation.
            if (MathUtils.FloatCompare.isNearlyEqual(value, 1)) {
                offsetY = 0;
                binding.rlTopMsgContainer.setTranslationY(offsetY);
            }
        }
    }

    public void updateVisibility(Event event, ViewGroup parent) {
        TallaNorController controllerSafe = controller;
        if (controllerSafe == null) return;

        if (controllerSafe.isVisible()) {
            // 显示视图
            inflateView(parent);

            // 播放顶部提示的动画
            startAnimation();

            // 更新提示消息文本
            binding.tvTopMsg.setText(controllerSafe.getMessage(parent.getContext()));
        } else {
            // 隐藏视图
            if (binding != null) {
                parent.removeView(binding.getRoot());
                binding = null;
            }
        }
    }

    public void setController(TallaNorController controller) {
        this.controller = controller;
    }

    /**
     * 开始顶部提示的动画
     */
    public final void startAnimation() {
        if (animating) return;

        animating = true;

        // Starts 75dp above the resting position; the update listener captures startOffset, so
        // every frame interpolates from the same value.
        int startOffset = offsetY = -DensityUtil.dpToPx(75.0F);
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(800);
        animator.addUpdateListener(animation -> updateOffset(startOffset, animation));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                // Guards against a view removed during the animation, and forces the offset to 0
                // in case the last frame's value stopped short of 1.
                if (binding == null) return;

                offsetY = 0;
                binding.rlTopMsgContainer.setTranslationY(offsetY);
            }
        });
        animator.start();
    }

}
