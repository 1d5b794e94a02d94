/*
 * Binds the introduce page, a ConstraintLayout root with nine required children, so callers can
 * read typed fields instead of searching the tree themselves. inflate builds the layout and passes
 * its root to bind. bind looks up every child by id in a fixed order and builds the binding only
 * if all of them are found. Otherwise it turns the first missing id into a readable name for the
 * error.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditIntroduceViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * The field and id names differ: this field is looked up with R.id.cl_lens_introduce, and
     * vpZentaRel with R.id.vp_lens_introduce.
     */
    public final ConstraintLayout clZentaRel;

    public final ImageView ivLensBack;

    public final ImageView ivLensNext;

    public final ImageView ivLensStore;

    public final ImageView ivVipIcon;

    public final LinearLayout llUseBtn;

    public final AppUIRegularTextView tvUse;

    public final View vBlankSpace;

    public final ViewPager2 vpZentaRel;

    private PageEditIntroduceViewBinding(ConstraintLayout rootView,
            ConstraintLayout clZentaRel, ImageView ivLensBack, ImageView ivLensNext,
            ImageView ivLensStore, ImageView ivVipIcon, LinearLayout llUseBtn,
            AppUIRegularTextView tvUse, View vBlankSpace, ViewPager2 vpZentaRel) {
        this.rootView = rootView;
        this.clZentaRel = clZentaRel;
        this.ivLensBack = ivLensBack;
        this.ivLensNext = ivLensNext;
        this.ivLensStore = ivLensStore;
        this.ivVipIcon = ivVipIcon;
        this.llUseBtn = llUseBtn;
        this.tvUse = tvUse;
        this.vBlankSpace = vBlankSpace;
        this.vpZentaRel = vpZentaRel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageEditIntroduceViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attach set to false so the parent supplies only layout
     * parameters, and addView attaches it afterwards. A true flag with a null parent throws
     * NullPointerException at addView.
     */
    public static PageEditIntroduceViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_edit_introduce_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditIntroduceViewBinding bind(View rootView) {
        // id always holds the id of the lookup in progress, so a break leaves it naming the first
        // missing view. For example, if iv_lens_back is found but iv_lens_next is not, the message
        // names iv_lens_next and the later views are never checked.
        int id;
        missingId: {
            id = R.id.cl_lens_introduce;
            // findChildViewById searches the root's descendants but not the root itself, and
            // returns null when the root is not a ViewGroup. A leaf or null root therefore fails
            // at this first lookup.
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

            id = R.id.v_blank_space;
            View vBlankSpace = ViewBindings.findChildViewById(rootView, id);
            if (vBlankSpace == null) {
                break missingId;
            }

            id = R.id.vp_lens_introduce;
            ViewPager2 vpZentaRel = ViewBindings.findChildViewById(rootView, id);
            if (vpZentaRel == null) {
                break missingId;
            }

            // The root is cast only after all nine children are found, and a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new PageEditIntroduceViewBinding((ConstraintLayout) rootView, clZentaRel,
                    ivLensBack, ivLensNext, ivLensStore, ivVipIcon, llUseBtn, tvUse, vBlankSpace,
                    vpZentaRel);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name for the message, and with a null rootView this call throws NullPointerException
        // before any message is built.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Runs only if throwNullPointer returns normally, in which case the caller receives null
        // instead of a binding.
        return null;
    }
}
