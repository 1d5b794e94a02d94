/*
 * Depth-analysis progress dialog: an EventBus event on the main thread makes it match its
 * visibility and progress text to the model controller from the page context, and it starts a
 * looping animation when it first appears. When PerformanceRecorder is enabled, it also shows
 * memory use and elapsed time. These are refreshed from the recorder's update callback and from a
 * 100 ms repost chain. Events do nothing until setPageContext has supplied a controller.
 */
package com.weltetec.depthEditor.app.page.home.depthAnalysis;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.studio.depth.app.page.home.analysis.DepthAnalysisController;
import com.studio.depth.app.util.PerformanceRecorder;
import com.studio.depth.app.util.anim.AnimConfig;
import com.studio.depth.databinding.ViewDepthAnalysisDialogBinding;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.home.HomePageContext;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 深度信息分析对话框
 */
public class DepthAnalysisDialogContainer extends RelativeLayout {

    public final ViewDepthAnalysisDialogBinding binding;
    public DepthAnalysisController controller;

    public DepthAnalysisDialogContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DepthAnalysisDialogContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = ViewDepthAnalysisDialogBinding.inflate(LayoutInflater.from(context), this, true);
        PerformanceRecorder recorder = PerformanceRecorder.getInstance();
        // The callback is registered only if the recorder is already enabled when the view is
        // built; enabling it later adds no callback here.
        if (recorder.enabled) {
            recorder.addUpdateCallback(this::refreshIfVisible);
        }
    }

    public void setPageContext(HomePageContext pageContext) {
        if (pageContext != null) {
            controller = pageContext.getModelController();
        }
    }

    private void refreshIfVisible() {
        // Recorder updates are ignored while the dialog is detached or hidden, so text is only
        // rewritten when it can be seen.
        if (isAttachedToWindow() && getVisibility() == VISIBLE) {
            updateMemoryInfo();
        }
    }

    private void scheduleRefresh() {
        updateMemoryInfo();
    }

    public final void updateMemoryInfo() {
        PerformanceRecorder recorder = PerformanceRecorder.getInstance();
        if (recorder.enabled) {
            binding.tvTime.setVisibility(VISIBLE);
            binding.tvMemory.setVisibility(VISIBLE);
            // Example: usedMemoryMb 120 and peakMemoryMb 180 give two lines, one for current use
            // of 120MB and one for a peak of 180MB.
            binding.tvMemory.setText("当前已用内存：" + recorder.usedMemoryMb + "MB\n已用内存峰值:" + recorder.peakMemoryMb + "MB");
            // Elapsed time is wall-clock milliseconds since recorder.startTime; a start of 1000
            // and a current time of 3500 show 2500MS.
            binding.tvTime.setText("耗时： " + (System.currentTimeMillis() - recorder.startTime) + "MS");

            // Each call posts scheduleRefresh 100 ms later, and scheduleRefresh calls this method
            // again, so while the recorder stays enabled the readout repeats about ten times a
            // second.
            postDelayed(this::scheduleRefresh, 100L);
        }
    }


    //深度分析
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Event event) {
        if (controller == null) return;

        boolean toVisible = controller.isVisible();
        boolean visible = getVisibility() == VISIBLE;
        if (toVisible) {
            // The animation is set up and started only on the change from hidden to visible, so
            // repeated events while the dialog shows don't restart it.
            if (!visible) {
                final AnimConfig animOption = new AnimConfig("ai150");
                binding.animView.setAnimConfig(animOption, null);
                binding.animView.setLoop(true);
                binding.animView.play();
                setVisibility(VISIBLE);
            }
            binding.tvProgress.setText(controller.getProgressText());

            updateMemoryInfo();
        } else {
            // The config is cleared on every hide, so the next show builds it again in the branch
            // above.
            binding.animView.setAnimConfig(null, null);
            setVisibility(GONE);
        }

    }
}
