/*
 * Shows the guide's cover page and forwards its back and next taps to a CoverClickListener, which
 * GuideController sets. It exposes the same clip hook as the content pages, so both kinds of page
 * animate alike.
 */
package app.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.weltetec.depthEditor.databinding.PageHomeGuideConverViewBinding;

public class GuideCoverView extends RelativeLayout {

    /**
     * Callbacks for the cover's two buttons; GuideController maps them to goToPrevious and
     * goToNext.
     */
    public interface CoverClickListener {
        void onBack();
        void onNext();
    }

    public PageHomeGuideConverViewBinding binding;
    public CoverClickListener listener;

    public GuideCoverView(Context context) {
        this(context, null);
    }

    public GuideCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = PageHomeGuideConverViewBinding.inflate(LayoutInflater.from(context), this, true);
        bindClickListeners();
    }

    public final void bindClickListeners() {
        binding.ivBack.setOnClickListener(this::onBackClicked);
        binding.ivNext.setOnClickListener(this::onNextClicked);
    }

    /**
     * With no listener set the tap is ignored; onNextClicked behaves the same way.
     */
    public final void onBackClicked(View view) {
        if (listener != null) {
            listener.onBack();
        }
    }

    public final void onNextClicked(View view) {
        if (listener != null) {
            listener.onNext();
        }
    }

    public void setClipRect(float left, float upTop, float rightBottom, float downTop) {
        binding.clClip.updateClipPath(left, upTop, rightBottom, downTop);
    }

    public void setCoverClickListener(CoverClickListener listener) {
        this.listener = listener;
    }
}
