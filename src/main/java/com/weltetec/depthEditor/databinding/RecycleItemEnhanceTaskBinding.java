/*
 * Binds an enhance-task list item whose root is a ConstraintLayout and exposes twelve required
 * views: status icons, a thumbnail, error and loading containers, and progress, info and state
 * text views. Both inflate overloads inflate the layout and hand the result to bind. bind looks up
 * the twelve ids one after another and stops at the first id with no view. The constructor is
 * private, so a binding exists only when every lookup has succeeded and each field is non-null.
 * The order of lookups in bind decides which id is reported when several are absent.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.utils.view.RadiusRelativeLayout;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemEnhanceTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoadingIcon;

  @NonNull
  public final ImageView ivTaskError;

  @NonNull
  public final ImageView ivTaskOption;

  @NonNull
  public final ImageView ivTaskSelected;

  @NonNull
  public final ImageView ivTaskThumbnail;

  @NonNull
  public final ImageView ivTypeIcon;

  @NonNull
  public final RelativeLayout rlError;

  @NonNull
  public final RadiusRelativeLayout rlImageArea;

  @NonNull
  public final ConstraintLayout rlLoading;

  @NonNull
  public final AppUIRegularTextView tvProgress;

  @NonNull
  public final TextView tvStateDebug;

  @NonNull
  public final AppUIRegularTextView tvTaskInfo;

  private RecycleItemEnhanceTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLoadingIcon, @NonNull ImageView ivTaskError,
      @NonNull ImageView ivTaskOption, @NonNull ImageView ivTaskSelected,
      @NonNull ImageView ivTaskThumbnail, @NonNull ImageView ivTypeIcon,
      @NonNull RelativeLayout rlError, @NonNull RadiusRelativeLayout rlImageArea,
      @NonNull ConstraintLayout rlLoading, @NonNull AppUIRegularTextView tvProgress,
      @NonNull TextView tvStateDebug, @NonNull AppUIRegularTextView tvTaskInfo) {
    this.rootView = rootView;
    this.ivLoadingIcon = ivLoadingIcon;
    this.ivTaskError = ivTaskError;
    this.ivTaskOption = ivTaskOption;
    this.ivTaskSelected = ivTaskSelected;
    this.ivTaskThumbnail = ivTaskThumbnail;
    this.ivTypeIcon = ivTypeIcon;
    this.rlError = rlError;
    this.rlImageArea = rlImageArea;
    this.rlLoading = rlLoading;
    this.tvProgress = tvProgress;
    this.tvStateDebug = tvStateDebug;
    this.tvTaskInfo = tvTaskInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemEnhanceTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attachToParent is false, so the root is returned unattached and
    // without parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemEnhanceTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here even when the caller asks to attach, so the view can be bound
    // before it is added below. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.recycle_item_enhance_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemEnhanceTaskBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one error path. id still holds the id
    // that failed there, so the report names that view.
    missingId: {
      // findChildViewById searches only the views below rootView, never rootView itself.
      id = R.id.iv_loading_icon;
      ImageView ivLoadingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingIcon == null) {
        break missingId;
      }

      id = R.id.iv_task_error;
      ImageView ivTaskError = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTaskError == null) {
        break missingId;
      }

      id = R.id.iv_task_option;
      ImageView ivTaskOption = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTaskOption == null) {
        break missingId;
      }

      id = R.id.iv_task_selected;
      ImageView ivTaskSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTaskSelected == null) {
        break missingId;
      }

      id = R.id.iv_task_thumbnail;
      ImageView ivTaskThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTaskThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_type_icon;
      ImageView ivTypeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTypeIcon == null) {
        break missingId;
      }

      // rl_error must be a RelativeLayout in the layout, or this cast throws ClassCastException.
      id = R.id.rl_error;
      RelativeLayout rlError = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlError == null) {
        break missingId;
      }

      id = R.id.rl_image_area;
      // rl_image_area is cast to the app's RadiusRelativeLayout, so the layout must use that class
      // for this id.
      RadiusRelativeLayout rlImageArea =
          (RadiusRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlImageArea == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      // Despite its rl prefix, rl_loading is cast to ConstraintLayout, so the layout must declare
      // it as one.
      ConstraintLayout rlLoading = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppUIRegularTextView tvProgress =
          (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_state_debug;
      // tv_state_debug is required like every other view here, so removing it from the layout
      // makes bind fail.
      TextView tvStateDebug = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStateDebug == null) {
        break missingId;
      }

      id = R.id.tv_task_info;
      AppUIRegularTextView tvTaskInfo =
          (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaskInfo == null) {
        break missingId;
      }

      // The fields are passed in the same order the constructor declares them. The root cast needs
      // the layout's top view to be a ConstraintLayout.
      return new RecycleItemEnhanceTaskBinding((ConstraintLayout) rootView, ivLoadingIcon,
          ivTaskError, ivTaskOption, ivTaskSelected, ivTaskThumbnail, ivTypeIcon, rlError,
          rlImageArea, rlLoading, tvProgress, tvStateDebug, tvTaskInfo);
    }
    // For example, if only tv_task_info is missing, all eleven earlier lookups succeed and this
    // names tv_task_info.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns instead of throwing.
    return null;
  }
}
