/*
 * Binds a single banner layout, an image plus a name label under a RelativeLayout root, to typed
 * fields. inflate builds it from R.layout.page_purchase_premium_feature_banner_view, and bind
 * resolves both children by id, so a returned binding has both set.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PagePurchasePremiumFeatureBannerViewBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView ivBanner;

    public final AppUIRegularTextView tvName;

    private PagePurchasePremiumFeatureBannerViewBinding(RelativeLayout rootView,
            ImageView ivBanner, AppUIRegularTextView tvName) {
        this.rootView = rootView;
        this.ivBanner = ivBanner;
        this.tvName = tvName;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root is not attached and its layout params are left for the
     * caller to supply.
     */
    public static PagePurchasePremiumFeatureBannerViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent ends in a NullPointerException at addView. The
     * inflater itself never attaches, so bind receives the layout root.
     */
    public static PagePurchasePremiumFeatureBannerViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_purchase_premium_feature_banner_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * iv_banner is checked before tv_name. If both are missing, only iv_banner is reported,
     * because the first failed lookup exits the block.
     */
    public static PagePurchasePremiumFeatureBannerViewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iv_banner;
            ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
            if (ivBanner == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppUIRegularTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Requires the bound view to be a RelativeLayout; any other root type throws
            // ClassCastException.
            return new PagePurchasePremiumFeatureBannerViewBinding((RelativeLayout) rootView, ivBanner, tvName);
        }
        // Builds the message from the resource name of the id that failed, then returns null if
        // NullChecks.throwNullPointer does not throw.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
