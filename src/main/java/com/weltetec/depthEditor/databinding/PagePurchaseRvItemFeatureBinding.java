/*
 * Binds an item layout, a RoundRectImageView and a feature-name label under a ConstraintLayout
 * root, to typed fields. inflate builds it from R.layout.page_purchase_rv_item_feature and passes
 * the root to bind, which resolves both children and reports the first missing id by name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.purchase.view.RoundRectImageView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PagePurchaseRvItemFeatureBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final RoundRectImageView iv;

    public final AppUIRegularTextView tvFeatureName;

    private PagePurchaseRvItemFeatureBinding(ConstraintLayout rootView,
            RoundRectImageView iv, AppUIRegularTextView tvFeatureName) {
        this.rootView = rootView;
        this.iv = iv;
        this.tvFeatureName = tvFeatureName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PagePurchaseRvItemFeatureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only lends layout params. The view is added to it by hand, and only when
     * attachToParent is true, in which case parent must be non-null.
     */
    public static PagePurchaseRvItemFeatureBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_purchase_rv_item_feature, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds iv first, then tv_feature_name. A missing iv stops the search with id still set to
     * R.id.iv, and the root must be a ConstraintLayout for the final cast.
     */
    public static PagePurchaseRvItemFeatureBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iv;
            RoundRectImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.tv_feature_name;
            AppUIRegularTextView tvFeatureName = ViewBindings.findChildViewById(rootView, id);
            if (tvFeatureName == null) {
                break missingId;
            }

            return new PagePurchaseRvItemFeatureBinding((ConstraintLayout) rootView, iv, tvFeatureName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
