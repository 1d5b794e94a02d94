/*
 * Binds a banner item layout, holding a title row, a RecyclerView and a title text view, to typed
 * fields so that calling code can fill them without lookups. inflate builds the view from
 * R.layout.page_purchase_premium_feature_banner_item_view, and bind resolves the three children,
 * failing on the first missing one with its resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PagePurchasePremiumFeatureBannerItemViewBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final LinearLayout llClassificationTitle;

    /**
     * Only the RecyclerView itself is bound; its adapter and layout manager are left for the
     * caller to set.
     */
    public final RecyclerView rvBanner;

    public final AppUIMediumTextView tvBannerTitle;

    private PagePurchasePremiumFeatureBannerItemViewBinding(RelativeLayout rootView,
            LinearLayout llClassificationTitle, RecyclerView rvBanner,
            AppUIMediumTextView tvBannerTitle) {
        this.rootView = rootView;
        this.llClassificationTitle = llClassificationTitle;
        this.rvBanner = rvBanner;
        this.tvBannerTitle = tvBannerTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static PagePurchasePremiumFeatureBannerItemViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. The inflater is passed false, so the
     * returned view is the layout root, which bind then casts to RelativeLayout.
     */
    public static PagePurchasePremiumFeatureBannerItemViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_purchase_premium_feature_banner_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the three ids in order. If rv_banner is missing, id holds R.id.rv_banner when the
     * block exits, and the tv_banner_title lookup never runs.
     */
    public static PagePurchasePremiumFeatureBannerItemViewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.ll_classification_title;
            LinearLayout llClassificationTitle = ViewBindings.findChildViewById(rootView, id);
            if (llClassificationTitle == null) {
                break missingId;
            }

            id = R.id.rv_banner;
            RecyclerView rvBanner = ViewBindings.findChildViewById(rootView, id);
            if (rvBanner == null) {
                break missingId;
            }

            id = R.id.tv_banner_title;
            AppUIMediumTextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBannerTitle == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the bound root is not a RelativeLayout.
            return new PagePurchasePremiumFeatureBannerItemViewBinding((RelativeLayout) rootView,
                    llClassificationTitle, rvBanner, tvBannerTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
