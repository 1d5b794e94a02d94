/*
 * Shows one content page of the guide, bound from a GuideConfigModel: page number, title,
 * introduction text and a picture. The page sits inside a clip view whose clip the controller
 * steps frame by frame to animate page turns.
 */
package app.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.quickStartGuide.bean.GuideConfigModel;
import com.weltetec.depthEditor.databinding.PageHomeGuideContentlViewBinding;

public class GuideContentView extends RelativeLayout {
    public PageHomeGuideContentlViewBinding binding;

    public GuideContentView(Context context) {
        this(context, null);
    }

    public GuideContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = PageHomeGuideContentlViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void bindGuideConfig(GuideConfigModel config) {
        if (config == null) {
            return;
        }
        String icon = new String(Character.toChars(Integer.parseInt("1F600", 16)));
        binding.tvPageNumber.setText(config.pageNumber);
        binding.tvTitle.setText(config.getGuideTitle());
        binding.tvIntroduce.setText(config.getGuideIntroduce());
        Glide.with(binding.ivPreview)
            .load("file:///android_asset/" + config.getGuidePictureAssetUrl())
            .into(binding.ivPreview);
    }

    /**
     * Passes the four values straight to the clip view; the controller feeds it rows of
     * GuideState.CLIP_KEYFRAMES.
     */
    public void setClipRect(float left, float upTop, float rightBottom, float downTop) {
        binding.clClip.updateClipPath(left, upTop, rightBottom, downTop);
    }
}
