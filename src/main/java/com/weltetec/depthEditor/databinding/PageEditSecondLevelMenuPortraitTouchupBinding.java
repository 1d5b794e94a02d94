/*
 * Maps the page_edit_second_level_menu_portrait_touchup layout onto typed view fields. inflate
 * builds the view tree from that layout and passes the root to bind. bind checks the seven child
 * ids one at a time and constructs the binding only when all are found. The fields refer to the
 * caller's live views, so changes made through a field show on screen.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditSecondLevelMenuPortraitTouchupBinding implements ViewBinding {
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
  public final AccurateOKRuleView ruleBeautyParams;

  @NonNull
  public final RecyclerView rvBeautyParams;

  @NonNull
  public final AppUILightTextView tvReset;

  /**
   * Only bind calls this, after checking each view for null; the arguments are stored as given.
   */
  private PageEditSecondLevelMenuPortraitTouchupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDone, @NonNull ImageView ivVipIcon,
      @NonNull RelativeLayout rlMultiFaceChooseMask, @NonNull AccurateOKRuleView ruleBeautyParams,
      @NonNull RecyclerView rvBeautyParams, @NonNull AppUILightTextView tvReset) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivVipIcon = ivVipIcon;
    this.rlMultiFaceChooseMask = rlMultiFaceChooseMask;
    this.ruleBeautyParams = ruleBeautyParams;
    this.rvBeautyParams = rvBeautyParams;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuPortraitTouchupBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is left detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuPortraitTouchupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root; attachment happens
    // below and only on request.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_portrait_touchup, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuPortraitTouchupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // The labeled block lets any failed lookup skip straight past the constructor call to the code
    // after the block, carrying the failing id.
    missingId: {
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

      id = R.id.rule_beauty_params;
      AccurateOKRuleView ruleBeautyParams = ViewBindings.findChildViewById(rootView, id);
      if (ruleBeautyParams == null) {
        break missingId;
      }

      id = R.id.rv_beauty_params;
      RecyclerView rvBeautyParams = ViewBindings.findChildViewById(rootView, id);
      if (rvBeautyParams == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppUILightTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout; any other root type makes this cast throw
      // ClassCastException.
      return new PageEditSecondLevelMenuPortraitTouchupBinding((RelativeLayout) rootView, ivCancel,
          ivDone, ivVipIcon, rlMultiFaceChooseMask, ruleBeautyParams, rvBeautyParams, tvReset);
    }
    // id is the last value assigned before the break. For example, with all views present except
    // tv_reset, six lookups pass and the message names tv_reset.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Kept because the compiler treats throwNullPointer as a call that may return, so this path
    // needs a value.
    return null;
  }
}
