/*
 * Holds typed references to the views of the page_depth_fix_bottom_menu layout, so callers can
 * reach each child without looking it up themselves. Either inflate overload builds the view tree
 * and hands its root to bind. bind looks up every required child by resource id in a fixed order
 * and passes them to the private constructor only when all are found. A missing child stops bind
 * at once with a NullPointerException naming that view's resource, so a returned binding always
 * has every field set. The instance keeps no state beyond these final references, and getRoot
 * returns the layout's top-level ConstraintLayout.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnTextView;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.weltetec.depthEditor.app.page.edit.views.RalriLioUndoRedoView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;

/**
 * Implements ViewBinding so that code written against any binding can reach this layout's root
 * through getRoot.
 */
public final class PageRalriLioBottomMenuBinding implements ViewBinding {
  /**
   * The layout's top-level view; it is private and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and is set once by the constructor from bind's lookups, so after
   * construction none is null and none can be replaced by another view.
   */
  @NonNull
  public final ConstraintLayout bottomNavBar;

  @NonNull
  public final ImageView btnBrush;

  @NonNull
  public final ImageView btnCloning;

  @NonNull
  public final ImageView btnNavClose;

  @NonNull
  public final ImageView btnNavDone;

  @NonNull
  public final ImageView btnOriginal;

  @NonNull
  public final CommonDialogBtnTextView btnResetDepth;

  @NonNull
  public final ImageView btnRestore;

  @NonNull
  public final ImageView btnTutorial;

  @NonNull
  public final ConstraintLayout clDepthColorAdjust;

  @NonNull
  public final ConstraintLayout clFeaturePanel;

  @NonNull
  public final View divideLine;

  @NonNull
  public final ImageView ivDepthColorTypeSwitch;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivSwitchColor;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ConstraintLayout origAdjustUnfoldViewGroup;

  @NonNull
  public final ConstraintLayout paintAdjustUnfoldViewGroup;

  /**
   * Bound in bind from the id rule_view_brush_paint_hardness, not from an id matching this field's
   * name, so search the layout by that id when changing it.
   */
  @NonNull
  public final AccurateOKRuleView ruleViewTelraLorHardness;

  /**
   * Bound in bind from the id rule_view_brush_paint_size.
   */
  @NonNull
  public final AccurateOKRuleView ruleViewTelraLorSize;

  @NonNull
  public final AccurateOKRuleView ruleViewOriginal;

  /**
   * This and the next three text views are bound from the ids tv_brush_paint_hardness_label,
   * tv_brush_paint_hardness_value, tv_brush_paint_size_label and tv_brush_paint_size_value.
   */
  @NonNull
  public final AppUILightTextView tvTelraLorHardnessLabel;

  @NonNull
  public final AppUILightTextView tvTelraLorHardnessValue;

  @NonNull
  public final AppUILightTextView tvTelraLorSizeLabel;

  @NonNull
  public final AppUILightTextView tvTelraLorSizeValue;

  @NonNull
  public final AppUIMediumTextView tvFar;

  @NonNull
  public final AppUIMediumTextView tvNear;

  @NonNull
  public final AppUILightTextView tvOriginalLabel;

  @NonNull
  public final AppUILightTextView tvOriginalValue;

  @NonNull
  public final AppUILightTextView tvTabBrush;

  @NonNull
  public final AppUILightTextView tvTabCloning;

  @NonNull
  public final AppUILightTextView tvTabColor;

  @NonNull
  public final AppUILightTextView tvTabOriginal;

  @NonNull
  public final AppUILightTextView tvTabRestore;

  @NonNull
  public final RalriLioUndoRedoView undoRedoView;

  @NonNull
  public final View vGradientBar;

