/*
 * Overlay that asks whether to leave while an export runs. The stay and quit buttons forward to
 * the quit-exporting controller taken from the result page context. update shows or hides the
 * overlay from that controller's showing flag, and clicks on the root are consumed so the page
 * beneath does not react.
 */
package com.weltetec.depthEditor.app.page.result.view.quitExportingDialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import result.quit.QuitExportingController;
import com.weltetec.depthEditor.databinding.PageResultQuitExportingDialogBinding;

import com.weltetec.depthEditor.app.page.result.ResultPageContext;

/**
 * 退出「导出中」对话框
 */
public class QuitExportingDialog extends RelativeLayout {
    public PageResultQuitExportingDialogBinding binding;

    public QuitExportingController quitState;

    public QuitExportingDialog(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuitExportingDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = PageResultQuitExportingDialogBinding.inflate(LayoutInflater.from(context), this, true);

        // 拦截点击事件
        binding.getRoot().setOnClickListener(v -> {
            // 拦截点击事件
        });

        // Listeners are bound once here, but they read quitState at click time, so they act on
        // whichever controller the latest update stored.
        bindClickListeners();
    }

    // region binding listeners
    public final void bindClickListeners() {
        binding.rlStay.setOnClickListener(this::onCancelClicked);
        binding.rlQuit.setOnClickListener(this::onConfirmClicked);
    }
    // endregion

    // region on clicked
    private void onCancelClicked(View view) {
        // quitState stays null until the first update call, so a tap before then does nothing.
        if (quitState != null) {
            quitState.onStayClick();
        }
    }

    private void onConfirmClicked(View view) {
        if (quitState != null) {
            quitState.onQuitClick();
        }
    }
    // endregion

    public void update(ResultPageContext pageContext) {
        // The controller is replaced on every update and drives both the visibility and later
        // button clicks.
        quitState = pageContext.getQuitExportingController();

        if (!quitState.isShowing()) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
    }
}
