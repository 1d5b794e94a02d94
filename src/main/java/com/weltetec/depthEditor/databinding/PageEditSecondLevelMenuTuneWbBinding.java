/*
 * Binds the child views of layout page_edit_second_level_menu_tune_wb to typed fields, including a
 * nested binding for the region_tab_layout subtree. inflate creates the layout and hands its root
 * to bind, which looks up eight children by id in a fixed order. The region_tab_layout view is
 * turned into a PageEditSecondLevelMenuTopRegionTabLayoutBinding through that class's bind before
 * the remaining lookups run. The binding is built only when all lookups succeed and is not changed
 * afterwards.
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

public final class PageEditSecondLevelMenuTuneWbBinding implements ViewBinding {
    /**
     * The inflated root, cast to RelativeLayout in bind; any other root type throws
     * ClassCastException.
     */
    private final RelativeLayout rootView;

    public final ImageView ivCancel;

    public final ImageView ivDone;

    public final LinearLayout llParams;

    /**
     * A binding object, not a View. It was built from the view with id region_tab_layout, and the
     * raw view itself is not kept.
     */
    public final PageEditSecondLevelMenuTopRegionTabLayoutBinding regionTabLayout;

    public final RelativeLayout rlTopBar;

    public final AccurateOKRuleView ruleTuneParams;

    public final AppUILightTextView tvReset;

    public final AppUILightTextView tvValue;

    /**
     * Private, so bind is the only source of instances and every argument has already been found.
     */
    private PageEditSecondLevelMenuTuneWbBinding(RelativeLayout rootView,
            ImageView ivCancel, ImageView ivDone, LinearLayout llParams,
            PageEditSecondLevelMenuTopRegionTabLayoutBinding regionTabLayout,
            RelativeLayout rlTopBar, AccurateOKRuleView ruleTuneParams,
            AppUILightTextView tvReset, AppUILightTextView tvValue) {
        this.rootView = rootView;
        this.ivCancel = ivCancel;
        this.ivDone = ivDone;
        this.llParams = llParams;
        this.regionTabLayout = regionTabLayout;
        this.rlTopBar = rlTopBar;
        this.ruleTuneParams = ruleTuneParams;
        this.tvReset = tvReset;
        this.tvValue = tvValue;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static PageEditSecondLevelMenuTuneWbBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no layout parameters and the caller must attach it.
        return inflate(inflater, null, false);
    }

    public static PageEditSecondLevelMenuTuneWbBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so root is always the layout's top view; attaching is done by
        // hand below.
        View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_wb, parent, false);
        // A null parent with attachToParent true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup first sets id, so a miss leaves id naming the absent view. For example, with
     * ll_params missing the error names ll_params, and region_tab_layout is neither searched nor
     * bound.
     */
    public static PageEditSecondLevelMenuTuneWbBinding bind(View rootView) {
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

            id = R.id.region_tab_layout;
            // Fetched as a plain View because only the nested binding built from it is stored.
            View regionTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (regionTabLayout == null) {
                break missingId;
            }
            // Runs only after the null check, so the nested bind never receives null. It also runs
            // before rl_top_bar and later ids are searched.
            PageEditSecondLevelMenuTopRegionTabLayoutBinding binding_regionTabLayout = PageEditSecondLevelMenuTopRegionTabLayoutBinding.bind(regionTabLayout);

            // rl_top_bar comes from the com.prilaren.hpe R class rather than the app's R.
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

            // Reached only after all eight lookups and the nested bind have completed.
            return new PageEditSecondLevelMenuTuneWbBinding((RelativeLayout) rootView, ivCancel, ivDone,
                    llParams, binding_regionTabLayout, rlTopBar, ruleTuneParams, tvReset, tvValue);
        }
        // Reports the first child view that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        // The error text carries the resource name looked up just above.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if the call above returns normally, and then the caller gets null.
        return null;
    }
}
