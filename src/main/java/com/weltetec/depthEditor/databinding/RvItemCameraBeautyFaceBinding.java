/*
 * Binds the rv_item_camera_beauty_face layout, which has a RelativeLayout root holding a circular
 * progress view, two icons, a nested RelativeLayout and two text views. inflate builds the tree
 * and hands the root to bind. bind fetches the six children in order and builds the binding only
 * when none is missing; otherwise it reports the first missing ID by name. The fields are public
 * and final, so callers read views straight off the binding after a successful bind.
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

public final class RvItemCameraBeautyFaceBinding implements ViewBinding {
    /**
     * Root of the item as cast in bind; it is returned by getRoot.
     */
    private final RelativeLayout rootView;

    /**
     * Its type is LensCustomCircleProgressView. The generic lookup is checked against this type
     * when assigned in bind, so a different view class under circle_progress throws
     * ClassCastException there.
     */
    public final LensCustomCircleProgressView circleProgress;

    public final ImageView ivParamIcon;

    public final ImageView ivVip;

    /**
     * rlParam is a RelativeLayout nested inside the root, looked up by rl_param; it is not the
     * root itself.
     */
    public final RelativeLayout rlParam;

    public final AppUILightTextView tvName;

    public final TextView tvProgress;

    private RvItemCameraBeautyFaceBinding(RelativeLayout rootView,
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
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static RvItemCameraBeautyFaceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RvItemCameraBeautyFaceBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is always the item's root. addView attaches
        // it only when attachToParent is true, and that call needs a non-null parent.
        View root = inflater.inflate(R.layout.rv_item_camera_beauty_face, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RvItemCameraBeautyFaceBinding bind(View rootView) {
        int id;
        // Order: circle_progress, iv_param_icon, ivVip, rl_param, tv_name, tv_progress. id is
        // reassigned before each lookup, so if, say, rl_param is absent, the break leaves id equal
        // to R.id.rl_param, and the three later lookups never run.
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

            // This layout's VIP icon uses the camelCase ID ivVip while its other IDs use snake
            // case, so the two styles must match the XML exactly.
            id = R.id.ivVip;
            ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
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

            // Every required child exists at this point. Casting the root to RelativeLayout fails
            // with ClassCastException if the layout's root is another class.
            return new RvItemCameraBeautyFaceBinding((RelativeLayout) rootView, circleProgress,
                    ivParamIcon, ivVip, rlParam, tvName, tvProgress);
        }
        // The resource name replaces the raw integer so the error names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if the null-check helper returns normally.
        return null;
    }
}
