/*
 * Binds the portrait parameter item layout and holds the root together with five child views.
 * inflate produces the root, and bind resolves the five children in turn. A binding exists only
 * when all five are found; otherwise the first absent id is reported by its resource name and no
 * later child is searched.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemEditBottomPortraitInfoBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView ivIcon;

    /**
     * Typed as plain View, so the layout may use any view class for iv_used_dot; bind makes no
     * cast for it.
     */
    public final View ivUsedDot;

    public final ImageView newTag;

    public final RelativeLayout rlParamsIcon;

    public final AppUILightTextView tvParamsName;

    private RecycleItemEditBottomPortraitInfoBinding(RelativeLayout rootView,
            ImageView ivIcon, View ivUsedDot, ImageView newTag,
            RelativeLayout rlParamsIcon, AppUILightTextView tvParamsName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivUsedDot = ivUsedDot;
        this.newTag = newTag;
        this.rlParamsIcon = rlParamsIcon;
        this.tvParamsName = tvParamsName;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static RecycleItemEditBottomPortraitInfoBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent serves only for layout parameters unless attachToParent is true. In that case the
     * root is added to it, so parent must be non-null then.
     */
    public static RecycleItemEditBottomPortraitInfoBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycle_item_edit_bottom_portrait_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecycleItemEditBottomPortraitInfoBinding bind(View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        // Example: with iv_icon present and iv_used_dot absent, id is R.id.iv_used_dot when the
        // block exits, and new_tag, rl_params_icon and tv_params_name are skipped.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_used_dot;
            View ivUsedDot = ViewBindings.findChildViewById(rootView, id);
            if (ivUsedDot == null) {
                break missingId;
            }

            id = R.id.new_tag;
            ImageView newTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (newTag == null) {
                break missingId;
            }

            id = R.id.rl_params_icon;
            RelativeLayout rlParamsIcon = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlParamsIcon == null) {
                break missingId;
            }

            id = R.id.tv_params_name;
            AppUILightTextView tvParamsName = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvParamsName == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast fails.
            return new RecycleItemEditBottomPortraitInfoBinding((RelativeLayout) rootView, ivIcon,
                    ivUsedDot, newTag, rlParamsIcon, tvParamsName);
        }
        // Resolves the id left over from the failed lookup into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
