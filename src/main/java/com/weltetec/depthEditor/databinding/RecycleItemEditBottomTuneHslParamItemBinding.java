/*
 * Binds the HSL-param list-item layout and exposes its six required child views as final fields on
 * a RelativeLayout root. inflate creates the tree and calls bind. bind finds each child by ID in a
 * fixed order and either constructs the binding or reports the first missing ID. Unlike the base
 * and color param bindings, the name text is an AppUIRegularTextView, and there is an extra
 * iv_used image.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom.LensCustomCircleProgressView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemEditBottomTuneHslParamItemBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final LensCustomCircleProgressView circleProgress;

    /**
     * Typed as plain View, not ImageView, so bind does no cast for it and any view class under
     * iv_param_icon is accepted.
     */
    public final View ivParamIcon;

    public final ImageView ivUsed;

    public final RelativeLayout rlParam;

    public final AppUIRegularTextView tvName;

    public final TextView tvProgress;

    private RecycleItemEditBottomTuneHslParamItemBinding(RelativeLayout rootView,
            LensCustomCircleProgressView circleProgress, View ivParamIcon,
            ImageView ivUsed, RelativeLayout rlParam,
            AppUIRegularTextView tvName, TextView tvProgress) {
        this.rootView = rootView;
        this.circleProgress = circleProgress;
        this.ivParamIcon = ivParamIcon;
        this.ivUsed = ivUsed;
        this.rlParam = rlParam;
        this.tvName = tvName;
        this.tvProgress = tvProgress;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static RecycleItemEditBottomTuneHslParamItemBinding inflate(
            LayoutInflater inflater) {
        // Inflates detached, with no parent.
        return inflate(inflater, null, false);
    }

    public static RecycleItemEditBottomTuneHslParamItemBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycle_item_edit_bottom_tune_hsl_param_item, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: if iv_used is absent but circle_progress and iv_param_icon exist, id equals
     * R.id.iv_used at the break. The later rl_param, tv_name and tv_progress are never looked up,
     * and the message names iv_used.
     */
    public static RecycleItemEditBottomTuneHslParamItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.circle_progress;
            LensCustomCircleProgressView circleProgress = (LensCustomCircleProgressView) ViewBindings.findChildViewById(rootView, id);
            if (circleProgress == null) {
                break missingId;
            }

            id = R.id.iv_param_icon;
            // No cast here, matching the View type of the field.
            View ivParamIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivParamIcon == null) {
                break missingId;
            }

            id = R.id.iv_used;
            ImageView ivUsed = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivUsed == null) {
                break missingId;
            }

            id = R.id.rl_param;
            RelativeLayout rlParam = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlParam == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppUIRegularTextView tvName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            TextView tvProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            return new RecycleItemEditBottomTuneHslParamItemBinding((RelativeLayout) rootView,
                    circleProgress, ivParamIcon, ivUsed, rlParam, tvName, tvProgress);
        }
        // After a break, id holds the missing view's ID, resolved to its name for NullChecks.throwNullPointer; then null
        // is returned.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
