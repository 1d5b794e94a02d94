/*
 * Binds the seven id-bearing views of page_crop_bottom_menu_view_content to typed fields. Each
 * inflate overload ends in bind, which looks up the ids in a fixed order and builds an instance
 * only when all are present. The first absent id is turned into its resource name and reported.
 * The content-2 binding looks up these same seven ids plus twenty more.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCropBottomMenuViewContentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivCancel;

  public final ImageView ivDone;

  public final ImageView ivIconAdjustExtraRotate;

  public final AccurateOKRuleView ruleViewExtraRotate;

  public final RecyclerView rv;

  public final AppUILightTextView tvExtraRotateValue;

  public final AppUILightTextView tvReset;

  /**
   * Only bind calls this, after every lookup returned non-null, so no field of an instance is
   * null. ivCancel, ivDone and ivIconAdjustExtraRotate share a type, so their order in the call
   * must match these parameters.
   */
  private PageCropBottomMenuViewContentBinding(ConstraintLayout rootView,
      ImageView ivCancel, ImageView ivDone,
      ImageView ivIconAdjustExtraRotate, AccurateOKRuleView ruleViewExtraRotate,
      RecyclerView rv, AppUILightTextView tvExtraRotateValue,
      AppUILightTextView tvReset) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivIconAdjustExtraRotate = ivIconAdjustExtraRotate;
    this.ruleViewExtraRotate = ruleViewExtraRotate;
    this.rv = rv;
    this.tvExtraRotateValue = tvExtraRotateValue;
    this.tvReset = tvReset;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageCropBottomMenuViewContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageCropBottomMenuViewContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated root itself, which bind needs;
    // parent only shapes its layout parameters. If attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.page_crop_bottom_menu_view_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageCropBottomMenuViewContentBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out here with id still set, so lookups after it are skipped and
    // only that one is reported.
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

      id = R.id.iv_icon_adjust_extra_rotate;
      ImageView ivIconAdjustExtraRotate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconAdjustExtraRotate == null) {
        break missingId;
      }

      id = R.id.rule_view_extra_rotate;
      AccurateOKRuleView ruleViewExtraRotate = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleViewExtraRotate == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_extra_rotate_value;
      AppUILightTextView tvExtraRotateValue = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExtraRotateValue == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here.
      return new PageCropBottomMenuViewContentBinding((ConstraintLayout) rootView, ivCancel, ivDone,
          ivIconAdjustExtraRotate, ruleViewExtraRotate, rv, tvExtraRotateValue, tvReset);
    }
    // Converts the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
