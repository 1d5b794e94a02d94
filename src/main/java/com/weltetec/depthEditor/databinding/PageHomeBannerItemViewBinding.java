/*
 * Binds the page_home_banner_item_view layout: a root ConstraintLayout and two ImageViews,
 * ivBanner and ivUseButton. inflate builds the view tree and passes the root to bind, which
 * resolves both children by id before calling the private constructor, so no field of a returned
 * binding is null.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageHomeBannerItemViewBinding implements ViewBinding {
    public final ImageView ivBanner;
    public final ImageView ivUseButton;
    private final ConstraintLayout rootView;

    private PageHomeBannerItemViewBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2) {
        this.rootView = constraintLayout;
        this.ivBanner = imageView;
        this.ivUseButton = imageView2;
    }

    @Override // viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static PageHomeBannerItemViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is inflated unattached so the parent still supplies its layout params, and is added
     * to viewGroup only when z is true.
     */
    public static PageHomeBannerItemViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.page_home_banner_item_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static PageHomeBannerItemViewBinding bind(View view) {
        // i tracks the id being looked up; if iv_banner is found but iv_use_button is not, i is
        // R.id.iv_use_button and the error names that resource.
        int i = R.id.iv_banner;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_banner);
        if (imageView != null) {
            i = R.id.iv_use_button;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_use_button);
            if (imageView2 != null) {
                // Casting the root requires the layout's top view to be a ConstraintLayout.
                return new PageHomeBannerItemViewBinding((ConstraintLayout) view, imageView, imageView2);
            }
        }
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }
}
