/*
 * Loading overlay that inflates its content into itself and spins the icon with a loaded
 * animation. Being clickable, it consumes taps, so views beneath it do not receive them. Callers
 * can place and size the inner container and recolor the background.
 */
package com.weltetec.depthEditor.app.commonViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.databinding.CommonLoadingViewContentBinding;

public class CommonLoadingView extends FrameLayout {
    public CommonLoadingViewContentBinding binding;

    public CommonLoadingView(Context context) {
        this(context, null);
    }

    public CommonLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = CommonLoadingViewContentBinding.inflate(LayoutInflater.from(context), this, true);
        final Animation rotation = AnimationUtils.loadAnimation(context, R.anim.loading_animation_slow);
        // The animation starts only when the icon has none attached.
        if (binding.ivIcon.getAnimation() == null) {
            binding.ivIcon.startAnimation(rotation);
        }
        setClickable(true);
    }

    public void setInnerContainerLayout(int left, int top, int width, int height) {
        // The container's parent must supply margin layout params, or this cast throws
        // ClassCastException. left goes to the start margin, which is the right margin under a
        // right-to-left layout.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.rlInnerContainerView.getLayoutParams();
        layoutParams.setMarginStart(left);
        layoutParams.topMargin = top;
        layoutParams.width = width;
        layoutParams.height = height;
        binding.rlInnerContainerView.setLayoutParams(layoutParams);
    }

    public void setBgColor(int color) {
        binding.getRoot().setBackgroundColor(color);
    }
}
