/*
 * Binds a list item layout whose root is a RelativeLayout to typed fields for a circular progress
 * view, two icons, an inner row container, a name label and a progress label. inflate builds the
 * view tree, optionally attaching it to a parent, and then calls bind. bind fetches the six
 * children in a set order. The first child not found stops the process, and its resource name is
 * handed to NullChecks.throwNullPointer.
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

public final class PageEditSecondLevelTunePrinoNexRvItemBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * The field is typed as the lens custom circle progress view; bind casts the found child to
     * it, so the layout must declare exactly that class or a subclass.
     */
    public final LensCustomCircleProgressView circleProgress;

    public final ImageView ivParamIcon;

    public final ImageView ivUsed;

    public final RelativeLayout rlParam;

    public final AppUIRegularTextView tvName;

    public final TextView tvProgress;

    private PageEditSecondLevelTunePrinoNexRvItemBinding(RelativeLayout rootView,
                                                            LensCustomCircleProgressView circleProgress, ImageView ivParamIcon,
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

    public static PageEditSecondLevelTunePrinoNexRvItemBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing the real parent with attachToParent false lets the inflater size the root from the
     * parent's layout params without adding it; adding is left to the caller or to the
     * attachToParent branch.
     */
    public static PageEditSecondLevelTunePrinoNexRvItemBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_edit_second_level_tune_local_toning_rv_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditSecondLevelTunePrinoNexRvItemBinding bind(View rootView) {
        int id;
        // Every lookup follows the same pattern: set id, search, and break if the result is null.
        // After a break, id therefore names the first missing child; for example, if
        // circle_progress and iv_param_icon resolve but iv_used does not, the message names
        // iv_used.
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

            id = R.id.iv_used;
            ImageView ivUsed = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivUsed == null) {
                break missingId;
            }

            id = R.id.rl_param;
            // rl_param is a RelativeLayout nested under the root, not the root itself; the search
            // starts from the root view.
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
            // tvProgress is a plain TextView while tvName uses the app's regular text view, so
            // each cast must match the class declared in the layout.
            TextView tvProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all six children are confirmed.
            return new PageEditSecondLevelTunePrinoNexRvItemBinding((RelativeLayout) rootView,
                    circleProgress, ivParamIcon, ivUsed, rlParam, tvName, tvProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // This line only completes the return type; it is reached only if throwNullPointer
        // returns.
        return null;
    }
}
