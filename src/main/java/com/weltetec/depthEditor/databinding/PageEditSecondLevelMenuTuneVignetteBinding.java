/*
 * Gives typed access to seven child views of layout page_edit_second_level_menu_tune_vignette,
 * whose root is a RelativeLayout. inflate creates the layout and passes its root to bind. bind
 * finds each child by id, stops at the first absent one and reports its resource name, and
 * otherwise builds an immutable binding.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditSecondLevelMenuTuneVignetteBinding implements ViewBinding {
    /**
     * The inflated root, cast to RelativeLayout in bind; any other root type throws
     * ClassCastException there.
     */
    private final RelativeLayout rootView;

    public final ImageView ivCancel;

    public final ImageView ivDone;

    public final LinearLayout llParams;

    public final RelativeLayout rlTopBar;

    public final AccurateOKRuleView ruleTuneParams;

    public final AppUILightTextView tvReset;

    public final AppUILightTextView tvValue;

    /**
     * Private, so only bind builds instances, and only with views that were all found.
     */
    private PageEditSecondLevelMenuTuneVignetteBinding(RelativeLayout rootView,
            ImageView ivCancel, ImageView ivDone, LinearLayout llParams,
            RelativeLayout rlTopBar, AccurateOKRuleView ruleTuneParams,
            AppUILightTextView tvReset, AppUILightTextView tvValue) {
        this.rootView = rootView;
        this.ivCancel = ivCancel;
        this.ivDone = ivDone;
        this.llParams = llParams;
        this.rlTopBar = rlTopBar;
        this.ruleTuneParams = ruleTuneParams;
        this.tvReset = tvReset;
        this.tvValue = tvValue;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static PageEditSecondLevelMenuTuneVignetteBinding inflate(
            LayoutInflater inflater) {
        // With a null parent the root gets no layout parameters from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    public static PageEditSecondLevelMenuTuneVignetteBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the view, so root is the layout's own top view; attaching
        // happens below only when requested.
        View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_vignette, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is reassigned before every lookup so the error path knows which view was missing. For
     * example, with ll_params absent the error names ll_params, and rl_top_bar and later ids are
     * never searched.
     */
    public static PageEditSecondLevelMenuTuneVignetteBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iv_cancel;
            ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.iv_done;
            ImageView ivDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDone == null) {
                break missingId;
            }

            id = R.id.ll_params;
            LinearLayout llParams = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llParams == null) {
                break missingId;
            }

            // rl_top_bar is resolved from the com.prilaren.hpe R class, not the app's own R, so
            // renaming it means changing that class's resource.
            id = com.prilaren.hpe.R.id.rl_top_bar;
            RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTopBar == null) {
                break missingId;
            }

            id = R.id.rule_tune_params;
            AccurateOKRuleView ruleTuneParams = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
            if (ruleTuneParams == null) {
                break missingId;
            }

            id = R.id.tv_reset;
            AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            id = R.id.tv_value;
            AppUILightTextView tvValue = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded.
            return new PageEditSecondLevelMenuTuneVignetteBinding((RelativeLayout) rootView, ivCancel,
                    ivDone, llParams, rlTopBar, ruleTuneParams, tvReset, tvValue);
        }
        // Reports the first child view that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        // The message uses the resource name looked up just above instead of the numeric id.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if the call above returns normally, leaving the caller with null.
        return null;
    }
}
