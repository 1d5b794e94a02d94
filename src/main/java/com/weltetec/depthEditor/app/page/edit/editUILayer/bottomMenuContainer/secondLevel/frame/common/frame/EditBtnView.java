/*
 * FrameLayout that inflates a bound layout into itself and exposes setters for its icon, label,
 * selected state and circular progress.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.weltetec.depthEditor.databinding.RecycleItemEditBottomTuneLightParamItemBinding;

public class EditBtnView extends FrameLayout {
    public final RecycleItemEditBottomTuneLightParamItemBinding binding;

    public EditBtnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditBtnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this with attachToRoot true adds the inflated views as children of this
        // FrameLayout.
        binding = RecycleItemEditBottomTuneLightParamItemBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        );
    }

    public void setIcon(int drawableId) {
        binding.ivParamIcon.setImageResource(drawableId);
    }

    public void setLabel(int stringRedId) {
        binding.tvName.setText(stringRedId);
    }

    public void setStyleSelected(boolean selected) {
        // Selected state goes to both the name text and the rlParam container, so selector-based
        // styling on either follows it.
        binding.tvName.setSelected(selected);
        binding.rlParam.setSelected(selected);
    }

    public void updateProgress(boolean visible, boolean isTextProgress, String text, float sweepSize) {
        if (visible) {
            binding.circleProgress.setVisibility(VISIBLE);
            binding.tvProgress.setText(text);
            binding.circleProgress.setSweepAngelRatio(sweepSize);
        } else {
            // INVISIBLE rather than GONE keeps the progress view's space; text and sweep stay as
            // they were while hidden.
            binding.circleProgress.setVisibility(INVISIBLE);
        }
        // These two lines run whether or not progress is visible, so isTextProgress alone decides
        // whether the icon or the progress text shows.
        binding.ivParamIcon.setVisibility(isTextProgress ? INVISIBLE : VISIBLE);
        binding.tvProgress.setVisibility(isTextProgress ? VISIBLE : INVISIBLE);
    }
}
