/*
 * Binds the rv_item_camera_filter_custom layout: a RelativeLayout root with a circular progress
 * view, an icon, a nested RelativeLayout and two text views. inflate builds the tree and passes
 * its root to bind. bind resolves the five children in order and returns a binding only when all
 * are present. It uses the same IDs as the beauty-face item except ivVip, which this item does not
 * look up.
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

public final class RvItemCameraFilterCustomBinding implements ViewBinding {
    /**
     * Root of the item, from the RelativeLayout cast in bind.
     */
    private final RelativeLayout rootView;

    /**
     * The LensCustomCircleProgressView type is checked when assigned in bind; another view class
     * under circle_progress throws ClassCastException there.
     */
    public final LensCustomCircleProgressView circleProgress;

    public final ImageView ivParamIcon;

    public final RelativeLayout rlParam;

    public final AppUILightTextView tvName;

    public final TextView tvProgress;

    private RvItemCameraFilterCustomBinding(RelativeLayout rootView,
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

    public static RvItemCameraFilterCustomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RvItemCameraFilterCustomBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the item's root. addView attaches it only when
        // requested, and parent must then be non-null.
        View root = inflater.inflate(R.layout.rv_item_camera_filter_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RvItemCameraFilterCustomBinding bind(View rootView) {
        int id;
        // Lookup order: circle_progress, iv_param_icon, rl_param, tv_name, tv_progress. Because id
        // is set before each lookup, the value left after a break is the first missing ID.
        missingId: {
            id = R.id.circle_progress;
            LensCustomCircleProgressView circleProgress = ViewBindings.findChildViewById(rootView, id);
            if (circleProgress == null) {
                break missingId;
            }

            id = R.id.iv_param_icon;
            ImageView ivParamIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivParamIcon == null) {
                break missingId;
            }

            // rlParam is a RelativeLayout inside the root, found by rl_param; it is a separate
            // view from rootView.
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

            // Reached with all five children found; the root must be a RelativeLayout or this cast
            // throws ClassCastException.
            return new RvItemCameraFilterCustomBinding((RelativeLayout) rootView, circleProgress,
                    ivParamIcon, rlParam, tvName, tvProgress);
        }
        // The error message uses the resource name of the missing ID rather than its number.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if NullChecks.throwNullPointer returns without throwing.
        return null;
    }
}