  /**
   * Private, so instances come only from bind, which passes each view only after finding it; the
   * arguments are stored as given, in the same order as the fields.
   */
  private PageRalriLioBottomMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomNavBar, @NonNull ImageView btnBrush,
      @NonNull ImageView btnCloning, @NonNull ImageView btnNavClose, @NonNull ImageView btnNavDone,
      @NonNull ImageView btnOriginal, @NonNull CommonDialogBtnTextView btnResetDepth,
      @NonNull ImageView btnRestore, @NonNull ImageView btnTutorial,
      @NonNull ConstraintLayout clDepthColorAdjust, @NonNull ConstraintLayout clFeaturePanel,
      @NonNull View divideLine, @NonNull ImageView ivDepthColorTypeSwitch,
      @NonNull ImageView ivPreview, @NonNull ImageView ivSwitchColor,
      @NonNull ConstraintLayout mainContainer,
      @NonNull ConstraintLayout origAdjustUnfoldViewGroup,
      @NonNull ConstraintLayout paintAdjustUnfoldViewGroup,
      @NonNull AccurateOKRuleView ruleViewTelraLorHardness,
      @NonNull AccurateOKRuleView ruleViewTelraLorSize,
      @NonNull AccurateOKRuleView ruleViewOriginal,
      @NonNull AppUILightTextView tvTelraLorHardnessLabel,
      @NonNull AppUILightTextView tvTelraLorHardnessValue,
      @NonNull AppUILightTextView tvTelraLorSizeLabel,
      @NonNull AppUILightTextView tvTelraLorSizeValue, @NonNull AppUIMediumTextView tvFar,
      @NonNull AppUIMediumTextView tvNear, @NonNull AppUILightTextView tvOriginalLabel,
      @NonNull AppUILightTextView tvOriginalValue, @NonNull AppUILightTextView tvTabBrush,
      @NonNull AppUILightTextView tvTabCloning, @NonNull AppUILightTextView tvTabColor,
      @NonNull AppUILightTextView tvTabOriginal, @NonNull AppUILightTextView tvTabRestore,
      @NonNull RalriLioUndoRedoView undoRedoView, @NonNull View vGradientBar) {
    this.rootView = rootView;
    this.bottomNavBar = bottomNavBar;
    this.btnBrush = btnBrush;
    this.btnCloning = btnCloning;
    this.btnNavClose = btnNavClose;
    this.btnNavDone = btnNavDone;
    this.btnOriginal = btnOriginal;
    this.btnResetDepth = btnResetDepth;
    this.btnRestore = btnRestore;
    this.btnTutorial = btnTutorial;
    this.clDepthColorAdjust = clDepthColorAdjust;
    this.clFeaturePanel = clFeaturePanel;
    this.divideLine = divideLine;
    this.ivDepthColorTypeSwitch = ivDepthColorTypeSwitch;
    this.ivPreview = ivPreview;
    this.ivSwitchColor = ivSwitchColor;
    this.mainContainer = mainContainer;
    this.origAdjustUnfoldViewGroup = origAdjustUnfoldViewGroup;
    this.paintAdjustUnfoldViewGroup = paintAdjustUnfoldViewGroup;
    this.ruleViewTelraLorHardness = ruleViewTelraLorHardness;
    this.ruleViewTelraLorSize = ruleViewTelraLorSize;
    this.ruleViewOriginal = ruleViewOriginal;
    this.tvTelraLorHardnessLabel = tvTelraLorHardnessLabel;
    this.tvTelraLorHardnessValue = tvTelraLorHardnessValue;
    this.tvTelraLorSizeLabel = tvTelraLorSizeLabel;
    this.tvTelraLorSizeValue = tvTelraLorSizeValue;
    this.tvFar = tvFar;
    this.tvNear = tvNear;
    this.tvOriginalLabel = tvOriginalLabel;
    this.tvOriginalValue = tvOriginalValue;
    this.tvTabBrush = tvTabBrush;
    this.tvTabCloning = tvTabCloning;
    this.tvTabColor = tvTabColor;
    this.tvTabOriginal = tvTabOriginal;
    this.tvTabRestore = tvTabRestore;
    this.undoRedoView = undoRedoView;
    this.vGradientBar = vGradientBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received and cast.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout params are not resolved against any
   * container and the view stays unattached until the caller adds it somewhere.
   */
  @NonNull
  public static PageRalriLioBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageRalriLioBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given: the parent still supplies layout
    // params for the root, but inflate then returns the layout's own root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.page_depth_fix_bottom_menu, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException, so pass
    // a parent whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a ConstraintLayout, but only after every child
   * has been found, because the cast happens at the constructor call.
   */
  @NonNull
  public static PageRalriLioBottomMenuBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    // Lookups run in the fixed order below. If btn_brush and tv_far were both absent, only
    // btn_brush would be reported, because the block exits at the first null.
    missingId: {
      id = R.id.bottom_nav_bar;
      // findChildViewById searches rootView's children and their descendants, not rootView itself,
      // so the root's own id never satisfies any of these lookups.
      ConstraintLayout bottomNavBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavBar == null) {
        break missingId;
      }

      id = R.id.btn_brush;
      ImageView btnBrush = ViewBindings.findChildViewById(rootView, id);
      if (btnBrush == null) {
        break missingId;
      }

      id = R.id.btn_cloning;
      ImageView btnCloning = ViewBindings.findChildViewById(rootView, id);
      if (btnCloning == null) {
        break missingId;
      }

      id = R.id.btn_nav_close;
      ImageView btnNavClose = ViewBindings.findChildViewById(rootView, id);
      if (btnNavClose == null) {
        break missingId;
      }

      id = R.id.btn_nav_done;
      ImageView btnNavDone = ViewBindings.findChildViewById(rootView, id);
      if (btnNavDone == null) {
        break missingId;
      }

      id = R.id.btn_original;
      ImageView btnOriginal = ViewBindings.findChildViewById(rootView, id);
      if (btnOriginal == null) {
        break missingId;
      }

      id = R.id.btn_reset_depth;
      // The declared type must match the view class used in the layout; the result is cast on
      // assignment, so a mismatch fails here with a ClassCastException.
      CommonDialogBtnTextView btnResetDepth = ViewBindings.findChildViewById(rootView, id);
      if (btnResetDepth == null) {
        break missingId;
      }

      id = R.id.btn_restore;
      ImageView btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.btn_tutorial;
      ImageView btnTutorial = ViewBindings.findChildViewById(rootView, id);
      if (btnTutorial == null) {
        break missingId;
      }

      id = R.id.cl_depth_color_adjust;
      ConstraintLayout clDepthColorAdjust = ViewBindings.findChildViewById(rootView, id);
      if (clDepthColorAdjust == null) {
        break missingId;
      }

      id = R.id.cl_feature_panel;
      ConstraintLayout clFeaturePanel = ViewBindings.findChildViewById(rootView, id);
      if (clFeaturePanel == null) {
        break missingId;
      }

      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.iv_depth_color_type_switch;
      ImageView ivDepthColorTypeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivDepthColorTypeSwitch == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_switch_color;
      ImageView ivSwitchColor = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchColor == null) {
        break missingId;
      }

      id = R.id.main_container;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.orig_adjust_unfold_view_group;
      ConstraintLayout origAdjustUnfoldViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (origAdjustUnfoldViewGroup == null) {
        break missingId;
      }

      id = R.id.paint_adjust_unfold_view_group;
      ConstraintLayout paintAdjustUnfoldViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (paintAdjustUnfoldViewGroup == null) {
        break missingId;
      }

      id = R.id.rule_view_brush_paint_hardness;
      AccurateOKRuleView ruleViewTelraLorHardness = ViewBindings.findChildViewById(rootView, id);
      if (ruleViewTelraLorHardness == null) {
        break missingId;
      }

      id = R.id.rule_view_brush_paint_size;
      AccurateOKRuleView ruleViewTelraLorSize = ViewBindings.findChildViewById(rootView, id);
      if (ruleViewTelraLorSize == null) {
        break missingId;
      }

      id = R.id.rule_view_original;
      AccurateOKRuleView ruleViewOriginal = ViewBindings.findChildViewById(rootView, id);
      if (ruleViewOriginal == null) {
        break missingId;
      }

      id = R.id.tv_brush_paint_hardness_label;
      AppUILightTextView tvTelraLorHardnessLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTelraLorHardnessLabel == null) {
        break missingId;
      }

      id = R.id.tv_brush_paint_hardness_value;
      AppUILightTextView tvTelraLorHardnessValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTelraLorHardnessValue == null) {
        break missingId;
      }

      id = R.id.tv_brush_paint_size_label;
      AppUILightTextView tvTelraLorSizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTelraLorSizeLabel == null) {
        break missingId;
      }

      id = R.id.tv_brush_paint_size_value;
      AppUILightTextView tvTelraLorSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTelraLorSizeValue == null) {
        break missingId;
      }

      id = R.id.tv_far;
      AppUIMediumTextView tvFar = ViewBindings.findChildViewById(rootView, id);
      if (tvFar == null) {
        break missingId;
      }

      id = R.id.tv_near;
      AppUIMediumTextView tvNear = ViewBindings.findChildViewById(rootView, id);
      if (tvNear == null) {
        break missingId;
      }

      id = R.id.tv_original_label;
      AppUILightTextView tvOriginalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalLabel == null) {
        break missingId;
      }

      id = R.id.tv_original_value;
      AppUILightTextView tvOriginalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalValue == null) {
        break missingId;
      }

      id = R.id.tv_tab_brush;
      AppUILightTextView tvTabBrush = ViewBindings.findChildViewById(rootView, id);
      if (tvTabBrush == null) {
        break missingId;
      }

      id = R.id.tv_tab_cloning;
      AppUILightTextView tvTabCloning = ViewBindings.findChildViewById(rootView, id);
      if (tvTabCloning == null) {
        break missingId;
      }

      id = R.id.tv_tab_color;
      AppUILightTextView tvTabColor = ViewBindings.findChildViewById(rootView, id);
      if (tvTabColor == null) {
        break missingId;
      }

      id = R.id.tv_tab_original;
      AppUILightTextView tvTabOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvTabOriginal == null) {
        break missingId;
      }

      id = R.id.tv_tab_restore;
      AppUILightTextView tvTabRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvTabRestore == null) {
        break missingId;
      }

      id = R.id.undo_redo_view;
      RalriLioUndoRedoView undoRedoView = ViewBindings.findChildViewById(rootView, id);
      if (undoRedoView == null) {
        break missingId;
      }

      id = R.id.v_gradient_bar;
      View vGradientBar = ViewBindings.findChildViewById(rootView, id);
      if (vGradientBar == null) {
        break missingId;
      }

      // Reached only when all 36 lookups succeeded. The arguments follow the field order, so
      // adding a view means updating the fields, the lookup chain, the constructor and this call
      // together.
      return new PageRalriLioBottomMenuBinding((ConstraintLayout) rootView, bottomNavBar, btnBrush,
          btnCloning, btnNavClose, btnNavDone, btnOriginal, btnResetDepth, btnRestore, btnTutorial,
          clDepthColorAdjust, clFeaturePanel, divideLine, ivDepthColorTypeSwitch, ivPreview,
          ivSwitchColor, mainContainer, origAdjustUnfoldViewGroup, paintAdjustUnfoldViewGroup,
          ruleViewTelraLorHardness, ruleViewTelraLorSize, ruleViewOriginal,
          tvTelraLorHardnessLabel, tvTelraLorHardnessValue, tvTelraLorSizeLabel,
          tvTelraLorSizeValue, tvFar, tvNear, tvOriginalLabel, tvOriginalValue, tvTabBrush,
          tvTabCloning, tvTabColor, tvTabOriginal, tvTabRestore, undoRedoView, vGradientBar);
    }
    // getResourceName gives the full package:type/name form, so a missing btn_nav_close yields a
    // message ending in id/btn_nav_close.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block; its message is the only indication of
    // which view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
