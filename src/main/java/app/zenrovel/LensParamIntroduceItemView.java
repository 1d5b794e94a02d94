/*
 * One introduction card: it inflates its binding into itself, shows a bean's name, description and
 * picture, and forwards Use and Cancel taps with the bound bean to an ItemActionListener. A
 * picture tap opens the page's picture preview with the bean's original picture, if a page context
 * has been set.
 */
package app.zenrovel;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import common.UrlUtil;

import com.accordion.pro.camera.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.lensParamIntroduce.bean.LensParamIntroduceBean;
import com.weltetec.depthEditor.databinding.PageEditLensParamIntroduceContentViewBinding;

import java.util.Collections;
import java.util.List;

public class LensParamIntroduceItemView extends RelativeLayout {

    public interface ItemActionListener {
        void onUse(LensParamIntroduceBean bean);
        void onCancel(LensParamIntroduceBean bean);
    }

    public PageEditLensParamIntroduceContentViewBinding binding;
    public LensParamIntroduceBean bean;
    public Context context;
    public ItemActionListener listener;
    public BaseEditPageContext pageContext;

    public LensParamIntroduceItemView(Context context) {
        this(context, null);
    }

    public LensParamIntroduceItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so each instance inflates its content at creation.
     */
    public LensParamIntroduceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        bindViews();
    }

    public final void bindViews() {
        // attachToRoot is true, so the inflated layout becomes a child of this view.
        binding = PageEditLensParamIntroduceContentViewBinding.inflate(
                LayoutInflater.from(context), this, true);

        binding.ivCancel.setOnClickListener(this::onCancelClicked);
        binding.tvUse.setOnClickListener(this::onUseClicked);
    }

    public final void onCancelClicked(View view) {
        // Taps before setListener are ignored; before bind the listener receives a null bean.
        if (listener != null) {
            listener.onCancel(bean);
        }
    }

    public final void onUseClicked(View view) {
        if (listener != null) {
            listener.onUse(bean);
        }
    }

    public final void onPicClicked(LensParamIntroduceBean bean, int position, View view) {
        // Without a page context there is no preview; otherwise the preview gets a one-item list
        // starting at index 0.
        if (pageContext != null) {
            List<String> pics = Collections.singletonList(bean.originalPictureUrl);
            pageContext.getLayerManager().getPicturePreview().show(pics, 0);
        }
    }

    public void bind(LensParamIntroduceBean bean, int position) {
        this.bean = bean;

        binding.tvParamDescribe.setText(bean.getLensParamDescribe());
        binding.tvParamName.setText(bean.getLensParamName());

        binding.ivCenterPic.setBackgroundColor(Color.parseColor("#19191B"));

        String picUrl = bean.pictureAssetUrl;
        // The stored asset URL goes through UrlUtil before loading, and the placeholder logo shows
        // until Glide finishes.
        picUrl = UrlUtil.resolveUrl(picUrl);
        RequestBuilder requestBuilder = Glide.with(binding.ivCenterPic).load(picUrl);
        ((RequestBuilder) requestBuilder.placeholder(R.drawable.store_lens_graphic_logo)).into(binding.ivCenterPic);

        // Each bind replaces the click listener, so the preview always uses the latest bean.
        binding.ivCenterPic.setOnClickListener(view -> onPicClicked(bean, position, view));
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public void setPageContext(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }
}
