/*
 * Overlay explaining why album permission is needed, with content taken from an AlbumPermissionTip
 * supplied through setState. On each state-change event it hides itself when the tip is not
 * showing. Otherwise it inflates its layout on first use, fills the title and description from the
 * tip's string resources, and raises itself above sibling views.
 */
package com.weltetec.depthEditor.app.page.album.permUsageInstructionDialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageHomePermUsageInstructionDialogViewBinding;

import app.permission.AlbumPermissionTip;

public class PermUsageInstructionDialogView extends FrameLayout {

    public PageHomePermUsageInstructionDialogViewBinding binding;
    public AlbumPermissionTip state;

    public PermUsageInstructionDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PermUsageInstructionDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onStateChanged(Event e) {
        // Events that arrive before setState are ignored and leave visibility as it is.
        if (state == null) {
            return;
        }
        if (!state.isShowing()) {
            setVisibility(GONE);
            return;
        }
        ensureViewsInflated();

        // The text is refreshed on every show, so a tip that changes its resources between events
        // is reflected.
        binding.tvTitle.setText(state.getTitleStringRes());
        binding.tvDesc.setText(state.getContentStringRes());

        setVisibility(VISIBLE);
        bringToFront();
    }

    public final void ensureViewsInflated() {
        // Inflation happens once, and later shows reuse the same binding.
        if (binding != null) {
            return;
        }
        binding = PageHomePermUsageInstructionDialogViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public void setState(AlbumPermissionTip state) {
        this.state = state;
    }
}
