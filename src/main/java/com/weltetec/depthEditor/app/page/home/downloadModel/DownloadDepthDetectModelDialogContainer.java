/*
 * Model-download dialog driven by HomePageContext events delivered on the main thread. The first
 * event takes the download controller from the context, and each event then matches visibility and
 * the status and progress texts to it. When the dialog first becomes visible, it records the
 * progress and checks it again two seconds later. If progress grew by less than 1, the controller
 * is told to retry and that the download stalled. The retry button calls retryDownload directly.
 */
package com.weltetec.depthEditor.app.page.home.downloadModel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.studio.depth.app.page.home.download.DownloadModelController;
import com.studio.depth.databinding.ViewDownloadModelDialogBinding;
import com.common.utils.thread.ThreadHelper;

import com.weltetec.depthEditor.app.page.home.HomePageContext;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下载AI模型
 */
public class DownloadDepthDetectModelDialogContainer extends RelativeLayout {

    public ViewDownloadModelDialogBinding binding;
    public DownloadModelController controller;

    public DownloadDepthDetectModelDialogContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadDepthDetectModelDialogContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = ViewDownloadModelDialogBinding.inflate(LayoutInflater.from(context), this, true);
        setupClickListener();
    }

    public final void setupClickListener() {
        binding.btnRetry.setOnClickListener(this::onRetryClicked);
    }

    public final void scheduleCheck() {
        // The progress is captured now so the delayed check can compare against it; the controller
        // must already be set, which onReceiveEvent ensures before calling this.
        double lastDeltaTime = controller.getProgress();
        // The check is posted on ThreadHelper's main handler rather than on this view, so it runs
        // two seconds later whatever the view's state is by then.
        ThreadHelper.mainHandler.postDelayed(() -> onDelayedCheck(lastDeltaTime), 2_000L);
    }

    // 两秒内进度几乎没有变化时视为下载停滞
    private void onDelayedCheck(double lastDeltaTime) {
        double deltaTime = controller.getProgress();
        // Example: 40.0 followed by 40.5 differs by 0.5 and triggers a retry, while 40.0 followed
        // by 41.0 differs by exactly 1 and does not.
        if (deltaTime - lastDeltaTime < 1) {
            controller.retryDownload();
            controller.onDownloadStalled();
        }
    }

    private void onRetryClicked(View v) {
        if (controller != null) {
            controller.retryDownload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(HomePageContext pageContext) {
        // The controller is looked up once and then kept, so later contexts don't replace it.
        if (controller == null) {
            controller = pageContext.getDownloadController();
        }

        boolean toVisible = controller.isVisible();
        boolean visible = getVisibility() == View.VISIBLE;
        if (toVisible) {
            // The stall check is scheduled only on the change to visible, giving one check per
            // appearance rather than one per event.
            if (!visible) {
                setVisibility(View.VISIBLE);
                scheduleCheck();
            }
            binding.tvStatus.setText(controller.getStatusText());
            binding.tvProgress.setText(controller.getProgressText());
        } else {
            setVisibility(View.GONE);
        }
    }

}
