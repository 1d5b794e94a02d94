/*
 * Shows the saved-tip animation while its SaveTipTimer reports that the cooldown window is open,
 * and removes it afterwards; refresh picks between the two, and show inflates the view into the
 * given container.
 */
package app.savetip;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageResultSavedTipViewBinding;

/**
 * 保存面板
 */
public class TutorialPanel {
    // viewBinding
    public PageResultSavedTipViewBinding binding;
    // 保存计时器
    public SaveTipTimer timer;

    /**
     * 显示面板
     */
    public final void show(ViewGroup container) {
        // A non-null binding means the view is already attached, so repeated refreshes during the
        // window do not inflate a second copy.
        if (binding != null) return;

        binding = PageResultSavedTipViewBinding.inflate(LayoutInflater.from(container.getContext()), container, true);
        if (binding.serialFrameView.getModel() == null) {
            // Needs setTimer first; refresh checks for a timer, but a direct call to show does
            // not.
            binding.serialFrameView.setModel(timer.getCountdown(), null);
        }

        binding.serialFrameView.seekAndRefresh(0L);
        binding.serialFrameView.play();
    }

    /**
     * 绑定Timer
     */
    public void setTimer(SaveTipTimer timer) {
        this.timer = timer;
    }

    /**
     * 刷新显示
     */
    public void refresh(Event event, ViewGroup container) {
        if (timer == null)
            return;

        if (timer.isWithinCooldown()) {
            show(container);
        } else if (binding != null) {
            binding.serialFrameView.setModel(null, null);
            container.removeView(binding.getRoot());
            // Clearing the binding lets the next show inflate the view afresh.
            binding = null;
        }
    }
}
