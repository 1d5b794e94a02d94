/*
 * Gives typed access to the five required child views of the base-param list-item layout, whose
 * root is a RelativeLayout. Both inflate overloads build the view tree and pass its root to bind.
 * bind finds each child by resource ID and constructs the binding only when every one is present;
 * otherwise it reports the first missing ID. The fields are final and are set once in the private
 * constructor.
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
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemEditBottomTuneBaseParamItemBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final LensCustomCircleProgressView circleProgress;

    public final ImageView ivParamIcon;

    public final RelativeLayout rlParam;

    public final AppUILightTextView tvName;

    public final TextView tvProgress;

    /**
     * Private, so bind is the only way to create an instance.
     */
    private RecycleItemEditBottomTuneBaseParamItemBinding(RelativeLayout rootView,
            LensCustomCircleProgressView circleProgress, ImageView ivParamIcon,
            RelativeLayout rlParam, AppUILightTextView tvName,
            TextView tvProgress) {
        this.rootView = rootView;
        this.circleProgress = circleProgress;
        this.ivParamIcon = ivParamIcon;
        this.rlParam = rlParam;
        this.tvName = tvName;
        this.tvProgress = tvProgress;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static RecycleItemEditBottomTuneBaseParamItemBinding inflate(
            LayoutInflater inflater) {
        // With a null parent the inflater creates no parent-specific layout params for the root,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static RecycleItemEditBottomTuneBaseParamItemBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycle_item_edit_bottom_tune_base_param_item, parent, false);
        // The inflation above never attaches, so the view is added here instead; attachToParent
        // true with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups search rootView's descendants in a fixed order, and id is reassigned before each
     * one, so a break leaves it holding the first ID not found. Example: if circle_progress exists
     * but iv_param_icon does not, the block exits at the second check and the message names
     * iv_param_icon; the later IDs are never looked up.
     */
    public static RecycleItemEditBottomTuneBaseParamItemBinding bind(View rootView) {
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

            // rootView is cast last, so a root that is not a RelativeLayout throws
            // ClassCastException only after every child was found.
            return new RecycleItemEditBottomTuneBaseParamItemBinding((RelativeLayout) rootView,
                    circleProgress, ivParamIcon, rlParam, tvName, tvProgress);
        }
        // Reached only through a break; resolves the numeric id into its resource name for the
        // message passed to NullChecks.throwNullPointer, and then null is returned.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
