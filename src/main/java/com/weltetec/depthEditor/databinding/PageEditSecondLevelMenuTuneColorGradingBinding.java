/*
 * Wraps an inflated color-grading menu layout and holds typed references to the root and the
 * twenty child views it requires. These include a bubble view and its container, an HSV circle
 * view, four mode buttons, three rule views with their value text views, and the top and bottom
 * bars. inflate creates the view tree from the layout resource and passes the root to bind. bind
 * either returns a fully populated binding or reports the first required ID it could not find. The
 * private constructor means every instance comes from bind.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneGrading.view.BubbleView;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneGrading.view.HSVCircleView;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

public final class PageEditSecondLevelMenuTuneColorGradingBinding implements ViewBinding {
    /**
     * Returned by getRoot as a RelativeLayout. This relies on the cast in bind, so the layout root
     * must be that type.
     */
    private final RelativeLayout rootView;

    /**
     * Typed as the custom BubbleView, so the XML element with ID bubble_view must be that class or
     * a subclass, or the assignment in bind fails with a ClassCastException.
     */
    public final BubbleView bubbleView;

    public final FrameLayout flBubbleContainer;

    /**
     * Typed as HSVCircleView, so the layout must declare hsv_view with that class or a subclass.
     */
    public final HSVCircleView hsvView;

    public final ImageView ivCancel;

    public final ImageView ivDone;

    public final ImageView ivVipIcon;

    public final RelativeLayout rlBottomBar;

    /**
     * This field and the three after it are typed as RelativeLayout, and bind fetches them in the
     * order global, highlights, midtones, shadows. That order decides which one is reported when
     * several are missing.
     */
    public final RelativeLayout rlGlobalBtn;

    public final RelativeLayout rlHighlightsBtn;

    public final RelativeLayout rlMidtonesBtn;

    public final RelativeLayout rlShadowsBtn;

    public final RelativeLayout rlTopBar;

    /**
     * Although the name starts with rl, the field is a LinearLayout, and bind looks it up with
     * that type, so the XML element must be a LinearLayout.
     */
    public final LinearLayout rlTopMode;

    /**
     * The three rule fields share the AccurateOKRuleView type, unlike the AccurateOKRuleView2 used
     * by the sibling tune bindings.
     */
    public final AccurateOKRuleView ruleBalance;

    public final AccurateOKRuleView ruleBlend;

    public final AccurateOKRuleView ruleLuminance;

    /**
     * These three value fields are AppUIRegularTextView, while tvReset is AppUILightTextView. The
     * layout's element classes must match each declared type.
     */
    public final AppUIRegularTextView tvBalanceValue;

    public final AppUIRegularTextView tvBlendValue;

    public final AppUIRegularTextView tvLuminanceValue;

    public final AppUILightTextView tvReset;

    /**
     * Only bind calls this, after all twenty lookups have succeeded, so every public field of a
     * constructed instance is non-null.
     */
    private PageEditSecondLevelMenuTuneColorGradingBinding(RelativeLayout rootView, BubbleView bubbleView, FrameLayout flBubbleContainer, HSVCircleView hsvView, ImageView ivCancel, ImageView ivDone, ImageView ivVipIcon, RelativeLayout rlBottomBar, RelativeLayout rlGlobalBtn, RelativeLayout rlHighlightsBtn, RelativeLayout rlMidtonesBtn, RelativeLayout rlShadowsBtn, RelativeLayout rlTopBar, LinearLayout rlTopMode, AccurateOKRuleView ruleBalance, AccurateOKRuleView ruleBlend, AccurateOKRuleView ruleLuminance, AppUIRegularTextView tvBalanceValue, AppUIRegularTextView tvBlendValue, AppUIRegularTextView tvLuminanceValue, AppUILightTextView tvReset) {
        this.rootView = rootView;
        this.bubbleView = bubbleView;
        this.flBubbleContainer = flBubbleContainer;
        this.hsvView = hsvView;
        this.ivCancel = ivCancel;
        this.ivDone = ivDone;
        this.ivVipIcon = ivVipIcon;
        this.rlBottomBar = rlBottomBar;
        this.rlGlobalBtn = rlGlobalBtn;
        this.rlHighlightsBtn = rlHighlightsBtn;
        this.rlMidtonesBtn = rlMidtonesBtn;
        this.rlShadowsBtn = rlShadowsBtn;
        this.rlTopBar = rlTopBar;
        this.rlTopMode = rlTopMode;
        this.ruleBalance = ruleBalance;
        this.ruleBlend = ruleBlend;
        this.ruleLuminance = ruleLuminance;
        this.tvBalanceValue = tvBalanceValue;
        this.tvBlendValue = tvBlendValue;
        this.tvLuminanceValue = tvLuminanceValue;
        this.tvReset = tvReset;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attachment, so the root is never attached and is inflated
     * without a parent's layout parameters.
     */
    public static PageEditSecondLevelMenuTuneColorGradingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches through the inflater. Passing parent still supplies its layout
     * parameters, and addView then attaches the root only when asked. A null parent with
     * attachToParent set to true fails at addView.
     */
    public static PageEditSecondLevelMenuTuneColorGradingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_color_grading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups search the views under rootView, so rootView itself is never matched. There are
     * twenty of them in a fixed order, and any null result stops the search at once.
     */
    public static PageEditSecondLevelMenuTuneColorGradingBinding bind(View rootView) {
        int id;
        // Every lookup stores its ID in id first, so a break leaves id naming the failed view. For
        // example, with all views present except rl_midtones_btn and tv_reset, the search stops at
        // rl_midtones_btn and reports only that ID.
        missingId: {
            id = R.id.bubble_view;
            BubbleView bubbleView = ViewBindings.findChildViewById(rootView, id);
            if (bubbleView == null) {
                break missingId;
            }
            id = R.id.fl_bubble_container;
            FrameLayout flBubbleContainer = ViewBindings.findChildViewById(rootView, id);
            if (flBubbleContainer == null) {
                break missingId;
            }
            id = R.id.hsv_view;
            HSVCircleView hsvView = ViewBindings.findChildViewById(rootView, id);
            if (hsvView == null) {
                break missingId;
            }
            id = R.id.iv_cancel;
            ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }
            id = R.id.iv_done;
            ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
            if (ivDone == null) {
                break missingId;
            }
            id = R.id.iv_vip_icon;
            ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivVipIcon == null) {
                break missingId;
            }
            id = R.id.rl_bottom_bar;
            RelativeLayout rlBottomBar = ViewBindings.findChildViewById(rootView, id);
            if (rlBottomBar == null) {
                break missingId;
            }
            id = R.id.rl_global_btn;
            RelativeLayout rlGlobalBtn = ViewBindings.findChildViewById(rootView, id);
            if (rlGlobalBtn == null) {
                break missingId;
            }
            id = R.id.rl_highlights_btn;
            RelativeLayout rlHighlightsBtn = ViewBindings.findChildViewById(rootView, id);
            if (rlHighlightsBtn == null) {
                break missingId;
            }
            id = R.id.rl_midtones_btn;
            RelativeLayout rlMidtonesBtn = ViewBindings.findChildViewById(rootView, id);
            if (rlMidtonesBtn == null) {
                break missingId;
            }
            id = R.id.rl_shadows_btn;
            RelativeLayout rlShadowsBtn = ViewBindings.findChildViewById(rootView, id);
            if (rlShadowsBtn == null) {
                break missingId;
            }
            // This ID comes from a different R class than every other lookup here, so the layout's
            // top bar must use that package's rl_top_bar ID.
            id = com.prilaren.hpe.R.id.rl_top_bar;
            RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
            if (rlTopBar == null) {
                break missingId;
            }
            // Fetched as a LinearLayout, which matches the field's type even though its ID prefix
            // is rl.
            id = R.id.rl_top_mode;
            LinearLayout rlTopMode = ViewBindings.findChildViewById(rootView, id);
            if (rlTopMode == null) {
                break missingId;
            }
            id = R.id.rule_balance;
            AccurateOKRuleView ruleBalance = ViewBindings.findChildViewById(rootView, id);
            if (ruleBalance == null) {
                break missingId;
            }
            id = R.id.rule_blend;
            AccurateOKRuleView ruleBlend = ViewBindings.findChildViewById(rootView, id);
            if (ruleBlend == null) {
                break missingId;
            }
            id = R.id.rule_luminance;
            AccurateOKRuleView ruleLuminance = ViewBindings.findChildViewById(rootView, id);
            if (ruleLuminance == null) {
                break missingId;
            }
            id = R.id.tv_balance_value;
            AppUIRegularTextView tvBalanceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvBalanceValue == null) {
                break missingId;
            }
            id = R.id.tv_blend_value;
            AppUIRegularTextView tvBlendValue = ViewBindings.findChildViewById(rootView, id);
            if (tvBlendValue == null) {
                break missingId;
            }
            id = R.id.tv_luminance_value;
            AppUIRegularTextView tvLuminanceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvLuminanceValue == null) {
                break missingId;
            }
            // This is the last check. Reaching the constructor call means all twenty views were
            // found.
            id = R.id.tv_reset;
            AppUILightTextView tvReset = ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }
            // The cast of rootView to RelativeLayout throws ClassCastException if the inflated
            // root is another type.
            return new PageEditSecondLevelMenuTuneColorGradingBinding((RelativeLayout) rootView, bubbleView, flBubbleContainer, hsvView, ivCancel, ivDone, ivVipIcon, rlBottomBar, rlGlobalBtn, rlHighlightsBtn, rlMidtonesBtn, rlShadowsBtn, rlTopBar, rlTopMode, ruleBalance, ruleBlend, ruleLuminance, tvBalanceValue, tvBlendValue, tvLuminanceValue, tvReset);
        }
        // getResourceName gives the full package:type/entry name of the ID held in id, so the
        // message identifies exactly one missing view.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if the preceding call returns normally, and then the caller receives null
        // instead of a binding.
        return null;
    }
}
