/*
 * A top information strip that inflates its layout binding and shows one of two things: a single
 * unfold icon, or a horizontally swipeable panel with two channel meters, FPS, storage and battery
 * text. Each click calls a NoiseLevelMonitor method, then refresh, then the matching
 * AssistActionListener callback. refresh syncs the model's mode and picks which views to show. In
 * the panel branch it also passes the three Runnables and a noise-level listener to the model, and
 * starts or stops monitoring.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.topMenuView.topAssistView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.DefaultLifecycleObserver;

import app.shader.DensityUtil;

import com.weltetec.depthEditor.databinding.PageCameraTopAssistViewBinding;

import assist.NoiseLevelMonitor;

import gesture.TouchGestureListener;

/**
 * TopAssistView
 *
 * 顶部辅助信息视图
 */
public class TopAssistView extends RelativeLayout implements DefaultLifecycleObserver {
    public PageCameraTopAssistViewBinding binding;

    public NoiseLevelMonitor model = new NoiseLevelMonitor();
    public Runnable deleteAction;
    /**
     * Holds the value last passed to refresh. Clicks pass it back in, so they keep the current
     * fold state.
     */
    public boolean folded;
    public AssistActionListener listener;
    public Runnable foldAction;
    public Runnable unfoldAction;
    public int fps;
    public TopAssistView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    public TopAssistView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = PageCameraTopAssistViewBinding.inflate(LayoutInflater.from(context), this, true);
        // Field initializers run before the constructor body, so swipeListener already exists
        // here.
        binding.scrollView.setOnTouchListener(swipeListener::onTouch);
        bindClicks();
    }

    public final void bindClicks() {
        binding.ivFold.setOnClickListener(this::onClick);
        binding.ivUnfold.setOnClickListener(this::onClick);
        binding.rlDelete.setOnClickListener(this::onClick);
        binding.rlHide.setOnClickListener(this::onClick);
        binding.tvNoPermission.setOnClickListener(this::onClick);
    }

    /**
     * Both channel meters show the same value, read from the model.
     */
    public final void onChannelUpdate(Float level) {
        binding.leftChannel.setLevel(model.getNoiseLevel());
        binding.rightChannel.setLevel(model.getNoiseLevel());
    }

    public final TouchGestureListener swipeListener = new TouchGestureListener() {
        @Override
        public void onScroll(View view, MotionEvent e, float totalX, float totalY, float diffX, float diffY) {
            // A horizontal move above 25 scrolls back to the start, and one below -25 scrolls 60dp
            // right. Smaller moves leave the panel where it is.
            if (diffX > 25) {
                binding.scrollView.smoothScrollTo(0, 0);
            } else if (diffX < -25) {
                binding.scrollView.smoothScrollTo(DensityUtil.dp(60), 0);
            }
        }
    };

    public void onClick(View v) {
        if (model == null) return;
        if (v == binding.ivFold) {
            model.enterVideoMode();
            // For ivFold the listener runs before refresh; for the other buttons it runs after.
            if (listener != null) listener.onFold();
            refresh(folded);
        } else if (v == binding.ivUnfold) {
            model.enterPhotoMode();
            refresh(folded);
            if (listener != null) listener.onUnfold();
        } else if (v == binding.rlDelete) {
            model.onSpecialModeEntered();
            refresh(folded);
            if (listener != null) listener.onDelete();
        } else if (v == binding.rlHide) {
            model.resetVideoMode();
            refresh(folded);
            if (listener != null) listener.onUnfold();
        } else if (v == binding.tvNoPermission) {
            model.requestAudioPermission();
        }
        // Every click returns the panel to its start position.
        binding.scrollView.scrollTo(0, 0);
    }

    public void startMonitor() {
        model.startMonitoring();
    }

    public void stopMonitor() {
        model.stopMonitoring();
    }

    /**
     * Monitoring runs only when this flag and folded are both true. Setting it does nothing until
     * the next refresh.
     */
    public boolean openAudioMonitor;

    @SuppressLint("SetTextI18n")
    public void refresh(boolean folded) {
        model.syncMode();
        this.folded = folded;

        if (model.isAudioModeActive()) {
            binding.scrollView.setVisibility(GONE);
            if (model.isSpecialMode()) {
                binding.ivUnfold.setVisibility(GONE);
            } else {
                binding.ivUnfold.setVisibility(VISIBLE);
            }
        } else {
            // The callbacks are reassigned on each refresh, so Runnables set after construction
            // still reach the model.
            model.guideShownCallback = foldAction;
            model.deniedCallback = unfoldAction;
            model.grantedCallback = deleteAction;
            model.noiseLevelListener = level -> onChannelUpdate(level);

            binding.ivUnfold.setVisibility(GONE);
            binding.scrollView.setVisibility(VISIBLE);

            if (openAudioMonitor && folded) {
                model.startMonitoring();
            } else {
                model.stopMonitoring();
            }
            if (model.hasAudioPermission()) {
                binding.tvNoPermission.setVisibility(GONE);
                binding.leftChannel.setVisibility(VISIBLE);
                binding.rightChannel.setVisibility(VISIBLE);
            } else {
                binding.tvNoPermission.setVisibility(VISIBLE);
                binding.leftChannel.setVisibility(GONE);
                binding.rightChannel.setVisibility(GONE);
            }
            binding.leftChannel.setLevel(model.getNoiseLevel());
            binding.rightChannel.setLevel(model.getNoiseLevel());

            binding.tvFps.setText(fps + "FPS");

            // The early return means storage and battery text is filled once, before
            // markDismissed. FPS and the meters update on every refresh.
            if (model.isDismissed()) return;
            binding.tvRam.setText(model.getAvailableStorage());
            binding.tvBattery.setText(model.getBatteryLevel());
            model.markDismissed();
        }
    }

    /**
     * Sets both meters directly, without going through the model.
     */
    public void setAudioLevel(float level) {
        binding.leftChannel.setLevel(level);
        binding.rightChannel.setLevel(level);
    }

    public void setFps(int fps) {
        // Only stores the value. The FPS text changes on the next refresh.
        this.fps = fps;

    }

    public void setOpenAudioMonitor(boolean openAudioMonitor) {
        this.openAudioMonitor = openAudioMonitor;
    }

    public interface AssistActionListener {
        void onFold();

        void onUnfold();

        void onDelete();
    }
}
