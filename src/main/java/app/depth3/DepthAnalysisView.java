/*
 * Shows and removes a loading overlay for depth analysis, driven by a presenter whose state it
 * reads on each event. onReceiveEvent inflates the overlay while the presenter reports loading,
 * fills the loading and estimated-time texts, and tears the overlay down once loading ends.
 * Whether binding is null is the state every other method checks. When the debug flags allow, a
 * self-reposting loop refreshes memory and elapsed-time readouts every 100 ms until the binding is
 * cleared. setPresenter must run first, or events and clicks are ignored.
 */
package app.depth3;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager;
import com.weltetec.depthEditor.app.serviceManager.ServiceFlags;
import com.weltetec.depthEditor.databinding.PageHomeDepthAnalysisDialogContainerContentBinding;

import java.util.Locale;

import app.util2.ScreenUtils;

import org.greenrobot.eventbus.ThreadMode;

import app.events.EventHandler;

public class DepthAnalysisView {

    public DepthAnalysisService presenter;
    /**
     * Non-null exactly while the overlay is attached to the container: inflate sets it and
     * onReceiveEvent clears it.
     */
    public PageHomeDepthAnalysisDialogContainerContentBinding binding;

    public final void inflate(ViewGroup container) {
        // Returning early when already inflated means repeated loading events reuse one overlay
        // instead of stacking another in the container.
        if (binding != null) {
            return;
        }
        binding = PageHomeDepthAnalysisDialogContainerContentBinding.inflate(LayoutInflater.from(container.getContext()), container, true);
        binding.btnWhyTakeLong.setOnClickListener(this::onWhyTakeLongClick);
        binding.lottieAnimView.playAnimation();
        if (!ServiceFlags.debugEnabled) {
            return;
        }
        RenderDebugManager manager = RenderDebugManager.getInstance();
        if (!manager.enabled) {
            return;
        }
        // The memory listener is registered only when both the global debug flag and the debug
        // manager are enabled.
        manager.setMemoryListener(this::onEngineReady);
    }

    public final void onEngineReady() {
        // This returns when no binding exists, so showDebugInfo runs from here only while the
        // overlay is inflated.
        if (binding == null) {
            return;
        }
        showDebugInfo();
    }

    public final void refreshDebugInfo() {
        showDebugInfo();
    }

    public final void onWhyTakeLongClick(View v) {
        if (presenter == null) {
            return;
        }
        // Clicks from any view other than the explanation button are ignored.
        if (v != binding.btnWhyTakeLong) {
            return;
        }
        // Asks the presenter to release its resources when the explanation button is pressed.
        presenter.releaseResources();
    }

    public void setPresenter(DepthAnalysisService presenter) {
        this.presenter = presenter;
    }

    public final void showDebugInfo() {
        if (binding == null) {
            return;
        }
        RenderDebugManager manager = RenderDebugManager.getInstance();
        if (!manager.enabled) {
            return;
        }
        // The readouts show current and peak memory in MB from the debug manager, and the
        // milliseconds elapsed since its startTime.
        binding.tvDebugTime.setVisibility(View.VISIBLE);
        binding.tvDebugMem.setVisibility(View.VISIBLE);
        binding.tvDebugMem.setText("当前已用内存：" + manager.curMemory + "MB\n已用内存峰值:" + manager.maxUsedMemory + "MB");
        binding.tvDebugTime.setText("耗时： " + (System.currentTimeMillis() - manager.startTime) + "MS");
        // Reposting through refreshDebugInfo keeps the readouts updating every 100 ms. The chain
        // stops on the first run that finds binding null or the manager disabled.
        binding.getRoot().postDelayed(this::refreshDebugInfo, 100);
    }

    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Event event, ViewGroup container) {
        if (presenter == null) {
            return;
        }
        // Once loading has finished, the overlay is removed and the memory listener is replaced
        // with a no-op, so later engine callbacks do nothing. If no overlay exists, the method
        // just returns.
        if (!presenter.isLoading()) {
            if (binding != null) {
                binding.lottieAnimView.cancelAnimation();
                container.removeView(binding.getRoot());
                binding = null;
                RenderDebugManager.getInstance().setMemoryListener(() -> { });
            }
            return;
        }
        // Safe to call on every loading event, because inflate returns at once when the overlay
        // already exists.
        inflate(container);
        binding.tvLoadingText.setText(presenter.getLoadingText());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.tvLoadingText.getLayoutParams();
        boolean estimateTimeAvailable = presenter.isDepthAvailable();
        if (estimateTimeAvailable) {
            binding.tvEstimateTime.setVisibility(View.VISIBLE);
            String text = container.getContext().getString(R.string.page_edit_import_estimated_time);
            String level = String.valueOf(presenter.getResolutionLevel());
            text = String.format(Locale.US, text, level);
            // The colour span runs from the first occurrence of the level's digits to the end of
            // the text. For level 3, everything from the first "3" onward is tinted.
            int index = text.indexOf(level);
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#eea135")), index, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.tvEstimateTime.setText(spannableString);
            binding.btnWhyTakeLong.setVisibility(View.VISIBLE);
            // The loading text sits 8 dp below its anchor when the estimate line is shown, and 30
            // dp below when the line is hidden.
            layoutParams.topMargin = ScreenUtils.dpToPx(8.0f);
            // The explanation button stays visible only while the presenter reports idle.
            if (!presenter.isIdle()) {
                binding.btnWhyTakeLong.setVisibility(View.GONE);
            }
        } else {
            binding.tvEstimateTime.setVisibility(View.GONE);
            binding.btnWhyTakeLong.setVisibility(View.GONE);
            layoutParams.topMargin = ScreenUtils.dpToPx(30.0f);
        }
        binding.tvLoadingText.setLayoutParams(layoutParams);
        if (!ServiceFlags.debugEnabled) {
            return;
        }
        showDebugInfo();
    }
}
