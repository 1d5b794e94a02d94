/*
 * Binds a lens content card, inflated from page_edit_lens_introduce_content_view, whose
 * RelativeLayout root holds eleven required children. These are images, a tips row, a horizontal
 * scroll view and several text views. inflate builds the layout and passes the root to bind. bind
 * resolves each child id in a fixed order and returns a fully populated binding only when all of
 * them exist. A failed lookup ends the sequence and reports that view's resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditZentaRelContentViewBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView ivCancel;

    public final ImageView ivCenterPic;

    public final ImageView ivLensThumb;

    public final LinearLayout llDescribeTips;

    /**
     * A HorizontalScrollView here, unlike the vertical ScrollView in the parameter content
     * binding, so a layout swap between the two fails with ClassCastException at lookup.
     */
    public final HorizontalScrollView scrollView;

    public final AppUILightTextView tvDescribe;

    public final AppUIMediumTextView tvLensName;

    /**
     * The three tip views are separate required fields, so removing any one of them from the
     * layout makes bind fail rather than leaving a null field.
     */
    public final AppUILightTextView tvTip1;

    public final AppUILightTextView tvTip2;

    public final AppUILightTextView tvTip3;

    public final AppUIRegularTextView tvUse;

    private PageEditZentaRelContentViewBinding(RelativeLayout rootView, ImageView ivCancel,
            ImageView ivCenterPic, ImageView ivLensThumb, LinearLayout llDescribeTips,
            HorizontalScrollView scrollView, AppUILightTextView tvDescribe,
            AppUIMediumTextView tvLensName, AppUILightTextView tvTip1, AppUILightTextView tvTip2,
            AppUILightTextView tvTip3, AppUIRegularTextView tvUse) {
        this.rootView = rootView;
        this.ivCancel = ivCancel;
        this.ivCenterPic = ivCenterPic;
        this.ivLensThumb = ivLensThumb;
        this.llDescribeTips = llDescribeTips;
        this.scrollView = scrollView;
        this.tvDescribe = tvDescribe;
        this.tvLensName = tvLensName;
        this.tvTip1 = tvTip1;
        this.tvTip2 = tvTip2;
        this.tvTip3 = tvTip3;
        this.tvUse = tvUse;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static PageEditZentaRelContentViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditZentaRelContentViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, and addView attaches it when asked. A true
        // attachToParent with a null parent throws NullPointerException at that call.
        View root = inflater.inflate(R.layout.page_edit_lens_introduce_content_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditZentaRelContentViewBinding bind(View rootView) {
        // id holds the id of the current lookup, so on a break it names the first absent child.
        // For example, if tv_tip_1 exists but tv_tip_2 does not, the message reports tv_tip_2 and
        // tv_tip_3 is never looked up.
        int id;
        missingId: {
            id = R.id.iv_cancel;
            // Lookups search only the root's descendants. A non-ViewGroup or null root makes this
            // first one return null.
            ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.iv_center_pic;
            ImageView ivCenterPic = ViewBindings.findChildViewById(rootView, id);
            if (ivCenterPic == null) {
                break missingId;
            }

            id = R.id.iv_lens_thumb;
            ImageView ivLensThumb = ViewBindings.findChildViewById(rootView, id);
            if (ivLensThumb == null) {
                break missingId;
            }

            id = R.id.ll_describe_tips;
            LinearLayout llDescribeTips = ViewBindings.findChildViewById(rootView, id);
            if (llDescribeTips == null) {
                break missingId;
            }

            // This id comes from com.prilaren.hpe.R, not the app's R. The scroll view in this
            // layout must carry the value that field holds, or the lookup comes back null.
            id = com.prilaren.hpe.R.id.scroll_view;
            HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_describe;
            // The inferred type is AppUILightTextView, so a tv_describe of any other class throws
            // ClassCastException here rather than reaching the missing path.
            AppUILightTextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
            if (tvDescribe == null) {
                break missingId;
            }

            id = R.id.tv_lens_name;
            AppUIMediumTextView tvLensName = ViewBindings.findChildViewById(rootView, id);
            if (tvLensName == null) {
                break missingId;
            }

            id = R.id.tv_tip_1;
            AppUILightTextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTip1 == null) {
                break missingId;
            }

            id = R.id.tv_tip_2;
            AppUILightTextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTip2 == null) {
                break missingId;
            }

            id = R.id.tv_tip_3;
            AppUILightTextView tvTip3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTip3 == null) {
                break missingId;
            }

            id = R.id.tv_use;
            AppUIRegularTextView tvUse = ViewBindings.findChildViewById(rootView, id);
            if (tvUse == null) {
                break missingId;
            }

            // The RelativeLayout cast happens only after all eleven children resolve, and a root
            // of another type throws ClassCastException here.
            return new PageEditZentaRelContentViewBinding((RelativeLayout) rootView, ivCancel,
                    ivCenterPic, ivLensThumb, llDescribeTips, scrollView, tvDescribe, tvLensName,
                    tvTip1, tvTip2, tvTip3, tvUse);
        }
        // Only a break leads here. A null rootView throws NullPointerException at getResources
        // before the message is formed.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Runs only if throwNullPointer returns normally, handing null to the caller.
        return null;
    }
}
