/*
 * Holds typed references to the five required child views of one filter-preset list row. Either
 * inflate overload loads the row layout and passes the result to bind. bind looks up each child by
 * id and builds the holder only when every child is found; otherwise it reports the first missing
 * id by its resource name. The fields are final and set once in the private constructor, so a
 * holder always refers to the views it was bound from.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemCameraFilterPresetBinding implements ViewBinding {
    /**
     * The same view that was passed to bind, returned by getRoot so a list adapter or parent can
     * add or reuse the row.
     */
    private final RelativeLayout rootView;

    public final ImageView ivParamIcon;

    public final ImageView ivSelect;

    public final RelativeLayout rlParam;

    public final AppUILightTextView tvName;

    public final TextView tvProgress;

    private RvItemCameraFilterPresetBinding(RelativeLayout rootView, ImageView ivParamIcon,
                                            ImageView ivSelect, RelativeLayout rlParam,
                                            AppUILightTextView tvName, TextView tvProgress) {
        this.rootView = rootView;
        this.ivParamIcon = ivParamIcon;
        this.ivSelect = ivSelect;
        this.rlParam = rlParam;
        this.tvName = tvName;
        this.tvProgress = tvProgress;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the row gets no layout params from a container and is not
     * attached to anything.
     */
    public static RvItemCameraFilterPresetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RvItemCameraFilterPresetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always given false, so it never attaches the view itself; attaching is
        // done below only on request. parent must therefore be non-null whenever attachToParent is
        // true, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.rv_item_camera_filter_preset, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RvItemCameraFilterPresetBinding bind(View rootView) {
        int id;
        // Each lookup stores its id before searching. Breaking out of this labelled block
        // therefore leaves id on the first child that was not found. Checks run in field order, so
        // if both iv_select and tv_name are absent, only iv_select is reported.
        missingId: {
            id = R.id.iv_param_icon;
            ImageView ivParamIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivParamIcon == null) {
                break missingId;
            }

            id = R.id.iv_select;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.rl_param;
            RelativeLayout rlParam = ViewBindings.findChildViewById(rootView, id);
            if (rlParam == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppUILightTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if the layout's top element is not a
            // RelativeLayout.
            return new RvItemCameraFilterPresetBinding((RelativeLayout) rootView, ivParamIcon, ivSelect,
                    rlParam, tvName, tvProgress);
        }
        // getResourceName turns the int id into a readable name of the form package:id/iv_select
        // for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
