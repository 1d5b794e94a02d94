/*
 * Gives typed references to the views of the portrait reshape second-level menu layout, so callers
 * need no findViewById calls. An instance comes from either inflate overload, which inflates that
 * layout and passes its root to bind, or from bind called directly on a view that is already
 * inflated. bind looks up fifteen child views by id in a fixed order and stops at the first one it
 * cannot find, reporting that id's resource name. Once all are found, the private constructor
 * stores them in final fields that never change afterwards.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

public final class PageEditSecondLevelMenuBrariMexBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which ViewBinding requires; it is the same view
   * that bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnReShape;

  @NonNull
  public final LinearLayout btnRestore;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RelativeLayout rlPower;

  @NonNull
  public final RelativeLayout rlSize;

  /**
   * The binding only stores these rule and text views and sets no values on them; reading or
   * updating them is left to whoever holds the binding.
   */
  @NonNull
  public final AccurateOKRuleView rulePower;

  @NonNull
  public final AccurateOKRuleView ruleSize;

  @NonNull
  public final AppUILightTextView tvPower;

  @NonNull
  public final AppUILightTextView tvPowerValue;

  @NonNull
  public final AppUILightTextView tvReset;

  @NonNull
  public final AppUILightTextView tvSize;

  @NonNull
  public final AppUILightTextView tvSizeValue;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. It only copies references, so the views stay owned by the inflated hierarchy.
   */
  private PageEditSecondLevelMenuBrariMexBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnReShape, @NonNull LinearLayout btnRestore,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDone, @NonNull ImageView ivVipIcon,
      @NonNull LinearLayout llTop, @NonNull RelativeLayout rlPower, @NonNull RelativeLayout rlSize,
      @NonNull AccurateOKRuleView rulePower, @NonNull AccurateOKRuleView ruleSize,
      @NonNull AppUILightTextView tvPower, @NonNull AppUILightTextView tvPowerValue,
      @NonNull AppUILightTextView tvReset, @NonNull AppUILightTextView tvSize,
      @NonNull AppUILightTextView tvSizeValue) {
    this.rootView = rootView;
    this.btnReShape = btnReShape;
    this.btnRestore = btnRestore;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivVipIcon = ivVipIcon;
    this.llTop = llTop;
    this.rlPower = rlPower;
    this.rlSize = rlSize;
    this.rulePower = rulePower;
    this.ruleSize = ruleSize;
    this.tvPower = tvPower;
    this.tvPowerValue = tvPowerValue;
    this.tvReset = tvReset;
    this.tvSize = tvSize;
    this.tvSizeValue = tvSizeValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the XML root are not turned into
   * LayoutParams, and the caller must attach the view with its own parameters.
   */
  public static PageEditSecondLevelMenuBrariMexBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageEditSecondLevelMenuBrariMexBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build matching
    // LayoutParams and returns the layout's own root. With true it would return parent instead,
    // and bind would then receive the wrong view.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_portrait_reshape, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is the root of the reshape layout and is a RelativeLayout.
   * findChildViewById searches below rootView and does not match rootView itself.
   */
  public static PageEditSecondLevelMenuBrariMexBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow field order, and only the first missing view is reported. Example: if both
      // iv_done and tvSize are absent, the block is left with id equal to R.id.iv_done, and tvSize
      // is never searched.
      id = R.id.btnReShape;
      LinearLayout btnReShape = ViewBindings.findChildViewById(rootView, id);
      if (btnReShape == null) {
        break missingId;
      }

      id = R.id.btnRestore;
      LinearLayout btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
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

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rlPower;
      RelativeLayout rlPower = ViewBindings.findChildViewById(rootView, id);
      if (rlPower == null) {
        break missingId;
      }

      id = R.id.rlSize;
      RelativeLayout rlSize = ViewBindings.findChildViewById(rootView, id);
      if (rlSize == null) {
        break missingId;
      }

      id = R.id.rulePower;
      AccurateOKRuleView rulePower = ViewBindings.findChildViewById(rootView, id);
      if (rulePower == null) {
        break missingId;
      }

      id = R.id.ruleSize;
      AccurateOKRuleView ruleSize = ViewBindings.findChildViewById(rootView, id);
      if (ruleSize == null) {
        break missingId;
      }

      id = R.id.tvPower;
      AppUILightTextView tvPower = ViewBindings.findChildViewById(rootView, id);
      if (tvPower == null) {
        break missingId;
      }

      id = R.id.tvPowerValue;
      AppUILightTextView tvPowerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerValue == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppUILightTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvSize;
      AppUILightTextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvSizeValue;
      AppUILightTextView tvSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeValue == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new PageEditSecondLevelMenuBrariMexBinding((RelativeLayout) rootView,
          btnReShape, btnRestore, ivCancel, ivDone, ivVipIcon, llTop, rlPower, rlSize, rulePower,
          ruleSize, tvPower, tvPowerValue, tvReset, tvSize, tvSizeValue);
    }
    // getResourceName turns the integer id into a readable package:type/name string for the
    // message; it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Java needs a return statement after the labeled block; this null is returned only if the
    // call above returns normally.
    return null;
  }
}
