/*
 * Turns the page_edit_bottom_menu_aperture_view layout into one object whose public final fields
 * hold 36 child views, so callers reach each view without their own findViewById calls. Either
 * inflate overload inflates the layout and passes its root to bind. bind looks up every id under
 * that root and only then calls the private constructor. bind can also be called directly on a
 * view tree inflated elsewhere, provided its root is a ConstraintLayout and it contains all 36
 * ids. A lookup that comes back null stops construction and reports that id's resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.ruler.ApertureSizeScrollRulerLayout;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Holds no state beyond the views it was built with, and every field is final, so pointing at a
 * different view tree needs a new inflate or bind call.
 */
public final class PageEditBottomMenuApertureViewBinding implements ViewBinding {
    /**
     * The inflated layout's top view, private and exposed through getRoot. bind casts whatever
     * view it is given to ConstraintLayout, so the layout's root element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field is assigned once in the constructor and is never null, because bind
     * returns no instance until every lookup has succeeded.
     */
    @NonNull
    public final ImageView btnPreview;

    @NonNull
    public final ConstraintLayout clDepthExtreme;

    @NonNull
    public final ConstraintLayout clDepthPro;

    @NonNull
    public final ImageView ivDepth;

    @NonNull
    public final ImageView ivDepthExtreme;

    @NonNull
    public final ImageView ivDepthModeVip;

    @NonNull
    public final ImageView ivDepthPro;

    @NonNull
    public final ImageView ivFlare;

    @NonNull
    public final ImageView ivFocus;

    @NonNull
    public final ImageView ivShape;

    @NonNull
    public final ImageView ivSize;

    @NonNull
    public final ImageView ivTouchBar;

    /**
     * Declared as HorizontalScrollView despite the ll prefix. The field type must match the class
     * used for ll_bottom_feature in the layout, or the typed lookup in bind throws
     * ClassCastException.
     */
    @NonNull
    public final HorizontalScrollView llBottomFeature;

    @NonNull
    public final RelativeLayout rlDepth;

    /**
     * Typed ConstraintLayout although named with rl, as is rlDepthContainer, while the other rl
     * fields are RelativeLayout. Check the declared type rather than the prefix before calling
     * layout-specific methods.
     */
    @NonNull
    public final ConstraintLayout rlDepthBtnContainer;

    @NonNull
    public final ConstraintLayout rlDepthContainer;

    @NonNull
    public final RelativeLayout rlFlare;

    @NonNull
    public final RelativeLayout rlFlareContainer;

    @NonNull
    public final RelativeLayout rlFocus;

    @NonNull
    public final RelativeLayout rlFocusContainer;

    @NonNull
    public final RelativeLayout rlShape;

    @NonNull
    public final RelativeLayout rlSize;

    @NonNull
    public final RelativeLayout rlTrick;

    /**
     * ruleTrick, ruleViewHighLight and ruleViewVivid share the AccurateOKRuleView class and differ
     * only by id. Swapping their ids in the layout would bind each field to another ruler, and no
     * error would be raised.
     */
    @NonNull
    public final AccurateOKRuleView ruleTrick;

    @NonNull
    public final AccurateOKRuleView ruleViewHighLight;

    @NonNull
    public final AccurateOKRuleView ruleViewVivid;

    @NonNull
    public final RecyclerView rvApertureShape;

    @NonNull
    public final SeekBar sbApertureFocus;

    /**
     * Declared as ApertureSizeScrollRulerLayout, whereas
     * PageEditBottomMenuLowLevelApertureViewBinding declares its ruler as ScrollRulerLayout. Code
     * that handles both bindings has to account for the declared types.
     */
    @NonNull
    public final ApertureSizeScrollRulerLayout scrollSizeRuler;

    /**
     * The text fields use three classes, AppUIMediumTextView, AppUILightTextView and
     * AppUIRegularTextView. Each field's type must match the class the layout uses for its id.
     */
    @NonNull
    public final AppUIMediumTextView tvDepthExtreme;

    @NonNull
    public final AppUIMediumTextView tvDepthPro;

    @NonNull
    public final AppUILightTextView tvHighlight;

    @NonNull
    public final AppUILightTextView tvHighlightNumber;

    @NonNull
    public final AppUIRegularTextView tvTrickValue;

    @NonNull
    public final AppUILightTextView tvVivid;

    @NonNull
    public final AppUILightTextView tvVividNumber;

