/*
 * Binds the sixteen child views of the page_edit_second_level_menu_portrait_makeup layout, whose
 * root is a ConstraintLayout, to public final fields so callers reach them without further
 * lookups. The inflate overloads create the tree and pass its root to bind, which checks each id
 * in turn and constructs the binding only when every view is present. One lookup, tv_title, takes
 * its id from a different R class than the rest. The first missing id is turned into a resource
 * name and passed to NullChecks.throwNullPointer.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditSecondLevelMenuPortraitMakeupBinding implements ViewBinding {
  /**
   * Set by bind to the same view it received, cast to ConstraintLayout; getRoot returns it.
   */
  private final ConstraintLayout rootView;

  /**
   * Bound to ac_view, not to an id named like the field; the view under that id must be an
   * AccurateOKRuleView.
   */
  public final AccurateOKRuleView acView;

  public final ConstraintLayout clFold;

  public final ConstraintLayout clLipstick;

  public final ConstraintLayout clLipstickColor;

  public final ConstraintLayout clParamsPanel;

  public final ImageView ivCancel;

  public final ImageView ivDone;

  public final ImageView ivMaterial;

  /**
   * The only RelativeLayout field, bound to rl_bottom.
   */
  public final RelativeLayout rlBottom;

  /**
   * rvCategory, rvLipstick and rvMakeupParams are three separate RecyclerViews; bind sets no
   * adapter or layout manager on any of them.
   */
  public final RecyclerView rvCategory;

  public final RecyclerView rvLipstick;

  public final RecyclerView rvMakeupParams;

  public final AppUIRegularTextView tvMaterial;

  public final AppUILightTextView tvReset;

  /**
   * The only field whose id bind resolves through com.prilaren.hpe.R.
   */
  public final AppUILightTextView tvTitle;

  public final AppUIRegularTextView tvValue;

  private PageEditSecondLevelMenuPortraitMakeupBinding(ConstraintLayout rootView,
      AccurateOKRuleView acView, ConstraintLayout clFold,
      ConstraintLayout clLipstick, ConstraintLayout clLipstickColor,
      ConstraintLayout clParamsPanel, ImageView ivCancel,
      ImageView ivDone, ImageView ivMaterial, RelativeLayout rlBottom,
      RecyclerView rvCategory, RecyclerView rvLipstick,
      RecyclerView rvMakeupParams, AppUIRegularTextView tvMaterial,
      AppUILightTextView tvReset, AppUILightTextView tvTitle,
      AppUIRegularTextView tvValue) {
    this.rootView = rootView;
    this.acView = acView;
    this.clFold = clFold;
    this.clLipstick = clLipstick;
    this.clLipstickColor = clLipstickColor;
    this.clParamsPanel = clParamsPanel;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivMaterial = ivMaterial;
    this.rlBottom = rlBottom;
    this.rvCategory = rvCategory;
    this.rvLipstick = rvLipstick;
    this.rvMakeupParams = rvMakeupParams;
    this.tvMaterial = tvMaterial;
    this.tvReset = tvReset;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageEditSecondLevelMenuPortraitMakeupBinding inflate(
      LayoutInflater inflater) {
    // No parent means the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  public static PageEditSecondLevelMenuPortraitMakeupBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, not parent, so bind gets the
    // view it expects; attaching, when asked, is done by addView, which throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_portrait_makeup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageEditSecondLevelMenuPortraitMakeupBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.ac_view;
      // findChildViewById looks only among rootView's descendants and casts its result to the
      // local's type, so a wrong view type throws ClassCastException here instead of breaking out.
      AccurateOKRuleView acView = ViewBindings.findChildViewById(rootView, id);
      if (acView == null) {
        break missingId;
      }

      id = R.id.cl_fold;
      ConstraintLayout clFold = ViewBindings.findChildViewById(rootView, id);
      if (clFold == null) {
        break missingId;
      }

      id = R.id.cl_lipstick;
      ConstraintLayout clLipstick = ViewBindings.findChildViewById(rootView, id);
      if (clLipstick == null) {
        break missingId;
      }

      id = R.id.cl_lipstick_color;
      ConstraintLayout clLipstickColor = ViewBindings.findChildViewById(rootView, id);
      if (clLipstickColor == null) {
        break missingId;
      }

      id = R.id.cl_params_panel;
      ConstraintLayout clParamsPanel = ViewBindings.findChildViewById(rootView, id);
      if (clParamsPanel == null) {
        break missingId;
      }

      // iv_cancel, iv_done and tv_reset are also bound by the portrait body binding; each binding
      // searches only its own root, so the same ids in two layouts do not clash.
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

      id = R.id.iv_material;
      ImageView ivMaterial = ViewBindings.findChildViewById(rootView, id);
      if (ivMaterial == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rv_lipstick;
      RecyclerView rvLipstick = ViewBindings.findChildViewById(rootView, id);
      if (rvLipstick == null) {
        break missingId;
      }

      id = R.id.rv_makeup_params;
      RecyclerView rvMakeupParams = ViewBindings.findChildViewById(rootView, id);
      if (rvMakeupParams == null) {
        break missingId;
      }

      id = R.id.tv_material;
      AppUIRegularTextView tvMaterial = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterial == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppUILightTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // This id comes from com.prilaren.hpe.R rather than the app's R, so the layout's tv_title
      // must resolve to that resource id for the lookup to succeed.
      id = com.prilaren.hpe.R.id.tv_title;
      AppUILightTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      AppUIRegularTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only after all sixteen checks pass; the cast requires the layout's root element to
      // be a ConstraintLayout.
      return new PageEditSecondLevelMenuPortraitMakeupBinding((ConstraintLayout) rootView, acView,
          clFold, clLipstick, clLipstickColor, clParamsPanel, ivCancel, ivDone, ivMaterial,
          rlBottom, rvCategory, rvLipstick, rvMakeupParams, tvMaterial, tvReset, tvTitle, tvValue);
    }
    // id names the first failed lookup; for example, a missing rv_lipstick stops the checks with
    // id at R.id.rv_lipstick, so rv_makeup_params and the rest are not searched and the message
    // ends in id/rv_lipstick.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Null is returned only when a view is missing and NullChecks.throwNullPointer does not throw, so callers must guard
    // against it.
    return null;
  }
}
