/*
 * Shows export progress as a ring, a title, an icon and a percentage, redrawn from the result page
 * context's export state each time updateFromContext is called. A click listener on the root
 * consumes taps so the views underneath do not react while the overlay is shown.
 */
package com.weltetec.depthEditor.app.page.result.view.export;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import c.h.b.b.h.l.u.a.ExportProgressState;
import com.weltetec.depthEditor.databinding.PageResultExportProgressViewBinding;
import app.shader.DensityUtil;

import com.weltetec.depthEditor.app.page.result.ResultPageContext;

public class ExportProgressView extends RelativeLayout {
    public PageResultExportProgressViewBinding binding;

    public ExportProgressState progressState;

    public ExportProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExportProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.binding = PageResultExportProgressViewBinding.inflate(LayoutInflater.from(getContext()), this, true);

        this.binding.getRoot().setOnClickListener(v -> {
            // 拦截点击事件
        });

        this.binding.vProgress.setPaintStrokeWidth(DensityUtil.dp(4));
    }

    @SuppressLint("SetTextI18n")
    public void updateFromContext(ResultPageContext pageContext) {
        // The state is read again on every call and kept in the field. When it is not visible, the
        // view is hidden and no other view is touched.
        progressState = pageContext.getExportProgress();

        if (!progressState.isVisible()) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        binding.vProgress.setSweepAngelRatio(progressState.getProgress());
        binding.tvLoadingText.setText(progressState.getTitle());
        binding.ivIcon.setImageResource(progressState.getIconRes());
        // The progress is multiplied by 100 and cast to int, which truncates: 0.456 gives 45 and
        // the text 45%.
        binding.tvProgress.setText((int) (progressState.getProgress() * 100) + "%");
    }
}
