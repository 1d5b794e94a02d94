/*
 * Binds the views of the page_edit_second_level_menu_tune_motion_blur layout to typed fields.
 * inflate creates the layout and hands its root to bind. bind finds seven children in a fixed
 * order and builds an instance only if all of them are present. Otherwise it reports the first id
 * that was not found. The root must be a RelativeLayout, because bind casts it.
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

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditSecondLevelMenuTuneMotionBlurBinding implements ViewBinding {
  /**
   * The root given to bind, exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final LinearLayout llParams;

  @NonNull
  public final RelativeLayout rlTopBar;

  /**
   * The AccurateOKRuleView bound to rule_tune_params. tvValue is a separate field, and nothing in
   * this class keeps the two in step.
   */
  @NonNull
  public final AccurateOKRuleView ruleTuneParams;

  @NonNull
  public final AppUILightTextView tvReset;

  @NonNull
  public final AppUILightTextView tvValue;

  /**
   * Private, so the only way to get an instance is through bind, after all seven lookups have
   * succeeded.
   */
  private PageEditSecondLevelMenuTuneMotionBlurBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDone, @NonNull LinearLayout llParams,
      @NonNull RelativeLayout rlTopBar, @NonNull AccurateOKRuleView ruleTuneParams,
      @NonNull AppUILightTextView tvReset, @NonNull AppUILightTextView tvValue) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.llParams = llParams;
    this.rlTopBar = rlTopBar;
    this.ruleTuneParams = ruleTuneParams;
    this.tvReset = tvReset;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuTuneMotionBlurBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuTuneMotionBlurBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout root even when attaching.
    // The optional addView then needs a non-null parent, or it fails with NullPointerException.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_motion_blur, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuTuneMotionBlurBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Example: if ll_params is absent, the message names ll_params, and the lookups for rl_top_bar
    // and the later ids never run. A view found under the right id but of another class fails with
    // ClassCastException at its assignment.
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

      id = R.id.ll_params;
      LinearLayout llParams = ViewBindings.findChildViewById(rootView, id);
      if (llParams == null) {
        break missingId;
      }

      // This id is taken from com.prilaren.hpe.R, not the app's R, so the layout has to use that
      // id.
      id = com.prilaren.hpe.R.id.rl_top_bar;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.rule_tune_params;
      AccurateOKRuleView ruleTuneParams = ViewBindings.findChildViewById(rootView, id);
      if (ruleTuneParams == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppUILightTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_value;
      AppUILightTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Casting here means any root class other than RelativeLayout fails, even when all children
      // exist.
      return new PageEditSecondLevelMenuTuneMotionBlurBinding((RelativeLayout) rootView, ivCancel,
          ivDone, llParams, rlTopBar, ruleTuneParams, tvReset, tvValue);
    }
    // Reached only after a break. The resource name of the first missing id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
