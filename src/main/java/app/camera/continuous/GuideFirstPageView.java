/*
 * Intro page of the burst guide, whose start button runs a task supplied by the controller.
 */
package app.camera.continuous;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureDalnoTorGuideFirstPageViewBinding;

public class GuideFirstPageView extends RelativeLayout {

    /**
     * Set by the controller to jump to the timer page; a tap does nothing while it is null.
     */
    public Runnable startTask;
    public PageCameraOverlayFeatureDalnoTorGuideFirstPageViewBinding binding;

    public GuideFirstPageView(Context context) {
        this(context, null);
    }

    public GuideFirstPageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideFirstPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = PageCameraOverlayFeatureDalnoTorGuideFirstPageViewBinding.inflate(LayoutInflater.from(context), this, true);
        // Clicks are wired in the constructor, so setStartTask may be called any time before the
        // tap.
        bindClicks();
    }

    public final void bindClicks() {
        binding.llStart.setOnClickListener(this::onStartClicked);
    }

    public final void onStartClicked(View view) {
        if (startTask != null) {
            startTask.run();
        }
    }

    public void setStartTask(Runnable task){
        this.startTask = task;
    }
}
