/*
 * Binds the depth mode first-enter layout, which holds a ConstraintLayout container, two
 * ShapeableImageViews, a LinearLayout and two semi-bold text views. Both inflate overloads end in
 * bind. bind searches the root for six ids in field order and returns a binding only when all six
 * are present. The root must be a ConstraintLayout, because bind casts it before building the
 * binding.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditDepthModeFirstEnterBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout clBottom;

    public final ShapeableImageView ivDepthMap;

    public final ShapeableImageView ivResult;

    public final LinearLayout llTips;

    public final AppUISemiBoldTextView tvOk;

    public final AppUISemiBoldTextView tvTitle;

    /**
     * Private and called only from bind after every lookup succeeds, so no field of a returned
     * binding is null.
     */
    private PageEditDepthModeFirstEnterBinding(ConstraintLayout rootView,
            ConstraintLayout clBottom, ShapeableImageView ivDepthMap,
            ShapeableImageView ivResult, LinearLayout llTips,
            AppUISemiBoldTextView tvOk, AppUISemiBoldTextView tvTitle) {
        this.rootView = rootView;
        this.clBottom = clBottom;
        this.ivDepthMap = ivDepthMap;
        this.ivResult = ivResult;
        this.llTips = llTips;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes are not turned into layout params, and the
     * caller adds getRoot to a hierarchy itself.
     */
    public static PageEditDepthModeFirstEnterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. Passing attachToRoot false to the
     * inflater and adding the view by hand keeps root pointing at the layout root that bind
     * expects.
     */
    public static PageEditDepthModeFirstEnterBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_edit_depth_mode_first_enter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stops at the first view not found, in field order. After reporting to NullChecks.throwNullPointer it returns null,
     * so callers must check for it.
     */
    public static PageEditDepthModeFirstEnterBinding bind(View rootView) {
        // id is updated before each lookup, so after a break it holds the id that was not found.
        // getResourceName below turns it into the reported name.
        int id;
        missingId: {
            id = R.id.cl_bottom;
            ConstraintLayout clBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBottom == null) {
                break missingId;
            }

            id = R.id.iv_depth_map;
            ShapeableImageView ivDepthMap = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDepthMap == null) {
                break missingId;
            }

            // Example: with cl_bottom and iv_depth_map present but iv_result absent, this third
            // check breaks out, ll_tips, tv_ok and tv_title are never searched, and the message
            // names iv_result.
            id = R.id.iv_result;
            ShapeableImageView ivResult = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivResult == null) {
                break missingId;
            }

            id = R.id.ll_tips;
            LinearLayout llTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTips == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            AppUISemiBoldTextView tvOk = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            // The title id comes from the com.prilaren.hpe R class, unlike the others here. The
            // lookup is still confined to this layout's views.
            id = com.prilaren.hpe.R.id.tv_title;
            AppUISemiBoldTextView tvTitle = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new PageEditDepthModeFirstEnterBinding((ConstraintLayout) rootView, clBottom,
                    ivDepthMap, ivResult, llTips, tvOk, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
