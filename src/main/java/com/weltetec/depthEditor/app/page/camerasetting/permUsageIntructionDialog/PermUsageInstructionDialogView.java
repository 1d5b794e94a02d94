/*
 * Shows a titled instruction panel built from a PageToggleTip. setState stores the tip and refresh
 * applies it. Nothing happens while no tip is set, and a disabled tip hides the view. An enabled
 * tip inflates the layout on first use, fills the title and description from its text ids, shows
 * the view and raises it above its siblings. setState alone changes nothing on screen, so refresh
 * must follow it.
 */
package com.weltetec.depthEditor.app.page.camerasetting.permUsageIntructionDialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageCameraSettingPerUsageInstructionDialogViewBinding;

import app.tip.PageToggleTip;

public class PermUsageInstructionDialogView extends FrameLayout {

    public PageToggleTip instructionInfo;

    public PageCameraSettingPerUsageInstructionDialogViewBinding binding;

    public PermUsageInstructionDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PermUsageInstructionDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void inflateBinding() {
        // Inflation runs once; later calls reuse the existing binding.
        if (binding != null) {
            return;
        }

        binding = PageCameraSettingPerUsageInstructionDialogViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public void refresh(final Event event) {
        if (instructionInfo == null) {
            return;
        }

        if (!instructionInfo.isEnabled()) {
            // Returns before inflation, so a view whose tip is only ever disabled never inflates
            // its layout.
            setVisibility(View.GONE);
            return;
        }

        inflateBinding();

        binding.tvTitle.setText(instructionInfo.getTitleTextId());
        binding.tvDesc.setText(instructionInfo.getIntroTextId());

        setVisibility(View.VISIBLE);
        bringToFront();
    }

    public void setState(final PageToggleTip instructionInfo) {
        this.instructionInfo = instructionInfo;
    }
}
