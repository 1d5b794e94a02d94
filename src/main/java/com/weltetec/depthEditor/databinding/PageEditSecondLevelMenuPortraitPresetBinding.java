/*
 * Binds ten views of the portrait preset second-level menu layout, whose root is a RelativeLayout,
 * to typed final fields. The inflate overloads inflate that layout and then call bind on the
 * result. bind searches for each child id in turn and stops at the first that is not found,
 * passing its resource name on as the error message. Otherwise it creates the binding through the
 * private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

public final class PageEditSecondLevelMenuPortraitPresetBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view that bind received, cast to RelativeLayout.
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
  public final RelativeLayout rlBeautyLevel;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final AccurateOKRuleView ruleBeauty;

  /**
   * Neither RecyclerView gets an adapter here; the binding only hands out the references.
   */
  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvModeParams;

  /**
   * Uses AppUIRegularTextView, while tvReset uses AppUILightTextView, so each field keeps the
   * exact type declared by its class.
   */
  @NonNull
  public final AppUIRegularTextView tvBeautyNumber;

  @NonNull
  public final AppUILightTextView tvReset;

  /**
   * Only bind calls this, after checking that each view exists; the constructor stores references
   * and has no other effect.
   */
  private PageEditSecondLevelMenuPortraitPresetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDone, @NonNull ImageView ivVipIcon,
      @NonNull RelativeLayout rlBeautyLevel, @NonNull RelativeLayout rlBottom,
      @NonNull AccurateOKRuleView ruleBeauty, @NonNull RecyclerView rvCategory,
      @NonNull RecyclerView rvModeParams, @NonNull AppUIRegularTextView tvBeautyNumber,
      @NonNull AppUILightTextView tvReset) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivVipIcon = ivVipIcon;
    this.rlBeautyLevel = rlBeautyLevel;
    this.rlBottom = rlBottom;
    this.ruleBeauty = ruleBeauty;
    this.rvCategory = rvCategory;
    this.rvModeParams = rvModeParams;
    this.tvBeautyNumber = tvBeautyNumber;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PageEditSecondLevelMenuPortraitPresetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so the inflater returns the layout's own root, using parent only
   * for LayoutParams. Attaching happens separately and needs a non-null parent when attachToParent
   * is true.
   */
  public static PageEditSecondLevelMenuPortraitPresetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_portrait_preset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is the preset layout's RelativeLayout root; the ids are matched only
   * among its descendants.
   */
  public static PageEditSecondLevelMenuPortraitPresetBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      // The ten lookups run in field order, and the first missing view ends the search. Example:
      // with rl_beauty_level and tv_reset both absent, the block is left at rl_beauty_level, and
      // the message names that id.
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

      id = R.id.rl_beauty_level;
      RelativeLayout rlBeautyLevel = ViewBindings.findChildViewById(rootView, id);
      if (rlBeautyLevel == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.ruleBeauty;
      AccurateOKRuleView ruleBeauty = ViewBindings.findChildViewById(rootView, id);
      if (ruleBeauty == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rv_mode_params;
      RecyclerView rvModeParams = ViewBindings.findChildViewById(rootView, id);
      if (rvModeParams == null) {
        break missingId;
      }

      id = R.id.tvBeautyNumber;
      AppUIRegularTextView tvBeautyNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBeautyNumber == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppUILightTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // Runs only when every lookup found its view; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new PageEditSecondLevelMenuPortraitPresetBinding((RelativeLayout) rootView, ivCancel,
          ivDone, ivVipIcon, rlBeautyLevel, rlBottom, ruleBeauty, rvCategory, rvModeParams,
          tvBeautyNumber, tvReset);
    }
    // getResourceName gives the readable package:type/name of the failing id and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Present because the method must return after the labeled block; null is returned only if the
    // call above returns normally.
    return null;
  }
}
