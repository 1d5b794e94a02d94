/*
 * Binds the eighteen child views of the page_edit_second_level_menu_portrait_body layout, whose
 * root is a RelativeLayout, into public final fields. inflate builds the view tree and delegates
 * to bind, which looks the views up in field order, stops at the first missing id, and calls the
 * private constructor only when all are found. The layout ids mix camel case (clAuto) and snake
 * case (iv_auto), so renaming an id in the layout means changing the matching R.id reference in
 * bind. A missing view's resource name is passed to NullChecks.throwNullPointer.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditSecondLevelMenuPortraitBodyBinding implements ViewBinding {
  /**
   * Set by bind to the same object it received, cast to RelativeLayout, and returned by getRoot.
   */
  private final RelativeLayout rootView;

  public final ConstraintLayout clAuto;

  public final ConstraintLayout clManual;

  public final ConstraintLayout clManualParams;

  /**
   * ivAuto, ivCancel, ivDone, ivManual and ivVipIcon are bound to iv_auto, iv_cancel, iv_done,
   * iv_manual and iv_vip_icon; the field names drop the underscores that the ids keep.
   */
  public final ImageView ivAuto;

  public final ImageView ivCancel;

  public final ImageView ivDone;

  public final ImageView ivManual;

  public final ImageView ivVipIcon;

  public final RelativeLayout rlExpand;

  public final RelativeLayout rlSlimBody;

  /**
   * Typed as AccurateOKRuleView, so the view under ruleBodyParams in the layout must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  public final AccurateOKRuleView ruleBodyParams;

  public final RecyclerView rvBodyParams;

  public final AppUIRegularTextView tvAuto;

  public final AppUILightTextView tvExpand;

  public final AppUIRegularTextView tvManual;

  /**
   * A plain TextView, unlike the AppUI text views around it, so the layout may declare any
   * TextView or subclass under this id.
   */
  public final TextView tvManualParamValue;

  public final AppUILightTextView tvReset;

  public final AppUILightTextView tvSlimBody;

  private PageEditSecondLevelMenuPortraitBodyBinding(RelativeLayout rootView,
      ConstraintLayout clAuto, ConstraintLayout clManual,
      ConstraintLayout clManualParams, ImageView ivAuto,
      ImageView ivCancel, ImageView ivDone, ImageView ivManual,
      ImageView ivVipIcon, RelativeLayout rlExpand,
      RelativeLayout rlSlimBody, AccurateOKRuleView ruleBodyParams,
      RecyclerView rvBodyParams, AppUIRegularTextView tvAuto,
      AppUILightTextView tvExpand, AppUIRegularTextView tvManual,
      TextView tvManualParamValue, AppUILightTextView tvReset,
      AppUILightTextView tvSlimBody) {
    this.rootView = rootView;
    this.clAuto = clAuto;
    this.clManual = clManual;
    this.clManualParams = clManualParams;
    this.ivAuto = ivAuto;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivManual = ivManual;
    this.ivVipIcon = ivVipIcon;
    this.rlExpand = rlExpand;
    this.rlSlimBody = rlSlimBody;
    this.ruleBodyParams = ruleBodyParams;
    this.rvBodyParams = rvBodyParams;
    this.tvAuto = tvAuto;
    this.tvExpand = tvExpand;
    this.tvManual = tvManual;
    this.tvManualParamValue = tvManualParamValue;
    this.tvReset = tvReset;
    this.tvSlimBody = tvSlimBody;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PageEditSecondLevelMenuPortraitBodyBinding inflate(
      LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  public static PageEditSecondLevelMenuPortraitBodyBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root rather than parent; attaching is
    // done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_portrait_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the same root whether or not it was attached, so the lookups behave the same
    // in both cases.
    return bind(root);
  }

  public static PageEditSecondLevelMenuPortraitBodyBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.clAuto;
      // The generic findChildViewById result is cast to ConstraintLayout on assignment, so a view
      // of another type under clAuto throws ClassCastException rather than being reported as
      // missing.
      ConstraintLayout clAuto = ViewBindings.findChildViewById(rootView, id);
      if (clAuto == null) {
        break missingId;
      }

      id = R.id.clManual;
      ConstraintLayout clManual = ViewBindings.findChildViewById(rootView, id);
      if (clManual == null) {
        break missingId;
      }

      id = R.id.clManualParams;
      ConstraintLayout clManualParams = ViewBindings.findChildViewById(rootView, id);
      if (clManualParams == null) {
        break missingId;
      }

      // From here several ids are in snake case while the locals stay in camel case, so the R.id
      // name and the field name differ.
      id = R.id.iv_auto;
      ImageView ivAuto = ViewBindings.findChildViewById(rootView, id);
      if (ivAuto == null) {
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

      id = R.id.iv_manual;
      ImageView ivManual = ViewBindings.findChildViewById(rootView, id);
      if (ivManual == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.rlExpand;
      RelativeLayout rlExpand = ViewBindings.findChildViewById(rootView, id);
      if (rlExpand == null) {
        break missingId;
      }

      id = R.id.rlSlimBody;
      RelativeLayout rlSlimBody = ViewBindings.findChildViewById(rootView, id);
      if (rlSlimBody == null) {
        break missingId;
      }

      id = R.id.ruleBodyParams;
      AccurateOKRuleView ruleBodyParams = ViewBindings.findChildViewById(rootView, id);
      if (ruleBodyParams == null) {
        break missingId;
      }

      id = R.id.rvBodyParams;
      RecyclerView rvBodyParams = ViewBindings.findChildViewById(rootView, id);
      if (rvBodyParams == null) {
        break missingId;
      }

      id = R.id.tv_auto;
      AppUIRegularTextView tvAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvAuto == null) {
        break missingId;
      }

      id = R.id.tvExpand;
      AppUILightTextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tv_manual;
      AppUIRegularTextView tvManual = ViewBindings.findChildViewById(rootView, id);
      if (tvManual == null) {
        break missingId;
      }

      id = R.id.tvManualParamValue;
      TextView tvManualParamValue = ViewBindings.findChildViewById(rootView, id);
      if (tvManualParamValue == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppUILightTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvSlimBody;
      AppUILightTextView tvSlimBody = ViewBindings.findChildViewById(rootView, id);
      if (tvSlimBody == null) {
        break missingId;
      }

      // All eighteen lookups passed, so every argument is non-null; the root cast throws
      // ClassCastException if the layout's top element is not a RelativeLayout.
      return new PageEditSecondLevelMenuPortraitBodyBinding((RelativeLayout) rootView, clAuto,
          clManual, clManualParams, ivAuto, ivCancel, ivDone, ivManual, ivVipIcon, rlExpand,
          rlSlimBody, ruleBodyParams, rvBodyParams, tvAuto, tvExpand, tvManual, tvManualParamValue,
          tvReset, tvSlimBody);
    }
    // id holds the first lookup that failed; for example, a missing iv_done leaves id at
    // R.id.iv_done, iv_manual onward are skipped, and getResourceName gives a name ending in
    // id/iv_done.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only when a required view is missing and NullChecks.throwNullPointer returns normally; callers of bind and
    // inflate must then check for null.
    return null;
  }
}
