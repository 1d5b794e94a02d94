/*
 * Wraps the view tree inflated from the single filter classification shop layout, exposing a
 * ConstraintLayout panel, four ImageViews, a use-button LinearLayout with its text view, and a
 * ViewPager2 as final fields. Both inflate overloads inflate the layout and hand its root to bind.
 * bind resolves the eight children in a fixed order and builds the binding only when all are
 * found. The root passed to bind must be a ConstraintLayout, and each child must be of its field's
 * class.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

public final class PageEditOverlaySingleFitlerClassificationShopViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Holds the view found under R.id.cl_lens_introduce; the field name and the id differ, so
     * searching the layout for this field's name finds nothing.
     */
    public final ConstraintLayout clZentaRel;

    public final ImageView ivLensBack;

    public final ImageView ivLensNext;

    public final ImageView ivLensStore;

    public final ImageView ivVipIcon;

    public final LinearLayout llUseBtn;

    public final AppUIRegularTextView tvUse;

    public final ViewPager2 vpFilterClassification;

    private PageEditOverlaySingleFitlerClassificationShopViewBinding(ConstraintLayout rootView,
            ConstraintLayout clZentaRel, ImageView ivLensBack,
            ImageView ivLensNext, ImageView ivLensStore, ImageView ivVipIcon,
            LinearLayout llUseBtn, AppUIRegularTextView tvUse,
            ViewPager2 vpFilterClassification) {
        this.rootView = rootView;
        this.clZentaRel = clZentaRel;
        this.ivLensBack = ivLensBack;
        this.ivLensNext = ivLensNext;
        this.ivLensStore = ivLensStore;
        this.ivVipIcon = ivVipIcon;
        this.llUseBtn = llUseBtn;
        this.tvUse = tvUse;
        this.vpFilterClassification = vpFilterClassification;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageEditOverlaySingleFitlerClassificationShopViewBinding inflate(
            LayoutInflater inflater) {
        // A null parent leaves the root detached and without container layout params.
        return inflate(inflater, null, false);
    }

    public static PageEditOverlaySingleFitlerClassificationShopViewBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach false returns the inflated root; if attachToParent is true the parent must be
        // non-null, or addView below throws a NullPointerException.
        View root = inflater.inflate(R.layout.page_edit_overlay_single_fitler_classification_shop_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditOverlaySingleFitlerClassificationShopViewBinding bind(View rootView) {
        // The block is left with the id of the first required view that is missing.
        int id;
        missingId: {
            // Eight lookups follow; id is overwritten before each one, so when the block is left
            // it names the first absent view.
            id = R.id.cl_lens_introduce;
            ConstraintLayout clZentaRel = ViewBindings.findChildViewById(rootView, id);
            if (clZentaRel == null) {
                break missingId;
            }

            id = R.id.iv_lens_back;
            ImageView ivLensBack = ViewBindings.findChildViewById(rootView, id);
            if (ivLensBack == null) {
                break missingId;
            }

            id = R.id.iv_lens_next;
            ImageView ivLensNext = ViewBindings.findChildViewById(rootView, id);
            if (ivLensNext == null) {
                break missingId;
            }

            id = R.id.iv_lens_store;
            ImageView ivLensStore = ViewBindings.findChildViewById(rootView, id);
            if (ivLensStore == null) {
                break missingId;
            }

            id = R.id.iv_vip_icon;
            ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivVipIcon == null) {
                break missingId;
            }

            id = R.id.ll_use_btn;
            LinearLayout llUseBtn = ViewBindings.findChildViewById(rootView, id);
            if (llUseBtn == null) {
                break missingId;
            }

            id = R.id.tv_use;
            AppUIRegularTextView tvUse = ViewBindings.findChildViewById(rootView, id);
            if (tvUse == null) {
                break missingId;
            }

            id = R.id.vp_filter_classification;
            // The result is cast to ViewPager2 at this assignment, so a view of another class
            // under this id throws a ClassCastException instead of being reported as missing.
            ViewPager2 vpFilterClassification = ViewBindings.findChildViewById(rootView, id);
            if (vpFilterClassification == null) {
                break missingId;
            }

            // Every child was found by this point; a root that is not a ConstraintLayout fails
            // this cast.
            return new PageEditOverlaySingleFitlerClassificationShopViewBinding((ConstraintLayout) rootView,
                    clZentaRel, ivLensBack, ivLensNext, ivLensStore, ivVipIcon, llUseBtn, tvUse,
                    vpFilterClassification);
        }
        // Example: if iv_lens_store is absent, id holds R.id.iv_lens_store here, and the four
        // lookups after it are skipped.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
