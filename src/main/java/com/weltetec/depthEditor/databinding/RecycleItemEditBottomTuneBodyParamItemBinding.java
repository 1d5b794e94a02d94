/*
 * Binds the body-param list-item layout, whose root is a ConstraintLayout, and exposes its six
 * required child views as final fields. inflate builds the tree from that layout and calls bind.
 * bind looks up circle_progress, iv_param_icon, ivVip, rl_param, tv_name and tv_progress in that
 * order, and builds the binding only if each is found. getRoot returns the same root object that
 * bind received.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom.LensCustomCircleProgressView;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemEditBottomTuneBodyParamItemBinding implements ViewBinding {
    /**
     * Held as ConstraintLayout because bind casts the incoming root to this type, so the layout
     * root must be one.
     */
    private final ConstraintLayout rootView;

    public final LensCustomCircleProgressView circleProgress;

    public final ImageView ivParamIcon;

    public final ImageView ivVip;

    public final RelativeLayout rlParam;

    public final AppUILightTextView tvName;

    public final TextView tvProgress;

    private RecycleItemEditBottomTuneBodyParamItemBinding(ConstraintLayout rootView,
            LensCustomCircleProgressView circleProgress, ImageView ivParamIcon,
            ImageView ivVip, RelativeLayout rlParam,
            AppUILightTextView tvName, TextView tvProgress) {
        this.rootView = rootView;
        this.circleProgress = circleProgress;
        this.ivParamIcon = ivParamIcon;
        this.ivVip = ivVip;
        this.rlParam = rlParam;
        this.tvName = tvName;
        this.tvProgress = tvProgress;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RecycleItemEditBottomTuneBodyParamItemBinding inflate(
            LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the returned root is not yet inside any
        // view hierarchy.
        return inflate(inflater, null, false);
    }

    public static RecycleItemEditBottomTuneBodyParamItemBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true: parent only supplies layout
        // params here, and the conditional addView below does the attaching, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.recycle_item_edit_bottom_tune_body_param_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup is cast to the declared field type, so a view with the right ID but another
     * class throws ClassCastException instead of being reported as missing. ivVip is the only
     * camel-case ID here, so the layout must declare exactly that name.
     */
    public static RecycleItemEditBottomTuneBodyParamItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.circle_progress;
            LensCustomCircleProgressView circleProgress = (LensCustomCircleProgressView) ViewBindings.findChildViewById(rootView, id);
            if (circleProgress == null) {
                break missingId;
            }

            id = R.id.iv_param_icon;
            ImageView ivParamIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivParamIcon == null) {
                break missingId;
            }

            id = R.id.ivVip;
            ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.rl_param;
            RelativeLayout rlParam = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlParam == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppUILightTextView tvName = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            TextView tvProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            return new RecycleItemEditBottomTuneBodyParamItemBinding((ConstraintLayout) rootView,
                    circleProgress, ivParamIcon, ivVip, rlParam, tvName, tvProgress);
        }
        // Reached only through a break, with id naming the first view that was not found;
        // getResourceName turns it into the package:type/entry form, ending in id/ivVip for
        // example, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
