/*
 * Binds one beauty parameter row, which shows a circular progress view, a parameter icon, a VIP
 * badge, a container, a name and a progress text. The inflate overloads load the row and call
 * bind. bind finds the six children in a fixed order and creates the holder only when every lookup
 * succeeds. A failed lookup is reported through its resource name, built from the id that was
 * current at the break.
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

public final class RvItemDslrBeautyBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * A LensCustomCircleProgressView from the edit UI package. The layout must declare that exact
     * class under circle_progress, or the typed assignment in bind fails.
     */
    public final LensCustomCircleProgressView circleProgress;

    public final ImageView ivParamIcon;

    /**
     * Looked up as ivVip, not iv_vip as in the light row, so the layout must use this spelling.
     */
    public final ImageView ivVip;

    public final RelativeLayout rlParam;

    public final AppUILightTextView tvName;

    public final TextView tvProgress;

    private RvItemDslrBeautyBinding(RelativeLayout rootView,
                                    LensCustomCircleProgressView circleProgress,
                                    ImageView ivParamIcon, ImageView ivVip,
                                    RelativeLayout rlParam, AppUILightTextView tvName,
                                    TextView tvProgress) {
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

    public static RvItemDslrBeautyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RvItemDslrBeautyBinding inflate(LayoutInflater inflater,
                                                  ViewGroup parent, boolean attachToParent) {
        // The inflater is passed false and never attaches. When attachToParent is true, addView
        // below attaches the row, and a null parent there throws.
        View root = inflater.inflate(R.layout.rv_item_dslr_beauty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RvItemDslrBeautyBinding bind(View rootView) {
        int id;
        // Each id is stored before its search, so a break leaves id on the failed child. For
        // example, if rl_param and tv_progress are both absent, id is rl_param when the block
        // ends, and only that one is reported.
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

            // The top-level element must be a RelativeLayout, or this cast throws.
            return new RvItemDslrBeautyBinding((RelativeLayout) rootView, circleProgress,
                    ivParamIcon, ivVip, rlParam, tvName, tvProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
