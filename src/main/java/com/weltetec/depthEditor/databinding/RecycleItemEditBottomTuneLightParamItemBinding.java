/*
 * Binds the layout recycle_item_edit_bottom_tune_light_param_item to typed fields for its
 * RelativeLayout root and six child views. The inflate methods build the view tree and pass its
 * root to bind. Bind looks up each required child by id and hands the set to the private
 * constructor. After construction the binding only holds references and changes nothing in the
 * views.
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

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom.LensCustomCircleProgressView;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemEditBottomTuneLightParamItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. Bind casts the view it receives to RelativeLayout, so a root of any other
   * type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LensCustomCircleProgressView circleProgress;

  @NonNull
  public final ImageView ivParamIcon;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final RelativeLayout rlParam;

  @NonNull
  public final AppUILightTextView tvName;

  @NonNull
  public final TextView tvProgress;

  private RecycleItemEditBottomTuneLightParamItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LensCustomCircleProgressView circleProgress, @NonNull ImageView ivParamIcon,
      @NonNull ImageView ivVip, @NonNull RelativeLayout rlParam,
      @NonNull AppUILightTextView tvName, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.ivParamIcon = ivParamIcon;
    this.ivVip = ivVip;
    this.rlParam = rlParam;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemEditBottomTuneLightParamItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container and the
    // root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemEditBottomTuneLightParamItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so inflate returns the layout root itself rather than the
    // parent. Attaching is done by hand below, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.recycle_item_edit_bottom_tune_light_param_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemEditBottomTuneLightParamItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this labeled block leaves id
    // naming the first missing view. The checks run in a fixed order: if both circle_progress and
    // tv_name are absent, only circle_progress is reported.
    missingId: {
      id = R.id.circle_progress;
      LensCustomCircleProgressView circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.iv_param_icon;
      ImageView ivParamIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivParamIcon == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.rl_param;
      RelativeLayout rlParam = ViewBindings.findChildViewById(rootView, id);
      if (rlParam == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppUILightTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view.
      return new RecycleItemEditBottomTuneLightParamItemBinding((RelativeLayout) rootView,
          circleProgress, ivParamIcon, ivVip, rlParam, tvName, tvProgress);
    }
    // Turns the numeric id into its full resource name, in the package:id/entry form, so the
    // message names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Java requires a return on this path after the call, and null is what bind yields if
    // throwNullPointer comes back normally.
    return null;
  }
}
