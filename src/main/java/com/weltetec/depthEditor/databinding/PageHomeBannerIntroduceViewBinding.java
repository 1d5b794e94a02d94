/*
 * Holds typed references to the views of the page_home_banner_introduce_view layout: a root
 * ConstraintLayout, a nested ConstraintLayout, three ImageViews, an AppUIRegularTextView and a
 * ViewPager2. The inflate overloads build the view tree and hand its root to bind. bind looks up
 * each required child by id and constructs the binding only when all six are found. Callers then
 * use the public fields, and getRoot for the root.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageHomeBannerIntroduceViewBinding implements ViewBinding {
    public final ConstraintLayout clZentaRel;
    public final ImageView ivLensBack;
    public final ImageView ivLensNext;
    public final ImageView ivLensStore;
    /**
     * The inflated root view itself, returned by getRoot; it is the view passed to bind, not one
     * of the looked-up children.
     */
    private final ConstraintLayout rootView;
    public final AppUIRegularTextView tvUse;
    public final ViewPager2 vpZentaRel;

    /**
     * Only bind calls this, and only after every child lookup came back non-null, so none of these
     * fields is ever null.
     */
    private PageHomeBannerIntroduceViewBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView imageView, ImageView imageView2, ImageView imageView3, AppUIRegularTextView appUIRegularTextView, ViewPager2 viewPager2) {
        this.rootView = constraintLayout;
        this.clZentaRel = constraintLayout2;
        this.ivLensBack = imageView;
        this.ivLensNext = imageView2;
        this.ivLensStore = imageView3;
        this.tvUse = appUIRegularTextView;
        this.vpZentaRel = viewPager2;
    }

    public static PageHomeBannerIntroduceViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false so the parent's layout params still apply to
     * the root, then added to viewGroup by hand only when z is true.
     */
    public static PageHomeBannerIntroduceViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.page_home_banner_introduce_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static PageHomeBannerIntroduceViewBinding bind(View view) {
        // i always holds the id being looked up, so the first lookup that returns null leaves i on
        // that view's id; for example, if iv_lens_back is absent, i stays R.id.iv_lens_back and
        // the error message ends with that id's resource name.
        int i = R.id.cl_lens_introduce;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_lens_introduce);
        if (constraintLayout != null) {
            i = R.id.iv_lens_back;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_lens_back);
            if (imageView != null) {
                i = R.id.iv_lens_next;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_lens_next);
                if (imageView2 != null) {
                    i = R.id.iv_lens_store;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_lens_store);
                    if (imageView3 != null) {
                        i = R.id.tv_use;
                        AppUIRegularTextView appUIRegularTextView = (AppUIRegularTextView) ViewBindings.findChildViewById(view, R.id.tv_use);
                        if (appUIRegularTextView != null) {
                            i = R.id.vp_lens_introduce;
                            ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, R.id.vp_lens_introduce);
                            if (viewPager2 != null) {
                                // The root is cast to ConstraintLayout, so a layout with a
                                // different root type fails here with a ClassCastException rather
                                // than a missing-view error.
                                return new PageHomeBannerIntroduceViewBinding((ConstraintLayout) view, constraintLayout, imageView, imageView2, imageView3, appUIRegularTextView, viewPager2);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message names the resource id left in i.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @Override // viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
