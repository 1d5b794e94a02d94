/*
 * Binds a parameter introduction card with a ConstraintLayout root, four guidelines, two images, a
 * scroll view and three text views, ten required children in all. inflate creates the layout and
 * hands its root to bind. bind resolves each id in a fixed order and stops at the first one that
 * is absent. It constructs the binding only when every lookup succeeds, so a returned binding
 * never holds a null field.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditLensParamIntroduceContentViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Guidelines take part in the lookups like any visible child, so taking one out of the layout
     * makes bind fail even though a Guideline draws nothing.
     */
    public final Guideline guideline1;

    public final Guideline guideline2;

    public final Guideline guideline3;

    public final Guideline guideline4;

    public final ImageView ivCancel;

    public final ImageView ivCenterPic;

    public final ScrollView scrollView;

    public final AppUIRegularTextView tvParamDescribe;

    public final AppUIMediumTextView tvParamName;

    public final AppUIRegularTextView tvUse;

    private PageEditLensParamIntroduceContentViewBinding(ConstraintLayout rootView,
            Guideline guideline1, Guideline guideline2, Guideline guideline3, Guideline guideline4,
            ImageView ivCancel, ImageView ivCenterPic, ScrollView scrollView,
            AppUIRegularTextView tvParamDescribe, AppUIMediumTextView tvParamName,
            AppUIRegularTextView tvUse) {
        this.rootView = rootView;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.ivCancel = ivCancel;
        this.ivCenterPic = ivCenterPic;
        this.scrollView = scrollView;
        this.tvParamDescribe = tvParamDescribe;
        this.tvParamName = tvParamName;
        this.tvUse = tvUse;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageEditLensParamIntroduceContentViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater keeps layout parameters from the parent without attaching, and
     * addView attaches afterwards only if requested. A null parent with the flag set throws
     * NullPointerException there.
     */
    public static PageEditLensParamIntroduceContentViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_edit_lens_param_introduce_content_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditLensParamIntroduceContentViewBinding bind(View rootView) {
        // id is reassigned before each lookup, so after a break it identifies the view that was
        // not found. If the four guidelines and iv_cancel resolve but iv_center_pic does not, the
        // message reports iv_center_pic.
        int id;
        missingId: {
            id = R.id.guideline1;
            // The generic lookup infers its return type from this assignment, so a view with this
            // id but of another class fails with ClassCastException here rather than taking the
            // missing path.
            Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.guideline3;
            Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
            if (guideline3 == null) {
                break missingId;
            }

            id = R.id.guideline4;
            Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
            if (guideline4 == null) {
                break missingId;
            }

            id = R.id.iv_cancel;
            ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.iv_center_pic;
            ImageView ivCenterPic = ViewBindings.findChildViewById(rootView, id);
            if (ivCenterPic == null) {
                break missingId;
            }

            // This id comes from another package's R class rather than the app's, so the scroll
            // view in this layout has to carry that exact id value or the lookup returns null.
            id = org.litepal.R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_param_describe;
            AppUIRegularTextView tvParamDescribe = ViewBindings.findChildViewById(rootView, id);
            if (tvParamDescribe == null) {
                break missingId;
            }

            id = R.id.tv_param_name;
            AppUIMediumTextView tvParamName = ViewBindings.findChildViewById(rootView, id);
            if (tvParamName == null) {
                break missingId;
            }

            id = R.id.tv_use;
            AppUIRegularTextView tvUse = ViewBindings.findChildViewById(rootView, id);
            if (tvUse == null) {
                break missingId;
            }

            // The root is cast only after all ten children resolve, and a root of another type
            // throws ClassCastException at this point.
            return new PageEditLensParamIntroduceContentViewBinding((ConstraintLayout) rootView,
                    guideline1, guideline2, guideline3, guideline4, ivCancel, ivCenterPic,
                    scrollView, tvParamDescribe, tvParamName, tvUse);
        }
        // Only a break reaches this line. The id becomes its resource name for the error text, and
        // a null rootView throws NullPointerException on this call instead.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if throwNullPointer returns, leaving the caller with null.
        return null;
    }
}
