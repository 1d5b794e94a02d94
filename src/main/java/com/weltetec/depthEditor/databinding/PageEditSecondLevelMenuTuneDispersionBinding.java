/*
 * Binds the tune-dispersion menu layout to an object with seven public view fields under a
 * RelativeLayout root. It follows the same pattern as its sibling bindings but has no nested
 * region-tab binding. inflate creates the tree from
 * R.layout.page_edit_second_level_menu_tune_dispersion and calls bind, which checks each id in
 * order and reports the first absent one instead of constructing the object.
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

public final class PageEditSecondLevelMenuTuneDispersionBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView ivCancel;

    public final ImageView ivDone;

    public final LinearLayout llParams;

    public final RelativeLayout rlTopBar;

    /**
     * Must be an AccurateOKRuleView in the layout; any other type under rule_tune_params makes the
     * cast in bind throw.
     */
    public final AccurateOKRuleView ruleTuneParams;

    public final AppUILightTextView tvReset;

    public final AppUILightTextView tvValue;

    /**
     * Private, so an instance exists only after bind has found all seven views.
     */
    private PageEditSecondLevelMenuTuneDispersionBinding(RelativeLayout rootView,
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

    public static PageEditSecondLevelMenuTuneDispersionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditSecondLevelMenuTuneDispersionBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the inflated root itself. Adding the root
        // to parent is done by hand when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_dispersion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches rootView's descendants for each required id and, on success, casts rootView to
     * RelativeLayout, so a different root type throws ClassCastException.
     */
    public static PageEditSecondLevelMenuTuneDispersionBinding bind(View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the view that was missing. If
        // rl_top_bar were absent, for example, the three earlier lookups pass and the report names
        // rl_top_bar.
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

            // This id is read from a different R class than the rest, so the layout must carry
            // that resource's id.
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

            return new PageEditSecondLevelMenuTuneDispersionBinding((RelativeLayout) rootView, ivCancel, ivDone,
                    llParams, rlTopBar, ruleTuneParams, tvReset, tvValue);
        }
        // Builds the message from the failing id's package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
