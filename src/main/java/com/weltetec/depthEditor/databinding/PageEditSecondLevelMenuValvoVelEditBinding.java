/*
 * Turns the layout resource page_edit_second_level_menu_tune_mask_edit into one object that holds
 * typed references to its root ConstraintLayout and its named child views, so callers reach each
 * view through a public final field instead of repeated id lookups. Control enters through either
 * inflate overload, which creates the view tree and hands it to bind, or directly through bind for
 * a tree a caller already has. bind looks up each child id in a fixed order and, only when every
 * lookup succeeds, passes the results to the private constructor, which is the only place the
 * fields are assigned. The first id that cannot be found stops the lookups and is reported by its
 * resource name through NullChecks. The fields are final, so they keep the views found at bind
 * time even if the tree is changed later.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.GradientSeekBar;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.weltetec.depthEditor.utils.view.CustomShapeView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements the androidx ViewBinding contract, whose single required member is getRoot; instances
 * come only from the static factories because the constructor is private.
 */
public final class PageEditSecondLevelMenuValvoVelEditBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; the cast in bind guarantees its runtime type
     * is ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    /**
     * Every cl-prefixed field is declared as ConstraintLayout; because findChildViewById is
     * generic, a view of another class under the same id fails with ClassCastException at the
     * assignment in bind rather than at a later use.
     */
    public final ConstraintLayout clColorColor;
    public final ConstraintLayout clColorInvert;
    public final ConstraintLayout clCommonBrushHardness;
    public final ConstraintLayout clCommonBrushOpacity;
    public final ConstraintLayout clCommonBrushPanel;
    public final ConstraintLayout clCommonBrushSize;
    public final ConstraintLayout clCommonFeatherPanel;
    public final ConstraintLayout clCommonFeatherSize;
    public final ConstraintLayout clCommonInvert;
    /**
     * These five fields are filled from the ids cl_edit_color_mask_panel,
     * cl_edit_common_mask_panel, cl_edit_linear_mask_panel, cl_edit_luminance_mask_panel and
     * cl_edit_radial_mask_panel in that order, so searching the layout by field name will not find
     * them.
     */
    public final ConstraintLayout clEditColorTellaLin;
    public final ConstraintLayout clEditCommonTellaLin;
    public final ConstraintLayout clEditLinearTellaLin;
    public final ConstraintLayout clEditLuminanceTellaLin;
    public final ConstraintLayout clEditRadialTellaLin;
    public final ConstraintLayout clLinearInvert;
    public final ConstraintLayout clLinearReflect;
    public final ConstraintLayout clLuminanceColor;
    public final ConstraintLayout clLuminanceInvert;
    public final ConstraintLayout clRadialFeather;
    public final ConstraintLayout clRadialInvert;
    /**
     * Typed as CustomShapeView, so the layout must use that class or a subclass for each of the
     * four csv_ ids looked up in bind.
     */
    public final CustomShapeView csvColorPickColor;
    public final CustomShapeView csvColorPickColorBg;
    public final CustomShapeView csvPickColor;
    public final CustomShapeView csvPickColorBg;
    /**
     * ImageView fields accept any ImageView subclass the layout declares, since the generic lookup
     * casts only to the declared field type.
     */
    public final ImageView ivCancel;
    public final ImageView ivColorColor;
    public final ImageView ivColorInvert;
    public final ImageView ivCommonInvert;
    public final ImageView ivDone;
    public final ImageView ivLinearInvert;
    public final ImageView ivLinearReflect;
    public final ImageView ivLuminanceColor;
    public final ImageView ivLuminanceInvert;
    public final ImageView ivRadialFeather;
    public final ImageView ivRadialInvert;
    public final ImageView ivVipIcon;
    /**
     * llColorLab, llCommonBrush, llCommonFeather, llCommonRestore and llEditMask are
     * LinearLayouts, but other ll-prefixed fields are not, so the prefix does not tell the type.
     */
    public final LinearLayout llColorLab;
    /**
     * Declared as ConstraintLayout despite its ll prefix; the view under ll_color_range must
     * therefore be a ConstraintLayout, and the same holds for llLuminanceRange and
     * llRadialFeatherSize.
     */
    public final ConstraintLayout llColorRange;
    public final LinearLayout llCommonBrush;
    public final LinearLayout llCommonFeather;
    public final LinearLayout llCommonRestore;
    public final LinearLayout llEditMask;
    public final ConstraintLayout llLuminanceRange;
    public final ConstraintLayout llRadialFeatherSize;
    /**
     * Both rl-prefixed fields must be RelativeLayouts in the layout for their assignments in bind
     * to succeed.
     */
    public final RelativeLayout rlBottomBar;
    public final RelativeLayout rlLuminanceAdjust;
    /**
     * The three ruleViewTelraLor fields are read from the ids rule_view_brush_paint_hardness,
     * rule_view_brush_paint_opacity and rule_view_brush_paint_size, while the other four rule
     * views use ids matching their field names.
     */
    public final AccurateOKRuleView ruleViewTelraLorHardness;
    public final AccurateOKRuleView ruleViewTelraLorOpacity;
    public final AccurateOKRuleView ruleViewTelraLorSize;
    public final AccurateOKRuleView ruleViewColorRange;
    public final AccurateOKRuleView ruleViewCommonFeatherSize;
    public final AccurateOKRuleView ruleViewLuminanceRange;
    public final AccurateOKRuleView ruleViewRadialFeather;
    /**
     * Only the RecyclerView reference is stored; this class attaches no adapter or layout manager,
     * so callers must set those before the list can show items.
     */
    public final RecyclerView rvAdjustColor;
    /**
     * The view under sb_luminance must be this GradientSeekBar class, the only view of that type
     * in the binding.
     */
    public final GradientSeekBar sbLuminance;
    /**
     * Text fields are split between plain TextView and the AppUIRegularTextView and
     * AppUILightTextView types; a field typed as one of the latter needs the layout to use that
     * class or a subclass.
     */
    public final TextView tvColorRange;
    public final TextView tvColorRangeNumber;
    public final AppUIRegularTextView tvCommonBrushHardnessNumber;
    public final AppUIRegularTextView tvCommonBrushOpacityNumber;
    public final AppUIRegularTextView tvCommonBrushSizeNumber;
    public final AppUIRegularTextView tvCommonFeatherSizeNumber;
    public final TextView tvLuminance;
    public final TextView tvLuminanceRange;
    public final TextView tvLuminanceRangeNumber;
    public final TextView tvLuminanceValue;
    public final AppUIRegularTextView tvRadialFeatherSizeNumber;
    /**
     * The last field looked up in bind, so a missing tv_reset is reported only after every other
     * lookup has passed.
     */
    public final AppUILightTextView tvReset;

    /**
     * Takes the root and every child reference in field declaration order; the argument list in
     * bind must keep that same order, since many neighbours share a type and a swap would still
     * compile yet wire the wrong view to a field.
     */
    private PageEditSecondLevelMenuValvoVelEditBinding(
            ConstraintLayout rootView,
            ConstraintLayout clColorColor,
            ConstraintLayout clColorInvert,
            ConstraintLayout clCommonBrushHardness,
            ConstraintLayout clCommonBrushOpacity,
            ConstraintLayout clCommonBrushPanel,
            ConstraintLayout clCommonBrushSize,
            ConstraintLayout clCommonFeatherPanel,
            ConstraintLayout clCommonFeatherSize,
            ConstraintLayout clCommonInvert,
            ConstraintLayout clEditColorTellaLin,
            ConstraintLayout clEditCommonTellaLin,
            ConstraintLayout clEditLinearTellaLin,
            ConstraintLayout clEditLuminanceTellaLin,
            ConstraintLayout clEditRadialTellaLin,
            ConstraintLayout clLinearInvert,
            ConstraintLayout clLinearReflect,
            ConstraintLayout clLuminanceColor,
            ConstraintLayout clLuminanceInvert,
            ConstraintLayout clRadialFeather,
            ConstraintLayout clRadialInvert,
            CustomShapeView csvColorPickColor,
            CustomShapeView csvColorPickColorBg,
            CustomShapeView csvPickColor,
            CustomShapeView csvPickColorBg,
            ImageView ivCancel,
            ImageView ivColorColor,
            ImageView ivColorInvert,
            ImageView ivCommonInvert,
            ImageView ivDone,
            ImageView ivLinearInvert,
            ImageView ivLinearReflect,
            ImageView ivLuminanceColor,
            ImageView ivLuminanceInvert,
            ImageView ivRadialFeather,
            ImageView ivRadialInvert,
            ImageView ivVipIcon,
            LinearLayout llColorLab,
            ConstraintLayout llColorRange,
            LinearLayout llCommonBrush,
            LinearLayout llCommonFeather,
            LinearLayout llCommonRestore,
            LinearLayout llEditMask,
            ConstraintLayout llLuminanceRange,
            ConstraintLayout llRadialFeatherSize,
            RelativeLayout rlBottomBar,
            RelativeLayout rlLuminanceAdjust,
            AccurateOKRuleView ruleViewTelraLorHardness,
            AccurateOKRuleView ruleViewTelraLorOpacity,
            AccurateOKRuleView ruleViewTelraLorSize,
            AccurateOKRuleView ruleViewColorRange,
            AccurateOKRuleView ruleViewCommonFeatherSize,
            AccurateOKRuleView ruleViewLuminanceRange,
            AccurateOKRuleView ruleViewRadialFeather,
            RecyclerView rvAdjustColor,
            GradientSeekBar sbLuminance,
            TextView tvColorRange,
            TextView tvColorRangeNumber,
            AppUIRegularTextView tvCommonBrushHardnessNumber,
            AppUIRegularTextView tvCommonBrushOpacityNumber,
            AppUIRegularTextView tvCommonBrushSizeNumber,
            AppUIRegularTextView tvCommonFeatherSizeNumber,
            TextView tvLuminance,
            TextView tvLuminanceRange,
            TextView tvLuminanceRangeNumber,
            TextView tvLuminanceValue,
            AppUIRegularTextView tvRadialFeatherSizeNumber,
            AppUILightTextView tvReset
    ) {
        // Plain assignments with no null checks; bind is what guarantees each argument is non-null
        // before this runs.
        this.rootView = rootView;
        this.clColorColor = clColorColor;
        this.clColorInvert = clColorInvert;
        this.clCommonBrushHardness = clCommonBrushHardness;
        this.clCommonBrushOpacity = clCommonBrushOpacity;
        this.clCommonBrushPanel = clCommonBrushPanel;
        this.clCommonBrushSize = clCommonBrushSize;
        this.clCommonFeatherPanel = clCommonFeatherPanel;
        this.clCommonFeatherSize = clCommonFeatherSize;
        this.clCommonInvert = clCommonInvert;
        this.clEditColorTellaLin = clEditColorTellaLin;
        this.clEditCommonTellaLin = clEditCommonTellaLin;
        this.clEditLinearTellaLin = clEditLinearTellaLin;
        this.clEditLuminanceTellaLin = clEditLuminanceTellaLin;
        this.clEditRadialTellaLin = clEditRadialTellaLin;
        this.clLinearInvert = clLinearInvert;
        this.clLinearReflect = clLinearReflect;
        this.clLuminanceColor = clLuminanceColor;
        this.clLuminanceInvert = clLuminanceInvert;
        this.clRadialFeather = clRadialFeather;
        this.clRadialInvert = clRadialInvert;
        this.csvColorPickColor = csvColorPickColor;
        this.csvColorPickColorBg = csvColorPickColorBg;
        this.csvPickColor = csvPickColor;
        this.csvPickColorBg = csvPickColorBg;
        this.ivCancel = ivCancel;
        this.ivColorColor = ivColorColor;
        this.ivColorInvert = ivColorInvert;
        this.ivCommonInvert = ivCommonInvert;
        this.ivDone = ivDone;
        this.ivLinearInvert = ivLinearInvert;
        this.ivLinearReflect = ivLinearReflect;
        this.ivLuminanceColor = ivLuminanceColor;
        this.ivLuminanceInvert = ivLuminanceInvert;
        this.ivRadialFeather = ivRadialFeather;
        this.ivRadialInvert = ivRadialInvert;
        this.ivVipIcon = ivVipIcon;
        this.llColorLab = llColorLab;
        this.llColorRange = llColorRange;
        this.llCommonBrush = llCommonBrush;
        this.llCommonFeather = llCommonFeather;
        this.llCommonRestore = llCommonRestore;
        this.llEditMask = llEditMask;
        this.llLuminanceRange = llLuminanceRange;
        this.llRadialFeatherSize = llRadialFeatherSize;
        this.rlBottomBar = rlBottomBar;
        this.rlLuminanceAdjust = rlLuminanceAdjust;
        this.ruleViewTelraLorHardness = ruleViewTelraLorHardness;
        this.ruleViewTelraLorOpacity = ruleViewTelraLorOpacity;
        this.ruleViewTelraLorSize = ruleViewTelraLorSize;
        this.ruleViewColorRange = ruleViewColorRange;
        this.ruleViewCommonFeatherSize = ruleViewCommonFeatherSize;
        this.ruleViewLuminanceRange = ruleViewLuminanceRange;
        this.ruleViewRadialFeather = ruleViewRadialFeather;
        this.rvAdjustColor = rvAdjustColor;
        this.sbLuminance = sbLuminance;
        this.tvColorRange = tvColorRange;
        this.tvColorRangeNumber = tvColorRangeNumber;
        this.tvCommonBrushHardnessNumber = tvCommonBrushHardnessNumber;
        this.tvCommonBrushOpacityNumber = tvCommonBrushOpacityNumber;
        this.tvCommonBrushSizeNumber = tvCommonBrushSizeNumber;
        this.tvCommonFeatherSizeNumber = tvCommonFeatherSizeNumber;
        this.tvLuminance = tvLuminance;
        this.tvLuminanceRange = tvLuminanceRange;
        this.tvLuminanceRangeNumber = tvLuminanceRangeNumber;
        this.tvLuminanceValue = tvLuminanceValue;
        this.tvRadialFeatherSizeNumber = tvRadialFeatherSizeNumber;
        this.tvReset = tvReset;
    }

    /**
     * Satisfies ViewBinding.getRoot with the narrower return type ConstraintLayout, which Java
     * allows as a covariant override.
     */
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same root instance on every call, the view that bind received or that
        // inflate created.
        return rootView;
    }

    /**
     * Convenience form for a view that will be placed later: with a null parent the inflater has
     * no parent to build layout params from, so the root's layout_ attributes in the XML are not
     * applied.
     */
    public static PageEditSecondLevelMenuValvoVelEditBinding inflate(LayoutInflater inflater) {
        // Passing false for attachToParent keeps the null parent from ever reaching parent.addView
        // in the three-argument overload.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because it is dereferenced for addView;
     * when false, parent may be null and only informs the inflater.
     */
    public static PageEditSecondLevelMenuValvoVelEditBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return the layout's own root rather
        // than parent, which bind needs; a non-null parent still lets the inflater build matching
        // layout params for that root.
        View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_mask_edit, parent, false);
        // Attaching happens here, after inflation, rather than inside the inflater call, so the
        // view passed to bind is the layout root in both cases.
        if (attachToParent) {
            // addView appends the root as the parent's last child, using the layout params set
            // during inflation.
            parent.addView(root);
        }
        // bind runs after attaching, so a missing child id is reported only once the root is
        // already in parent; the lookups themselves search only below the root and do not depend
        // on the parent.
        return bind(root);
    }

    /**
     * Accepts an already inflated tree; rootView must be a ConstraintLayout and must contain every
     * listed id beneath it, otherwise bind fails with ClassCastException or the missing-view
     * report.
     */
    public static PageEditSecondLevelMenuValvoVelEditBinding bind(View rootView) {
        // id always holds the id currently being looked up, so after a break it names exactly the
        // view that was not found.
        int id;
        // A labeled block rather than a loop: each failed lookup runs break missingId, which skips
        // the remaining lookups and the constructor call and lands on the error path after the
        // block, while success returns from inside the block.
        missingId: {
            // Lookups run in the same order as the field declarations; the first one that returns
            // null decides which id is reported, even if later ids are missing too.
            id = R.id.cl_color_color;
            // findChildViewById searches the views beneath rootView for the id and returns null
            // when none matches; its generic result is cast to the local's declared type at this
            // assignment.
            ConstraintLayout clColorColor = ViewBindings.findChildViewById(rootView, id);
            // Example: if the layout lacked cl_color_color, this first test would break out with
            // id still set to R.id.cl_color_color, and no further ids would be checked.
            if (clColorColor == null) {
                break missingId;
            }

            id = R.id.cl_color_invert;
            ConstraintLayout clColorInvert = ViewBindings.findChildViewById(rootView, id);
            if (clColorInvert == null) {
                break missingId;
            }

            id = R.id.cl_common_brush_hardness;
            ConstraintLayout clCommonBrushHardness = ViewBindings.findChildViewById(rootView, id);
            if (clCommonBrushHardness == null) {
                break missingId;
            }

            id = R.id.cl_common_brush_opacity;
            ConstraintLayout clCommonBrushOpacity = ViewBindings.findChildViewById(rootView, id);
            if (clCommonBrushOpacity == null) {
                break missingId;
            }

            id = R.id.cl_common_brush_panel;
            ConstraintLayout clCommonBrushPanel = ViewBindings.findChildViewById(rootView, id);
            if (clCommonBrushPanel == null) {
                break missingId;
            }

            id = R.id.cl_common_brush_size;
            ConstraintLayout clCommonBrushSize = ViewBindings.findChildViewById(rootView, id);
            if (clCommonBrushSize == null) {
                break missingId;
            }

            id = R.id.cl_common_feather_panel;
            ConstraintLayout clCommonFeatherPanel = ViewBindings.findChildViewById(rootView, id);
            if (clCommonFeatherPanel == null) {
                break missingId;
            }

            id = R.id.cl_common_feather_size;
            ConstraintLayout clCommonFeatherSize = ViewBindings.findChildViewById(rootView, id);
            if (clCommonFeatherSize == null) {
                break missingId;
            }

            id = R.id.cl_common_invert;
            ConstraintLayout clCommonInvert = ViewBindings.findChildViewById(rootView, id);
            if (clCommonInvert == null) {
                break missingId;
            }

            // From here the local names end in TellaLin while the ids end in _mask_panel; keep
            // both sides in step when renaming either.
            id = R.id.cl_edit_color_mask_panel;
            ConstraintLayout clEditColorTellaLin = ViewBindings.findChildViewById(rootView, id);
            if (clEditColorTellaLin == null) {
                break missingId;
            }

            id = R.id.cl_edit_common_mask_panel;
            ConstraintLayout clEditCommonTellaLin = ViewBindings.findChildViewById(rootView, id);
            if (clEditCommonTellaLin == null) {
                break missingId;
            }

            id = R.id.cl_edit_linear_mask_panel;
            ConstraintLayout clEditLinearTellaLin = ViewBindings.findChildViewById(rootView, id);
            if (clEditLinearTellaLin == null) {
                break missingId;
            }

            id = R.id.cl_edit_luminance_mask_panel;
            ConstraintLayout clEditLuminanceTellaLin = ViewBindings.findChildViewById(rootView, id);
            if (clEditLuminanceTellaLin == null) {
                break missingId;
            }

            id = R.id.cl_edit_radial_mask_panel;
            ConstraintLayout clEditRadialTellaLin = ViewBindings.findChildViewById(rootView, id);
            if (clEditRadialTellaLin == null) {
                break missingId;
            }

            id = R.id.cl_linear_invert;
            ConstraintLayout clLinearInvert = ViewBindings.findChildViewById(rootView, id);
            if (clLinearInvert == null) {
                break missingId;
            }

            id = R.id.cl_linear_reflect;
            ConstraintLayout clLinearReflect = ViewBindings.findChildViewById(rootView, id);
            if (clLinearReflect == null) {
                break missingId;
            }

            id = R.id.cl_luminance_color;
            ConstraintLayout clLuminanceColor = ViewBindings.findChildViewById(rootView, id);
            if (clLuminanceColor == null) {
                break missingId;
            }

            id = R.id.cl_luminance_invert;
            ConstraintLayout clLuminanceInvert = ViewBindings.findChildViewById(rootView, id);
            if (clLuminanceInvert == null) {
                break missingId;
            }

            id = R.id.cl_radial_feather;
            ConstraintLayout clRadialFeather = ViewBindings.findChildViewById(rootView, id);
            if (clRadialFeather == null) {
                break missingId;
            }

            id = R.id.cl_radial_invert;
            ConstraintLayout clRadialInvert = ViewBindings.findChildViewById(rootView, id);
            if (clRadialInvert == null) {
                break missingId;
            }

            // A view of a different class under one of these csv_ ids throws ClassCastException
            // here instead of breaking to the error path, since only null leads to the break.
            id = R.id.csv_color_pick_color;
            CustomShapeView csvColorPickColor = ViewBindings.findChildViewById(rootView, id);
            if (csvColorPickColor == null) {
                break missingId;
            }

            id = R.id.csv_color_pick_color_bg;
            CustomShapeView csvColorPickColorBg = ViewBindings.findChildViewById(rootView, id);
            if (csvColorPickColorBg == null) {
                break missingId;
            }

            id = R.id.csv_pick_color;
            CustomShapeView csvPickColor = ViewBindings.findChildViewById(rootView, id);
            if (csvPickColor == null) {
                break missingId;
            }

            id = R.id.csv_pick_color_bg;
            CustomShapeView csvPickColorBg = ViewBindings.findChildViewById(rootView, id);
            if (csvPickColorBg == null) {
                break missingId;
            }

            id = R.id.iv_cancel;
            ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.iv_color_color;
            ImageView ivColorColor = ViewBindings.findChildViewById(rootView, id);
            if (ivColorColor == null) {
                break missingId;
            }

            id = R.id.iv_color_invert;
            ImageView ivColorInvert = ViewBindings.findChildViewById(rootView, id);
            if (ivColorInvert == null) {
                break missingId;
            }

            id = R.id.iv_common_invert;
            ImageView ivCommonInvert = ViewBindings.findChildViewById(rootView, id);
            if (ivCommonInvert == null) {
                break missingId;
            }

            id = R.id.iv_done;
            ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
            if (ivDone == null) {
                break missingId;
            }

            id = R.id.iv_linear_invert;
            ImageView ivLinearInvert = ViewBindings.findChildViewById(rootView, id);
            if (ivLinearInvert == null) {
                break missingId;
            }

            id = R.id.iv_linear_reflect;
            ImageView ivLinearReflect = ViewBindings.findChildViewById(rootView, id);
            if (ivLinearReflect == null) {
                break missingId;
            }

            id = R.id.iv_luminance_color;
            ImageView ivLuminanceColor = ViewBindings.findChildViewById(rootView, id);
            if (ivLuminanceColor == null) {
                break missingId;
            }

            id = R.id.iv_luminance_invert;
            ImageView ivLuminanceInvert = ViewBindings.findChildViewById(rootView, id);
            if (ivLuminanceInvert == null) {
                break missingId;
            }

            id = R.id.iv_radial_feather;
            ImageView ivRadialFeather = ViewBindings.findChildViewById(rootView, id);
            if (ivRadialFeather == null) {
                break missingId;
            }

            id = R.id.iv_radial_invert;
            ImageView ivRadialInvert = ViewBindings.findChildViewById(rootView, id);
            if (ivRadialInvert == null) {
                break missingId;
            }

            id = R.id.iv_vip_icon;
            ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivVipIcon == null) {
                break missingId;
            }

            id = R.id.ll_color_lab;
            LinearLayout llColorLab = ViewBindings.findChildViewById(rootView, id);
            if (llColorLab == null) {
                break missingId;
            }

            // This id carries an ll_ prefix yet the local is a ConstraintLayout, so the view in
            // the layout has to be a ConstraintLayout for this assignment to succeed.
            id = R.id.ll_color_range;
            ConstraintLayout llColorRange = ViewBindings.findChildViewById(rootView, id);
            if (llColorRange == null) {
                break missingId;
            }

            id = R.id.ll_common_brush;
            LinearLayout llCommonBrush = ViewBindings.findChildViewById(rootView, id);
            if (llCommonBrush == null) {
                break missingId;
            }

            id = R.id.ll_common_feather;
            LinearLayout llCommonFeather = ViewBindings.findChildViewById(rootView, id);
            if (llCommonFeather == null) {
                break missingId;
            }

            id = R.id.ll_common_restore;
            LinearLayout llCommonRestore = ViewBindings.findChildViewById(rootView, id);
            if (llCommonRestore == null) {
                break missingId;
            }

            id = R.id.ll_edit_mask;
            LinearLayout llEditMask = ViewBindings.findChildViewById(rootView, id);
            if (llEditMask == null) {
                break missingId;
            }

            id = R.id.ll_luminance_range;
            ConstraintLayout llLuminanceRange = ViewBindings.findChildViewById(rootView, id);
            if (llLuminanceRange == null) {
                break missingId;
            }

            id = R.id.ll_radial_feather_size;
            ConstraintLayout llRadialFeatherSize = ViewBindings.findChildViewById(rootView, id);
            if (llRadialFeatherSize == null) {
                break missingId;
            }

            id = R.id.rl_bottom_bar;
            RelativeLayout rlBottomBar = ViewBindings.findChildViewById(rootView, id);
            if (rlBottomBar == null) {
                break missingId;
            }

            id = R.id.rl_luminance_adjust;
            RelativeLayout rlLuminanceAdjust = ViewBindings.findChildViewById(rootView, id);
            if (rlLuminanceAdjust == null) {
                break missingId;
            }

            // Ids beginning rule_view_brush_paint feed the ruleViewTelraLor locals; the four rule
            // view ids that follow match their local names directly.
            id = R.id.rule_view_brush_paint_hardness;
            AccurateOKRuleView ruleViewTelraLorHardness = ViewBindings.findChildViewById(rootView, id);
            if (ruleViewTelraLorHardness == null) {
                break missingId;
            }

            id = R.id.rule_view_brush_paint_opacity;
            AccurateOKRuleView ruleViewTelraLorOpacity = ViewBindings.findChildViewById(rootView, id);
            if (ruleViewTelraLorOpacity == null) {
                break missingId;
            }

            id = R.id.rule_view_brush_paint_size;
            AccurateOKRuleView ruleViewTelraLorSize = ViewBindings.findChildViewById(rootView, id);
            if (ruleViewTelraLorSize == null) {
                break missingId;
            }

            id = R.id.rule_view_color_range;
            AccurateOKRuleView ruleViewColorRange = ViewBindings.findChildViewById(rootView, id);
            if (ruleViewColorRange == null) {
                break missingId;
            }

            id = R.id.rule_view_common_feather_size;
            AccurateOKRuleView ruleViewCommonFeatherSize = ViewBindings.findChildViewById(rootView, id);
            if (ruleViewCommonFeatherSize == null) {
                break missingId;
            }

            id = R.id.rule_view_luminance_range;
            AccurateOKRuleView ruleViewLuminanceRange = ViewBindings.findChildViewById(rootView, id);
            if (ruleViewLuminanceRange == null) {
                break missingId;
            }

            id = R.id.rule_view_radial_feather;
            AccurateOKRuleView ruleViewRadialFeather = ViewBindings.findChildViewById(rootView, id);
            if (ruleViewRadialFeather == null) {
                break missingId;
            }

            id = R.id.rv_adjust_color;
            RecyclerView rvAdjustColor = ViewBindings.findChildViewById(rootView, id);
            if (rvAdjustColor == null) {
                break missingId;
            }

            // A null result breaks to the error path as usual, but a non-null view of another
            // class fails at this assignment with ClassCastException.
            id = R.id.sb_luminance;
            GradientSeekBar sbLuminance = ViewBindings.findChildViewById(rootView, id);
            if (sbLuminance == null) {
                break missingId;
            }

            id = R.id.tv_color_range;
            TextView tvColorRange = ViewBindings.findChildViewById(rootView, id);
            if (tvColorRange == null) {
                break missingId;
            }

            id = R.id.tv_color_range_number;
            TextView tvColorRangeNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvColorRangeNumber == null) {
                break missingId;
            }

            id = R.id.tv_common_brush_hardness_number;
            AppUIRegularTextView tvCommonBrushHardnessNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvCommonBrushHardnessNumber == null) {
                break missingId;
            }

            id = R.id.tv_common_brush_opacity_number;
            AppUIRegularTextView tvCommonBrushOpacityNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvCommonBrushOpacityNumber == null) {
                break missingId;
            }

            id = R.id.tv_common_brush_size_number;
            AppUIRegularTextView tvCommonBrushSizeNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvCommonBrushSizeNumber == null) {
                break missingId;
            }

            id = R.id.tv_common_feather_size_number;
            AppUIRegularTextView tvCommonFeatherSizeNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvCommonFeatherSizeNumber == null) {
                break missingId;
            }

            id = R.id.tv_luminance;
            TextView tvLuminance = ViewBindings.findChildViewById(rootView, id);
            if (tvLuminance == null) {
                break missingId;
            }

            id = R.id.tv_luminance_range;
            TextView tvLuminanceRange = ViewBindings.findChildViewById(rootView, id);
            if (tvLuminanceRange == null) {
                break missingId;
            }

            id = R.id.tv_luminance_range_number;
            TextView tvLuminanceRangeNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvLuminanceRangeNumber == null) {
                break missingId;
            }

            id = R.id.tv_luminance_value;
            TextView tvLuminanceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvLuminanceValue == null) {
                break missingId;
            }

            id = R.id.tv_radial_feather_size_number;
            AppUIRegularTextView tvRadialFeatherSizeNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvRadialFeatherSizeNumber == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means every preceding check passed and every
            // local is non-null.
            id = R.id.tv_reset;
            AppUILightTextView tvReset = ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            // Casts rootView to ConstraintLayout only after all children are found, so a root of
            // another type fails here with ClassCastException even when every child exists.
            return new PageEditSecondLevelMenuValvoVelEditBinding((ConstraintLayout) rootView,
                    clColorColor, clColorInvert, clCommonBrushHardness, clCommonBrushOpacity,
                    clCommonBrushPanel, clCommonBrushSize, clCommonFeatherPanel, clCommonFeatherSize,
                    clCommonInvert, clEditColorTellaLin, clEditCommonTellaLin,
                    clEditLinearTellaLin, clEditLuminanceTellaLin, clEditRadialTellaLin,
                    clLinearInvert, clLinearReflect, clLuminanceColor, clLuminanceInvert,
                    clRadialFeather, clRadialInvert, csvColorPickColor, csvColorPickColorBg,
                    csvPickColor, csvPickColorBg, ivCancel, ivColorColor, ivColorInvert,
                    ivCommonInvert, ivDone, ivLinearInvert, ivLinearReflect, ivLuminanceColor,
                    ivLuminanceInvert, ivRadialFeather, ivRadialInvert, ivVipIcon, llColorLab,
                    llColorRange, llCommonBrush, llCommonFeather, llCommonRestore, llEditMask,
                    llLuminanceRange, llRadialFeatherSize, rlBottomBar, rlLuminanceAdjust,
                    ruleViewTelraLorHardness, ruleViewTelraLorOpacity, ruleViewTelraLorSize,
                    ruleViewColorRange, ruleViewCommonFeatherSize, ruleViewLuminanceRange,
                    ruleViewRadialFeather, rvAdjustColor, sbLuminance, tvColorRange,
                    tvColorRangeNumber, tvCommonBrushHardnessNumber, tvCommonBrushOpacityNumber,
                    tvCommonBrushSizeNumber, tvCommonFeatherSizeNumber, tvLuminance, tvLuminanceRange,
                    tvLuminanceRangeNumber, tvLuminanceValue, tvRadialFeatherSizeNumber, tvReset);
        }
        // Runs only after a break; getResourceName turns the numeric id into its full
        // package:type/entry name, so a missing iv_done yields an entry of iv_done under the id
        // type. The local String shares the label's name, which Java allows because labels and
        // variables live in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix joined to that resource name by String.concat, and it is
        // handed to NullChecks.throwNullPointer.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if that call returns normally, in which case bind yields null and both
        // inflate overloads pass that null on to their callers.
        return null;
    }
}
