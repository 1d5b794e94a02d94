/*
 * Binds the views of the portrait shape second-level menu layout, whose root is a RelativeLayout,
 * to twelve typed final fields. The inflate overloads inflate that layout with attachToRoot false,
 * optionally add it to a parent, and then call bind. bind looks up each child id in order and
 * leaves the labeled block at the first missing view, so the message names that single id. When
 * all are present, the private constructor stores them for the holder to use.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

public final class PageEditSecondLevelMenuPortraitShapeBinding implements ViewBinding {
  /**
   * Exposed through getRoot; it is the view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final RelativeLayout rlMultiFaceChooseMask;

  @NonNull
  public final AccurateOKRuleView ruleShapeParams;

  @NonNull
  public final RecyclerView rvShapeParams;

  /**
   * These five labels are platform TextViews, while tvReset is an AppUILightTextView; the binding
   * sets no text on any of them.
   */
  @NonNull
  public final TextView tvEyebrows;

  @NonNull
  public final TextView tvEyes;

  @NonNull
  public final TextView tvFace;

  @NonNull
  public final TextView tvLips;

  @NonNull
  public final TextView tvNose;

  @NonNull
  public final AppUILightTextView tvReset;

  /**
   * Private, so instances exist only after bind has found all twelve views; it copies references
   * and nothing else.
   */
  private PageEditSecondLevelMenuPortraitShapeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDone, @NonNull ImageView ivVipIcon,
      @NonNull RelativeLayout rlMultiFaceChooseMask, @NonNull AccurateOKRuleView ruleShapeParams,
      @NonNull RecyclerView rvShapeParams, @NonNull TextView tvEyebrows, @NonNull TextView tvEyes,
      @NonNull TextView tvFace, @NonNull TextView tvLips, @NonNull TextView tvNose,
      @NonNull AppUILightTextView tvReset) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivVipIcon = ivVipIcon;
    this.rlMultiFaceChooseMask = rlMultiFaceChooseMask;
    this.ruleShapeParams = ruleShapeParams;
    this.rvShapeParams = rvShapeParams;
    this.tvEyebrows = tvEyebrows;
    this.tvEyes = tvEyes;
    this.tvFace = tvFace;
    this.tvLips = tvLips;
    this.tvNose = tvNose;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PageEditSecondLevelMenuPortraitShapeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater build LayoutParams for parent while
   * still returning the layout root for bind. When attachToParent is true, parent must be
   * non-null.
   */
  public static PageEditSecondLevelMenuPortraitShapeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_portrait_shape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is the root of the shape layout and a RelativeLayout; ids are searched
   * below it, and rootView itself is not matched.
   */
  public static PageEditSecondLevelMenuPortraitShapeBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      // Order matters only for error reporting. Example: if tvEyes and tvNose are both missing, id
      // is R.id.tvEyes when the block is left, so tvNose goes unreported.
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

      id = R.id.rl_multi_face_choose_mask;
      RelativeLayout rlMultiFaceChooseMask = ViewBindings.findChildViewById(rootView, id);
      if (rlMultiFaceChooseMask == null) {
        break missingId;
      }

      id = R.id.rule_shape_params;
      AccurateOKRuleView ruleShapeParams = ViewBindings.findChildViewById(rootView, id);
      if (ruleShapeParams == null) {
        break missingId;
      }

      id = R.id.rv_shape_params;
      RecyclerView rvShapeParams = ViewBindings.findChildViewById(rootView, id);
      if (rvShapeParams == null) {
        break missingId;
      }

      id = R.id.tvEyebrows;
      TextView tvEyebrows = ViewBindings.findChildViewById(rootView, id);
      if (tvEyebrows == null) {
        break missingId;
      }

      id = R.id.tvEyes;
      TextView tvEyes = ViewBindings.findChildViewById(rootView, id);
      if (tvEyes == null) {
        break missingId;
      }

      id = R.id.tvFace;
      TextView tvFace = ViewBindings.findChildViewById(rootView, id);
      if (tvFace == null) {
        break missingId;
      }

      id = R.id.tvLips;
      TextView tvLips = ViewBindings.findChildViewById(rootView, id);
      if (tvLips == null) {
        break missingId;
      }

      id = R.id.tvNose;
      TextView tvNose = ViewBindings.findChildViewById(rootView, id);
      if (tvNose == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppUILightTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds; a root that is not a RelativeLayout makes this
      // cast throw ClassCastException.
      return new PageEditSecondLevelMenuPortraitShapeBinding((RelativeLayout) rootView, ivCancel,
          ivDone, ivVipIcon, rlMultiFaceChooseMask, ruleShapeParams, rvShapeParams, tvEyebrows,
          tvEyes, tvFace, tvLips, tvNose, tvReset);
    }
    // Converts the int id into package:type/name text; getResourceName throws
    // Resources.NotFoundException if the id is not defined.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Required by the compiler after the labeled block; null is returned only if the call above
    // returns normally.
    return null;
  }
}
