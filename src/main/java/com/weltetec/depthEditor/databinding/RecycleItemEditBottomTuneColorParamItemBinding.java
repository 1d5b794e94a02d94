/*
 * Holds typed references to the five required child views of the color-param list-item layout,
 * which has a RelativeLayout root. Callers either inflate, which builds the tree and then binds
 * it, or call bind on a root that is already inflated. Both paths end in the same lookups, and a
 * binding exists only if all five views are found.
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

public final class RecycleItemEditBottomTuneColorParamItemBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final LensCustomCircleProgressView circleProgress;

    public final ImageView ivParamIcon;

    public final RelativeLayout rlParam;

    public final AppUILightTextView tvName;

    public final TextView tvProgress;

    /**
     * Only bind calls this, after checking every argument for null.
     */
    private RecycleItemEditBottomTuneColorParamItemBinding(RelativeLayout rootView,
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

    public static RecycleItemEditBottomTuneColorParamItemBinding inflate(
            LayoutInflater inflater) {
        // Shorthand for inflating with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    public static RecycleItemEditBottomTuneColorParamItemBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached; parent, when non-null, only shapes the root's
        // layout params, and the attaching happens in the addView call below.
        View root = inflater.inflate(R.layout.recycle_item_edit_bottom_tune_color_param_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView is the layout root, not a container holding it: children are searched below it, and
     * it is itself cast to RelativeLayout. Lookups run in field order (circle_progress,
     * iv_param_icon, rl_param, tv_name, tv_progress) and stop at the first one that is absent.
     */
    public static RecycleItemEditBottomTuneColorParamItemBinding bind(View rootView) {
        int id;
        missingId: {
            // id is set before each lookup rather than after, which is what lets the code after
            // the block report the exact ID that failed.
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

            return new RecycleItemEditBottomTuneColorParamItemBinding((RelativeLayout) rootView,
                    circleProgress, ivParamIcon, rlParam, tvName, tvProgress);
        }
        // After a break, id names the first missing view; its resource name goes into the message
        // for NullChecks.throwNullPointer, and null is returned.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
