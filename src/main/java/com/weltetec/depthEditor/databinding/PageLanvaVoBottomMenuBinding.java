/*
 * Binds the views of the R.layout.page_region_fix_bottom_menu layout to typed public fields so
 * callers reach each child without searching for it. Both inflate overloads build the view tree
 * without letting the inflater attach it, add it to a parent only when asked, and then pass the
 * root to bind. bind looks up every required child by id in a fixed order and leaves its labeled
 * block at the first one that is absent, so only that id is reported. When all lookups succeed,
 * the private constructor stores the views in final fields, and getRoot returns the root given to
 * bind.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.weltetec.depthEditor.app.page.lanvaVo.bottomMenu.LanvaVoUndoRedoView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from inflate or bind because the constructor is private, and each instance
 * holds the root plus one final reference per required child view.
 */
public final class PageLanvaVoBottomMenuBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. bind casts the root to ConstraintLayout, so a root
   * of any other class fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind looks this view up first, so when its id is absent it is the one named in the failure
   * message, whatever else is also missing.
   */
  @NonNull
  public final ConstraintLayout bottomNavBar;

  @NonNull
  public final ImageView btnBrush;

  @NonNull
  public final ImageView btnEraser;

  @NonNull
  public final ImageView btnFeather;

  @NonNull
  public final ImageView btnNavClose;

  @NonNull
  public final ImageView btnNavDone;

  /**
   * Unlike the other btn fields this one is a text view, so the view with id btn_reset must be an
   * AppUILightTextView or the typed lookup fails.
   */
  @NonNull
  public final AppUILightTextView btnReset;

  @NonNull
  public final ImageView btnShowMask;

  /**
   * The three region tabs are bound as ConstraintLayout containers, and the ivRegionIcon and
   * tvRegion fields with the same suffix are looked up as separate required views.
   */
  @NonNull
  public final ConstraintLayout btnTabRegionBack;

  @NonNull
  public final ConstraintLayout btnTabRegionFront;

  @NonNull
  public final ConstraintLayout btnTabRegionSky;

  /**
   * Typed as a plain View, so a view of any class with id divide_line satisfies the lookup.
   */
  @NonNull
  public final View divideLine;

  @NonNull
  public final ImageView ivRegionIconBack;

  @NonNull
  public final ImageView ivRegionIconFront;

  @NonNull
  public final ImageView ivRegionIconSky;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ConstraintLayout paintAdjustUnfoldViewGroup;

  /**
   * Bound to the view with id rule_view_brush_paint_hardness; the field name and the id differ, so
   * search the layout for that id when tracing this control.
   */
  @NonNull
  public final AccurateOKRuleView ruleViewTelraLorHardness;

  /**
   * Bound to the view with id rule_view_brush_paint_size, not to an id containing the field's own
   * name.
   */
  @NonNull
  public final AccurateOKRuleView ruleViewTelraLorSize;

  @NonNull
  public final AccurateOKRuleView ruleViewFeatherSize;

  /**
   * The four TelraLor label and value fields bind ids that begin with tv_brush_paint_; for
   * example, tvTelraLorSizeValue comes from tv_brush_paint_size_value.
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
  public final AppUILightTextView tvFeatherSizeLabel;

  @NonNull
  public final AppUILightTextView tvFeatherSizeValue;

  @NonNull
  public final AppUIRegularTextView tvRegionBack;

  @NonNull
  public final AppUIRegularTextView tvRegionFront;

  @NonNull
  public final AppUIRegularTextView tvRegionSky;

  @NonNull
  public final AppUILightTextView tvTabBrush;

  @NonNull
  public final AppUILightTextView tvTabOriginal;

  @NonNull
  public final AppUILightTextView tvTabRestore;

  /**
   * A custom view type from the bottomMenu package and the last view bind looks up, so it is
   * reported missing only after every earlier id has been found.
   */
  @NonNull
  public final LanvaVoUndoRedoView undoRedoView;

  /**
   * Only stores views that bind has already checked for null; it does no lookups or checks of its
   * own, so any new call must pass non-null views in exactly this parameter order.
   */
  private PageLanvaVoBottomMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomNavBar, @NonNull ImageView btnBrush,
      @NonNull ImageView btnEraser, @NonNull ImageView btnFeather, @NonNull ImageView btnNavClose,
      @NonNull ImageView btnNavDone, @NonNull AppUILightTextView btnReset,
      @NonNull ImageView btnShowMask, @NonNull ConstraintLayout btnTabRegionBack,
      @NonNull ConstraintLayout btnTabRegionFront, @NonNull ConstraintLayout btnTabRegionSky,
      @NonNull View divideLine, @NonNull ImageView ivRegionIconBack,
      @NonNull ImageView ivRegionIconFront, @NonNull ImageView ivRegionIconSky,
      @NonNull ConstraintLayout mainContainer, @NonNull ConstraintLayout paintAdjustUnfoldViewGroup,
      @NonNull AccurateOKRuleView ruleViewTelraLorHardness,
      @NonNull AccurateOKRuleView ruleViewTelraLorSize,
      @NonNull AccurateOKRuleView ruleViewFeatherSize,
      @NonNull AppUILightTextView tvTelraLorHardnessLabel,
      @NonNull AppUILightTextView tvTelraLorHardnessValue,
      @NonNull AppUILightTextView tvTelraLorSizeLabel,
      @NonNull AppUILightTextView tvTelraLorSizeValue,
      @NonNull AppUILightTextView tvFeatherSizeLabel, @NonNull AppUILightTextView tvFeatherSizeValue,
      @NonNull AppUIRegularTextView tvRegionBack, @NonNull AppUIRegularTextView tvRegionFront,
      @NonNull AppUIRegularTextView tvRegionSky, @NonNull AppUILightTextView tvTabBrush,
      @NonNull AppUILightTextView tvTabOriginal, @NonNull AppUILightTextView tvTabRestore,
      @NonNull LanvaVoUndoRedoView undoRedoView) {
    this.rootView = rootView;
    this.bottomNavBar = bottomNavBar;
    this.btnBrush = btnBrush;
    this.btnEraser = btnEraser;
    this.btnFeather = btnFeather;
    this.btnNavClose = btnNavClose;
    this.btnNavDone = btnNavDone;
    this.btnReset = btnReset;
    this.btnShowMask = btnShowMask;
    this.btnTabRegionBack = btnTabRegionBack;
    this.btnTabRegionFront = btnTabRegionFront;
    this.btnTabRegionSky = btnTabRegionSky;
    this.divideLine = divideLine;
    this.ivRegionIconBack = ivRegionIconBack;
    this.ivRegionIconFront = ivRegionIconFront;
    this.ivRegionIconSky = ivRegionIconSky;
    this.mainContainer = mainContainer;
    this.paintAdjustUnfoldViewGroup = paintAdjustUnfoldViewGroup;
    this.ruleViewTelraLorHardness = ruleViewTelraLorHardness;
    this.ruleViewTelraLorSize = ruleViewTelraLorSize;
    this.ruleViewFeatherSize = ruleViewFeatherSize;
    this.tvTelraLorHardnessLabel = tvTelraLorHardnessLabel;
    this.tvTelraLorHardnessValue = tvTelraLorHardnessValue;
    this.tvTelraLorSizeLabel = tvTelraLorSizeLabel;
    this.tvTelraLorSizeValue = tvTelraLorSizeValue;
    this.tvFeatherSizeLabel = tvFeatherSizeLabel;
    this.tvFeatherSizeValue = tvFeatherSizeValue;
    this.tvRegionBack = tvRegionBack;
    this.tvRegionFront = tvRegionFront;
    this.tvRegionSky = tvRegionSky;
    this.tvTabBrush = tvTabBrush;
    this.tvTabOriginal = tvTabOriginal;
    this.tvTabRestore = tvTabRestore;
    this.undoRedoView = undoRedoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was passed to bind, not a new lookup, so repeated calls give
    // one identical view.
    return rootView;
  }

  @NonNull
  public static PageLanvaVoBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's own layout_ attributes are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageLanvaVoBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // stays false so that inflate returns the layout's root itself rather than the parent.
    View root = inflater.inflate(R.layout.page_region_fix_bottom_menu, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child id is reported only after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static PageLanvaVoBottomMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out to the code after this block, where id still holds the id
    // that was last tried. For example, if btn_brush is absent, id equals R.id.btn_brush at the
    // break and that name is reported, even if later views are missing too.
    missingId: {
      id = R.id.bottom_nav_bar;
      // The result's class is fixed by the local variable's type, so a view with the right id but
      // an incompatible class fails with a cast error instead of reaching the null check.
      ConstraintLayout bottomNavBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavBar == null) {
        break missingId;
      }

      id = R.id.btn_brush;
      ImageView btnBrush = ViewBindings.findChildViewById(rootView, id);
      if (btnBrush == null) {
        break missingId;
      }

      id = R.id.btn_eraser;
      ImageView btnEraser = ViewBindings.findChildViewById(rootView, id);
      if (btnEraser == null) {
        break missingId;
      }

      id = R.id.btn_feather;
      ImageView btnFeather = ViewBindings.findChildViewById(rootView, id);
      if (btnFeather == null) {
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

      id = R.id.btn_reset;
      AppUILightTextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_show_mask;
      ImageView btnShowMask = ViewBindings.findChildViewById(rootView, id);
      if (btnShowMask == null) {
        break missingId;
      }

      id = R.id.btn_tab_region_back;
      ConstraintLayout btnTabRegionBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTabRegionBack == null) {
        break missingId;
      }

      id = R.id.btn_tab_region_front;
      ConstraintLayout btnTabRegionFront = ViewBindings.findChildViewById(rootView, id);
      if (btnTabRegionFront == null) {
        break missingId;
      }

      id = R.id.btn_tab_region_sky;
      ConstraintLayout btnTabRegionSky = ViewBindings.findChildViewById(rootView, id);
      if (btnTabRegionSky == null) {
        break missingId;
      }

      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.iv_region_icon_back;
      ImageView ivRegionIconBack = ViewBindings.findChildViewById(rootView, id);
      if (ivRegionIconBack == null) {
        break missingId;
      }

      id = R.id.iv_region_icon_front;
      ImageView ivRegionIconFront = ViewBindings.findChildViewById(rootView, id);
      if (ivRegionIconFront == null) {
        break missingId;
      }

      id = R.id.iv_region_icon_sky;
      ImageView ivRegionIconSky = ViewBindings.findChildViewById(rootView, id);
      if (ivRegionIconSky == null) {
        break missingId;
      }

      id = R.id.main_container;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.paint_adjust_unfold_view_group;
      ConstraintLayout paintAdjustUnfoldViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (paintAdjustUnfoldViewGroup == null) {
        break missingId;
      }

      // From here on the local names use TelraLor while the ids use brush_paint; each field is
      // paired with its id only by its place in this sequence.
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

      id = R.id.rule_view_feather_size;
      AccurateOKRuleView ruleViewFeatherSize = ViewBindings.findChildViewById(rootView, id);
      if (ruleViewFeatherSize == null) {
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

      id = R.id.tv_feather_size_label;
      AppUILightTextView tvFeatherSizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatherSizeLabel == null) {
        break missingId;
      }

      id = R.id.tv_feather_size_value;
      AppUILightTextView tvFeatherSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatherSizeValue == null) {
        break missingId;
      }

      id = R.id.tv_region_back;
      AppUIRegularTextView tvRegionBack = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionBack == null) {
        break missingId;
      }

      id = R.id.tv_region_front;
      AppUIRegularTextView tvRegionFront = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionFront == null) {
        break missingId;
      }

      id = R.id.tv_region_sky;
      AppUIRegularTextView tvRegionSky = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionSky == null) {
        break missingId;
      }

      id = R.id.tv_tab_brush;
      AppUILightTextView tvTabBrush = ViewBindings.findChildViewById(rootView, id);
      if (tvTabBrush == null) {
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

      // The undo/redo control is a custom view type. The view with this id must be a
      // LanvaVoUndoRedoView for the assignment to succeed.
      id = R.id.undo_redo_view;
      LanvaVoUndoRedoView undoRedoView = ViewBindings.findChildViewById(rootView, id);
      if (undoRedoView == null) {
        break missingId;
      }

      // This line is reached only when every lookup returned non-null. The arguments follow the
      // constructor's parameter order, which matches the order in which the fields are declared.
      return new PageLanvaVoBottomMenuBinding((ConstraintLayout) rootView, bottomNavBar, btnBrush,
          btnEraser, btnFeather, btnNavClose, btnNavDone, btnReset, btnShowMask,
          btnTabRegionBack, btnTabRegionFront, btnTabRegionSky, divideLine, ivRegionIconBack,
          ivRegionIconFront, ivRegionIconSky, mainContainer, paintAdjustUnfoldViewGroup,
          ruleViewTelraLorHardness, ruleViewTelraLorSize, ruleViewFeatherSize,
          tvTelraLorHardnessLabel, tvTelraLorHardnessValue, tvTelraLorSizeLabel,
          tvTelraLorSizeValue, tvFeatherSizeLabel, tvFeatherSizeValue, tvRegionBack, tvRegionFront,
          tvRegionSky, tvTabBrush, tvTabOriginal, tvTabRestore, undoRedoView);
    }
    // getResourceName turns the failing id into a name of the form package:type/entry; a missing
    // bottom_nav_bar, for example, gives a name ending in id/bottom_nav_bar.
    String missingId = rootView.getResources().getResourceName(id);
    // The fixed prefix and the resolved name are joined into one message, which is handed to
    // NullChecks.throwNullPointer.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
