/*
 * Holds typed references to one lens parameter row with a RelativeLayout root: a circular progress
 * view, icon and VIP images, an inner container, two name labels and a progress text. inflate
 * builds the tree from recycle_item_edit_bottom_lens_custom_param_item and passes its root to
 * bind. bind resolves all seven children by id before creating the holder. A missing one stops the
 * build and names that id.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom.LensCustomCircleProgressView;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemEditBottomLensCustomParamItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as the app's LensCustomCircleProgressView, so the view under circle_progress in the
     * layout must be that class or the lookup's cast fails.
     */
    @NonNull
    public final LensCustomCircleProgressView circleProgress;

    @NonNull
    public final ImageView ivParamIcon;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final RelativeLayout rlParam;

    /**
     * tvInnerName and tvName are distinct views with different ids, both AppUILightTextView.
     */
    @NonNull
    public final AppUILightTextView tvInnerName;

    @NonNull
    public final AppUILightTextView tvName;

    /**
     * A plain TextView, unlike the two name labels, so only standard TextView methods are
     * available through this field.
     */
    @NonNull
    public final TextView tvProgress;

    private RecycleItemEditBottomLensCustomParamItemBinding(RelativeLayout rootView,
            LensCustomCircleProgressView circleProgress, ImageView ivParamIcon, ImageView ivVip,
            RelativeLayout rlParam, AppUILightTextView tvInnerName, AppUILightTextView tvName,
            TextView tvProgress) {
        this.rootView = rootView;
        this.circleProgress = circleProgress;
        this.ivParamIcon = ivParamIcon;
        this.ivVip = ivVip;
        this.rlParam = rlParam;
        this.tvInnerName = tvInnerName;
        this.tvName = tvName;
        this.tvProgress = tvProgress;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecycleItemEditBottomLensCustomParamItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attach; the caller adds the root to a
        // container later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecycleItemEditBottomLensCustomParamItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater create layout params from parent.
        // Attaching then happens through addView only when attachToParent is true, which requires
        // parent to be non-null.
        View root = inflater.inflate(R.layout.recycle_item_edit_bottom_lens_custom_param_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecycleItemEditBottomLensCustomParamItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order. A null result breaks out with id still holding that lookup's
        // id, so only the first missing view is reported.
        missingId: {
            id = R.id.circle_progress;
            // The search covers the views below rootView, and the result is cast to the declared
            // type of the local variable.
            LensCustomCircleProgressView circleProgress = ViewBindings.findChildViewById(rootView, id);
            if (circleProgress == null) {
                break missingId;
            }

            id = R.id.iv_param_icon;
            ImageView ivParamIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivParamIcon == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.rl_param;
            RelativeLayout rlParam = ViewBindings.findChildViewById(rootView, id);
            if (rlParam == null) {
                break missingId;
            }

            id = R.id.tv_inner_name;
            AppUILightTextView tvInnerName = ViewBindings.findChildViewById(rootView, id);
            if (tvInnerName == null) {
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

            // Runs only after all seven lookups succeed. The RelativeLayout cast happens here,
            // after the child checks, so a wrong root type fails at this line.
            return new RecycleItemEditBottomLensCustomParamItemBinding((RelativeLayout) rootView, circleProgress,
                    ivParamIcon, ivVip, rlParam, tvInnerName, tvName, tvProgress);
        }
        // Maps the int id to its resource name; if only tv_progress were missing, the message
        // would end in id/tv_progress.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Only reached if throwNullPointer returns.
        return null;
    }
}
