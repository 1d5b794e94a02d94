/*
 * Wraps one inflated instance of the page_edit_third_level_menu_tune_overlay_adjust layout and
 * holds typed references to its views, so callers do not look them up themselves. Both inflate
 * overloads create the view tree and pass its root to bind. bind looks up each required id in a
 * fixed order and builds the holder only when every lookup succeeds. Three of the found children
 * are wrapped again by RecycleItemEditBottomTuneBaseParamItemBinding.bind, so those fields expose
 * nested bindings rather than plain views.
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
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

/**
 * Instances never change after construction: every field is final and is set once by the private
 * constructor, and bind is the only caller of that constructor.
 */
public final class PageEditThirdLevelMenuTuneOverlayAdjustBinding implements ViewBinding {
  /**
   * getRoot exposes this field typed as ConstraintLayout, and bind casts the passed view to that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBgSwitch;

  @NonNull
  public final AppUILightTextView btnReset;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final AccurateOKRuleView ruleView;

  /**
   * This is a nested binding over the tab_hor_flip child, so reach that item's inner views through
   * this object. tabOpacity and tabVerFlip below work the same way.
   */
  @NonNull
  public final RecycleItemEditBottomTuneBaseParamItemBinding tabHorFlip;

  @NonNull
  public final RecycleItemEditBottomTuneBaseParamItemBinding tabOpacity;

  @NonNull
  public final RecycleItemEditBottomTuneBaseParamItemBinding tabVerFlip;

  @NonNull
  public final AppUILightTextView tvBackgroundLabel;

  @NonNull
  public final AppUILightTextView tvTitle;

  @NonNull
  public final View vDivideLine;

  /**
   * Stores views that bind has already null-checked and does no checks of its own, so the non-null
   * guarantee depends on bind.
   */
  private PageEditThirdLevelMenuTuneOverlayAdjustBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBgSwitch, @NonNull AppUILightTextView btnReset,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDone, @NonNull AccurateOKRuleView ruleView,
      @NonNull RecycleItemEditBottomTuneBaseParamItemBinding tabHorFlip,
      @NonNull RecycleItemEditBottomTuneBaseParamItemBinding tabOpacity,
      @NonNull RecycleItemEditBottomTuneBaseParamItemBinding tabVerFlip,
      @NonNull AppUILightTextView tvBackgroundLabel, @NonNull AppUILightTextView tvTitle,
      @NonNull View vDivideLine) {
    this.rootView = rootView;
    this.btnBgSwitch = btnBgSwitch;
    this.btnReset = btnReset;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ruleView = ruleView;
    this.tabHorFlip = tabHorFlip;
    this.tabOpacity = tabOpacity;
    this.tabVerFlip = tabVerFlip;
    this.tvBackgroundLabel = tvBackgroundLabel;
    this.tvTitle = tvTitle;
    this.vDivideLine = vDivideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditThirdLevelMenuTuneOverlayAdjustBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_ size attributes are dropped until the caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditThirdLevelMenuTuneOverlayAdjustBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. If parent is given it only supplies LayoutParams, and
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.page_edit_third_level_menu_tune_overlay_adjust, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditThirdLevelMenuTuneOverlayAdjustBinding bind(@NonNull View rootView) {
    // Breaks out to the error report as soon as a required view is missing.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that failed. The
    // checks run top to bottom: if both iv_cancel and rule_view were absent, only iv_cancel would
    // be reported.
    missingId: {
      id = R.id.btn_bg_switch;
      ImageView btnBgSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnBgSwitch == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      AppUILightTextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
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

      id = R.id.rule_view;
      AccurateOKRuleView ruleView = ViewBindings.findChildViewById(rootView, id);
      if (ruleView == null) {
        break missingId;
      }

      id = R.id.tab_hor_flip;
      View tabHorFlip = ViewBindings.findChildViewById(rootView, id);
      if (tabHorFlip == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, so it acts on tab_hor_flip before later
      // ids such as tab_opacity are checked.
      RecycleItemEditBottomTuneBaseParamItemBinding binding_tabHorFlip = RecycleItemEditBottomTuneBaseParamItemBinding.bind(tabHorFlip);

      id = R.id.tab_opacity;
      View tabOpacity = ViewBindings.findChildViewById(rootView, id);
      if (tabOpacity == null) {
        break missingId;
      }
      RecycleItemEditBottomTuneBaseParamItemBinding binding_tabOpacity = RecycleItemEditBottomTuneBaseParamItemBinding.bind(tabOpacity);

      id = R.id.tab_ver_flip;
      View tabVerFlip = ViewBindings.findChildViewById(rootView, id);
      if (tabVerFlip == null) {
        break missingId;
      }
      RecycleItemEditBottomTuneBaseParamItemBinding binding_tabVerFlip = RecycleItemEditBottomTuneBaseParamItemBinding.bind(tabVerFlip);

      id = R.id.tv_background_label;
      AppUILightTextView tvBackgroundLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBackgroundLabel == null) {
        break missingId;
      }

      // This id comes from the com.prilaren.hpe R class, not the app's, so both resource tables
      // must define the ids used by this layout.
      id = com.prilaren.hpe.R.id.tv_title;
      AppUILightTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divide_line;
      View vDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (vDivideLine == null) {
        break missingId;
      }

      // This line is reached only after all eleven lookups succeed. The ConstraintLayout cast is
      // checked last, so a wrong root type only shows once every child has been found.
      return new PageEditThirdLevelMenuTuneOverlayAdjustBinding((ConstraintLayout) rootView,
          btnBgSwitch, btnReset, ivCancel, ivDone, ruleView, binding_tabHorFlip, binding_tabOpacity,
          binding_tabVerFlip, tvBackgroundLabel, tvTitle, vDivideLine);
    }
    // getResourceName returns the package:type/entry form, so a missing rule_view yields a message
    // ending in :id/rule_view.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only after NullChecks.throwNullPointer returns, so callers can get null despite the NonNull annotation.
    return null;
  }
}
