/*
 * Binds a parameter content card whose root is a RelativeLayout with eight required children:
 * images, a use button group with its label, and name and description text views. inflate creates
 * the layout and calls bind. bind resolves the children one by one in a fixed order and builds the
 * binding once all eight are found. When one is absent it reports that view's resource name and
 * does not build the binding.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditLensParamsIntroduceContentBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView ivCancel;

    /**
     * Declared as ShapeableImageView, so the view with id iv_effect must be that class or a
     * subclass.
     */
    public final ShapeableImageView ivEffect;

    public final ImageView ivThumb;

    public final ImageView ivVipIcon;

    public final LinearLayout llUse;

    public final AppUIRegularTextView tvDescribe;

    public final AppUIMediumTextView tvName;

    /**
     * The use label here is an AppUISemiBoldTextView. Its declared type must match the view in
     * this layout even though other bindings use another text view class for their tv_use.
     */
    public final AppUISemiBoldTextView tvUse;

    private PageEditLensParamsIntroduceContentBinding(RelativeLayout rootView, ImageView ivCancel,
            ShapeableImageView ivEffect, ImageView ivThumb, ImageView ivVipIcon,
            LinearLayout llUse, AppUIRegularTextView tvDescribe, AppUIMediumTextView tvName,
            AppUISemiBoldTextView tvUse) {
        this.rootView = rootView;
        this.ivCancel = ivCancel;
        this.ivEffect = ivEffect;
        this.ivThumb = ivThumb;
        this.ivVipIcon = ivVipIcon;
        this.llUse = llUse;
        this.tvDescribe = tvDescribe;
        this.tvName = tvName;
        this.tvUse = tvUse;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static PageEditLensParamsIntroduceContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditLensParamsIntroduceContentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters, and addView does the attaching when the
        // flag is true. A null parent with a true flag throws NullPointerException there.
        View root = inflater.inflate(R.layout.page_edit_lens_params_introduce_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditLensParamsIntroduceContentBinding bind(View rootView) {
        // id follows each lookup, so the break leaves it pointing at the first view not found.
        // With iv_cancel and iv_effect present but iv_thumb absent, the error names iv_thumb.
        int id;
        missingId: {
            id = R.id.iv_cancel;
            // findChildViewById looks only below the root and returns null for a non-ViewGroup
            // root, so such a root fails at this first lookup.
            ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.iv_effect;
            // The return type is inferred from this declaration, so an iv_effect view of a plainer
            // class throws ClassCastException here instead of being reported as missing.
            ShapeableImageView ivEffect = ViewBindings.findChildViewById(rootView, id);
            if (ivEffect == null) {
                break missingId;
            }

            id = R.id.iv_thumb;
            ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
            if (ivThumb == null) {
                break missingId;
            }

            id = R.id.iv_vip_icon;
            ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivVipIcon == null) {
                break missingId;
            }

            id = R.id.ll_use;
            LinearLayout llUse = ViewBindings.findChildViewById(rootView, id);
            if (llUse == null) {
                break missingId;
            }

            id = R.id.tv_describe;
            AppUIRegularTextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
            if (tvDescribe == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppUIMediumTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_use;
            AppUISemiBoldTextView tvUse = ViewBindings.findChildViewById(rootView, id);
            if (tvUse == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all lookups succeed. A different root
            // class throws ClassCastException here.
            return new PageEditLensParamsIntroduceContentBinding((RelativeLayout) rootView, ivCancel,
                    ivEffect, ivThumb, ivVipIcon, llUse, tvDescribe, tvName, tvUse);
        }
        // Reached only by a break. A null root throws NullPointerException at getResources before
        // any message is built.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Executes only if throwNullPointer returns normally, and then null reaches the caller.
        return null;
    }
}
