package com.weltetec.depthEditor.app.commonViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.weltetec.depthEditor.databinding.LayoutScaleDoubleImageViewBinding;

/**
 * Two pictures side by side, before and after an effect, loaded from URLs. A press scales the pair
 * down a little; a tap runs the one click action.
 */
public class ScaleDoubleImageView extends RelativeLayout {

    private final LayoutScaleDoubleImageViewBinding binding;

    public ScaleDoubleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutScaleDoubleImageViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void loadBeforeAfter(String beforeUrl, String afterUrl) {
        Glide.with(binding.ivBefore).load(beforeUrl).into(binding.ivBefore);
        Glide.with(binding.ivAfter).load(afterUrl).into(binding.ivAfter);
    }

    public void setOneClickListener(Runnable action) {
        if (action == null) {
            setOnClickListener(null);
            return;
        }
        setOnClickListener(v -> action.run());
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        float scale = pressed ? 0.96f : 1f;
        binding.llEffectImage.animate().scaleX(scale).scaleY(scale).setDuration(100).start();
    }
}