    /**
     * Private, so bind is the only way to get an instance, and bind passes only non-null views.
     * Parameters follow the alphabetical field order. Ten of them are ImageView and several share
     * ConstraintLayout or RelativeLayout, so a swapped argument still compiles and silently binds
     * the wrong view.
     */
    private PageEditBottomMenuApertureViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnPreview, @NonNull ConstraintLayout clDepthExtreme, @NonNull ConstraintLayout clDepthPro, @NonNull ImageView ivDepth, @NonNull ImageView ivDepthExtreme, @NonNull ImageView ivDepthModeVip, @NonNull ImageView ivDepthPro, @NonNull ImageView ivFlare, @NonNull ImageView ivFocus, @NonNull ImageView ivShape, @NonNull ImageView ivSize, @NonNull ImageView ivTouchBar, @NonNull HorizontalScrollView llBottomFeature, @NonNull RelativeLayout rlDepth, @NonNull ConstraintLayout rlDepthBtnContainer, @NonNull ConstraintLayout rlDepthContainer, @NonNull RelativeLayout rlFlare, @NonNull RelativeLayout rlFlareContainer, @NonNull RelativeLayout rlFocus, @NonNull RelativeLayout rlFocusContainer, @NonNull RelativeLayout rlShape, @NonNull RelativeLayout rlSize, @NonNull RelativeLayout rlTrick, @NonNull AccurateOKRuleView ruleTrick, @NonNull AccurateOKRuleView ruleViewHighLight, @NonNull AccurateOKRuleView ruleViewVivid, @NonNull RecyclerView rvApertureShape, @NonNull SeekBar sbApertureFocus, @NonNull ApertureSizeScrollRulerLayout scrollSizeRuler, @NonNull AppUIMediumTextView tvDepthExtreme, @NonNull AppUIMediumTextView tvDepthPro, @NonNull AppUILightTextView tvHighlight, @NonNull AppUILightTextView tvHighlightNumber, @NonNull AppUIRegularTextView tvTrickValue, @NonNull AppUILightTextView tvVivid, @NonNull AppUILightTextView tvVividNumber) {
        // Plain field copies with no checks; the non-null guarantee comes entirely from bind.
        this.rootView = rootView;
        this.btnPreview = btnPreview;
        this.clDepthExtreme = clDepthExtreme;
        this.clDepthPro = clDepthPro;
        this.ivDepth = ivDepth;
        this.ivDepthExtreme = ivDepthExtreme;
        this.ivDepthModeVip = ivDepthModeVip;
        this.ivDepthPro = ivDepthPro;
        this.ivFlare = ivFlare;
        this.ivFocus = ivFocus;
        this.ivShape = ivShape;
        this.ivSize = ivSize;
        this.ivTouchBar = ivTouchBar;
        this.llBottomFeature = llBottomFeature;
        this.rlDepth = rlDepth;
        this.rlDepthBtnContainer = rlDepthBtnContainer;
        this.rlDepthContainer = rlDepthContainer;
        this.rlFlare = rlFlare;
        this.rlFlareContainer = rlFlareContainer;
        this.rlFocus = rlFocus;
        this.rlFocusContainer = rlFocusContainer;
        this.rlShape = rlShape;
        this.rlSize = rlSize;
        this.rlTrick = rlTrick;
        this.ruleTrick = ruleTrick;
        this.ruleViewHighLight = ruleViewHighLight;
        this.ruleViewVivid = ruleViewVivid;
        this.rvApertureShape = rvApertureShape;
        this.sbApertureFocus = sbApertureFocus;
        this.scrollSizeRuler = scrollSizeRuler;
        this.tvDepthExtreme = tvDepthExtreme;
        this.tvDepthPro = tvDepthPro;
        this.tvHighlight = tvHighlight;
        this.tvHighlightNumber = tvHighlightNumber;
        this.tvTrickValue = tvTrickValue;
        this.tvVivid = tvVivid;
        this.tvVividNumber = tvVividNumber;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use
     * constraint-specific methods on the root without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. Without a parent, the root element's layout_
     * attributes produce no LayoutParams, so the caller supplies them when adding getRoot() to a
     * container.
     */
    @NonNull
    public static PageEditBottomMenuApertureViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is given, it is used to build the root's LayoutParams from its layout_
     * attributes. Attachment happens only when attachToParent is true, and it needs a non-null
     * parent because addView is called on it directly.
     */
    @NonNull
    public static PageEditBottomMenuApertureViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here makes inflate return the layout root rather than parent. bind
        // therefore searches the new tree, and getRoot wraps that tree and not the container.
        View root = inflater.inflate(R.layout.page_edit_bottom_menu_aperture_view, parent, false);
        if (attachToParent) {
            // addView keeps the LayoutParams made during inflation, so the root's layout_
            // attributes still apply after attaching.
            parent.addView(root);
        }
        // bind runs even on a freshly inflated view, so a layout lacking any of the 36 ids fails
        // here rather than at first use of a field.
        return bind(root);
    }

    /**
     * Works on any view tree whose root is a ConstraintLayout containing all 36 ids. The ids are
     * searched among rootView's descendants, so the root's own id does not count as a match.
     */
    @NonNull
    public static PageEditBottomMenuApertureViewBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, which is the missing one whenever the labeled block
        // is left by break.
        int id;
        // A labeled block instead of 36 nested ifs. Each failed lookup breaks out to the shared
        // error path below, and only a complete run reaches the return inside the block.
        missingId: {
            // Lookups run in alphabetical field order and stop at the first null, so a layout
            // missing several views reports only the earliest. For example, if both iv_depth and
            // tv_vivid are absent, the error names iv_depth.
            id = R.id.btn_preview;
            // findChildViewById returns null when no descendant has the id. Its generic result is
            // cast to the variable's type, so a view of another class under this id throws
            // ClassCastException instead of breaking to the error path.
            ImageView btnPreview = ViewBindings.findChildViewById(rootView, id);
            if (btnPreview == null) {
                break missingId;
            }

            id = R.id.cl_depth_extreme;
            ConstraintLayout clDepthExtreme = ViewBindings.findChildViewById(rootView, id);
            if (clDepthExtreme == null) {
                break missingId;
            }

            id = R.id.cl_depth_pro;
            ConstraintLayout clDepthPro = ViewBindings.findChildViewById(rootView, id);
            if (clDepthPro == null) {
                break missingId;
            }

            id = R.id.iv_depth;
            ImageView ivDepth = ViewBindings.findChildViewById(rootView, id);
            if (ivDepth == null) {
                break missingId;
            }

            id = R.id.iv_depth_extreme;
            ImageView ivDepthExtreme = ViewBindings.findChildViewById(rootView, id);
            if (ivDepthExtreme == null) {
                break missingId;
            }

            id = R.id.iv_depth_mode_vip;
            ImageView ivDepthModeVip = ViewBindings.findChildViewById(rootView, id);
            if (ivDepthModeVip == null) {
                break missingId;
            }

            id = R.id.iv_depth_pro;
            ImageView ivDepthPro = ViewBindings.findChildViewById(rootView, id);
            if (ivDepthPro == null) {
                break missingId;
            }

            id = R.id.iv_flare;
            ImageView ivFlare = ViewBindings.findChildViewById(rootView, id);
            if (ivFlare == null) {
                break missingId;
            }

            id = R.id.iv_focus;
            ImageView ivFocus = ViewBindings.findChildViewById(rootView, id);
            if (ivFocus == null) {
                break missingId;
            }

            id = R.id.iv_shape;
            ImageView ivShape = ViewBindings.findChildViewById(rootView, id);
            if (ivShape == null) {
                break missingId;
            }

            id = R.id.iv_size;
            ImageView ivSize = ViewBindings.findChildViewById(rootView, id);
            if (ivSize == null) {
                break missingId;
            }

            id = R.id.iv_touch_bar;
            ImageView ivTouchBar = ViewBindings.findChildViewById(rootView, id);
            if (ivTouchBar == null) {
                break missingId;
            }

            id = R.id.ll_bottom_feature;
            HorizontalScrollView llBottomFeature = ViewBindings.findChildViewById(rootView, id);
            if (llBottomFeature == null) {
                break missingId;
            }

            id = R.id.rl_depth;
            RelativeLayout rlDepth = ViewBindings.findChildViewById(rootView, id);
            if (rlDepth == null) {
                break missingId;
            }

            id = R.id.rl_depth_btn_container;
            // The variable is a ConstraintLayout even though the id starts with rl_. A different
            // class for this id in the layout would surface as an exception at this line.
            ConstraintLayout rlDepthBtnContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlDepthBtnContainer == null) {
                break missingId;
            }

            id = R.id.rl_depth_container;
            ConstraintLayout rlDepthContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlDepthContainer == null) {
                break missingId;
            }

            id = R.id.rl_flare;
            RelativeLayout rlFlare = ViewBindings.findChildViewById(rootView, id);
            if (rlFlare == null) {
                break missingId;
            }

            id = R.id.rl_flare_container;
            RelativeLayout rlFlareContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlFlareContainer == null) {
                break missingId;
            }

            id = R.id.rl_focus;
            RelativeLayout rlFocus = ViewBindings.findChildViewById(rootView, id);
            if (rlFocus == null) {
                break missingId;
            }

            id = R.id.rl_focus_container;
            RelativeLayout rlFocusContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlFocusContainer == null) {
                break missingId;
            }

            id = R.id.rl_shape;
            RelativeLayout rlShape = ViewBindings.findChildViewById(rootView, id);
            if (rlShape == null) {
                break missingId;
            }

            id = R.id.rl_size;
            RelativeLayout rlSize = ViewBindings.findChildViewById(rootView, id);
            if (rlSize == null) {
                break missingId;
            }

            id = R.id.rl_trick;
            RelativeLayout rlTrick = ViewBindings.findChildViewById(rootView, id);
            if (rlTrick == null) {
                break missingId;
            }

            id = R.id.rule_trick;
            // Three AccurateOKRuleView lookups in a row. Each field receives only the view that
            // carries its own id, whatever its position in the layout.
            AccurateOKRuleView ruleTrick = ViewBindings.findChildViewById(rootView, id);
            if (ruleTrick == null) {
                break missingId;
            }

            id = R.id.rule_view_highLight;
            AccurateOKRuleView ruleViewHighLight = ViewBindings.findChildViewById(rootView, id);
            if (ruleViewHighLight == null) {
                break missingId;
            }

            id = R.id.rule_view_vivid;
            AccurateOKRuleView ruleViewVivid = ViewBindings.findChildViewById(rootView, id);
            if (ruleViewVivid == null) {
                break missingId;
            }

            id = R.id.rv_aperture_shape;
            RecyclerView rvApertureShape = ViewBindings.findChildViewById(rootView, id);
            if (rvApertureShape == null) {
                break missingId;
            }

            id = R.id.sb_aperture_focus;
            SeekBar sbApertureFocus = ViewBindings.findChildViewById(rootView, id);
            if (sbApertureFocus == null) {
                break missingId;
            }

            id = R.id.scroll_size_ruler;
            // The result is cast to ApertureSizeScrollRulerLayout, so the view under
            // scroll_size_ruler must be that class or a subclass of it.
            ApertureSizeScrollRulerLayout scrollSizeRuler = ViewBindings.findChildViewById(rootView, id);
            if (scrollSizeRuler == null) {
                break missingId;
            }

            id = R.id.tv_depth_extreme;
            AppUIMediumTextView tvDepthExtreme = ViewBindings.findChildViewById(rootView, id);
            if (tvDepthExtreme == null) {
                break missingId;
            }

            id = R.id.tv_depth_pro;
            AppUIMediumTextView tvDepthPro = ViewBindings.findChildViewById(rootView, id);
            if (tvDepthPro == null) {
                break missingId;
            }

            id = R.id.tv_highlight;
            AppUILightTextView tvHighlight = ViewBindings.findChildViewById(rootView, id);
            if (tvHighlight == null) {
                break missingId;
            }

            id = R.id.tv_highlight_number;
            AppUILightTextView tvHighlightNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvHighlightNumber == null) {
                break missingId;
            }

            id = R.id.tv_trick_value;
            AppUIRegularTextView tvTrickValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTrickValue == null) {
                break missingId;
            }

            id = R.id.tv_vivid;
            AppUILightTextView tvVivid = ViewBindings.findChildViewById(rootView, id);
            if (tvVivid == null) {
                break missingId;
            }

            id = R.id.tv_vivid_number;
            AppUILightTextView tvVividNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvVividNumber == null) {
                break missingId;
            }

            // Reached only when all 36 lookups found a view. The cast of rootView happens after
            // the lookups, so a root of another type passes every lookup and then throws
            // ClassCastException here.
            return new PageEditBottomMenuApertureViewBinding((ConstraintLayout) rootView, btnPreview,
                    clDepthExtreme, clDepthPro, ivDepth, ivDepthExtreme, ivDepthModeVip, ivDepthPro,
                    ivFlare, ivFocus, ivShape, ivSize, ivTouchBar, llBottomFeature, rlDepth,
                    rlDepthBtnContainer, rlDepthContainer, rlFlare, rlFlareContainer, rlFocus,
                    rlFocusContainer, rlShape, rlSize, rlTrick, ruleTrick, ruleViewHighLight,
                    ruleViewVivid, rvApertureShape, sbApertureFocus, scrollSizeRuler, tvDepthExtreme,
                    tvDepthPro, tvHighlight, tvHighlightNumber, tvTrickValue, tvVivid, tvVividNumber);
        }
        // Only the break path reaches this point. getResourceName turns the int id into its
        // package:type/entry form, so a missing last lookup yields a name ending in
        // id/tv_vivid_number rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Hands NullChecks.throwNullPointer the full message with the resource name appended,
        // instead of returning a partly bound object.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if NullChecks.throwNullPointer returns normally; Java needs a return
        // statement on this path in any case.
        return null;
    }
}
