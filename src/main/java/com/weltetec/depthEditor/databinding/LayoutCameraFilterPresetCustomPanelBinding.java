/*
 * Binds a layout whose root is a RelativeLayout and whose ten required descendants include a seek
 * bar, a RecyclerView, a nested RelativeLayout, three image views and three text views. The two
 * inflate overloads inflate the layout detached, optionally add it to a parent, and hand the root
 * to bind. bind resolves each child by ID in declaration order; only when all ten are found does
 * it call the private constructor, so every public field is set. On the first missing child it
 * stops and reports that child's resource name. Nine of the IDs come from the app's R class and
 * one comes from another package's R class.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCameraFilterPresetCustomPanelBinding implements ViewBinding {
  /**
   * Unlike the other fields, this is the layout's top view, so it is not looked up by ID; getRoot
   * returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clCustomProgressBar;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivCustomReset;

  @NonNull
  public final ImageView ivDone;

  /**
   * A separate RelativeLayout found by ID among the root's children; it is a different view from
   * rootView even though both share a class.
   */
  @NonNull
  public final RelativeLayout rlBottomPanel;

  @NonNull
  public final RecyclerView rvCustom;

  @NonNull
  public final SeekBar seekBarCustomProgress;

  @NonNull
  public final AppUIRegularTextView tvCustomProgressValue;

  @NonNull
  public final AppUILightTextView tvReset;

  /**
   * Declared as AppUIRegularTextView here, so the view with this ID in this layout must be of that
   * class or the cast in bind fails.
   */
  @NonNull
  public final AppUIRegularTextView tvTitle;

  private LayoutCameraFilterPresetCustomPanelBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clCustomProgressBar, @NonNull ImageView ivCancel,
      @NonNull ImageView ivCustomReset, @NonNull ImageView ivDone,
      @NonNull RelativeLayout rlBottomPanel, @NonNull RecyclerView rvCustom,
      @NonNull SeekBar seekBarCustomProgress, @NonNull AppUIRegularTextView tvCustomProgressValue,
      @NonNull AppUILightTextView tvReset, @NonNull AppUIRegularTextView tvTitle) {
    this.rootView = rootView;
    this.clCustomProgressBar = clCustomProgressBar;
    this.ivCancel = ivCancel;
    this.ivCustomReset = ivCustomReset;
    this.ivDone = ivDone;
    this.rlBottomPanel = rlBottomPanel;
    this.rvCustom = rvCustom;
    this.seekBarCustomProgress = seekBarCustomProgress;
    this.tvCustomProgressValue = tvCustomProgressValue;
    this.tvReset = tvReset;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutCameraFilterPresetCustomPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  public static LayoutCameraFilterPresetCustomPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that root is this layout's top view and not the parent;
    // parent only shapes the layout params.
    View root = inflater.inflate(R.layout.layout_camera_filter_preset_custom_panel, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutCameraFilterPresetCustomPanelBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its ID for the error message.
    int id;
    missingId: {
      id = R.id.cl_custom_progress_bar;
      // findChildViewById looks only below rootView, so the root itself never satisfies any of
      // these lookups.
      ConstraintLayout clCustomProgressBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCustomProgressBar == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_custom_reset;
      ImageView ivCustomReset = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCustomReset == null) {
        break missingId;
      }

      id = R.id.iv_done;
      ImageView ivDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.rl_bottom_panel;
      RelativeLayout rlBottomPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottomPanel == null) {
        break missingId;
      }

      id = R.id.rv_custom;
      RecyclerView rvCustom = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCustom == null) {
        break missingId;
      }

      id = R.id.seek_bar_custom_progress;
      // The cast ties the child to SeekBar; a view of another class with this ID throws
      // ClassCastException before the null check is reached.
      SeekBar seekBarCustomProgress = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBarCustomProgress == null) {
        break missingId;
      }

      id = R.id.tv_custom_progress_value;
      AppUIRegularTextView tvCustomProgressValue = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCustomProgressValue == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // This ID comes from com.prilaren.hpe.R rather than the app's R class. The matching child
      // in the layout must carry that same ID value, or the lookup returns null.
      id = com.prilaren.hpe.R.id.tv_title;
      AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; any other root class throws here even after all
      // ten children are found.
      return new LayoutCameraFilterPresetCustomPanelBinding((RelativeLayout) rootView,
          clCustomProgressBar, ivCancel, ivCustomReset, ivDone, rlBottomPanel, rvCustom,
          seekBarCustomProgress, tvCustomProgressValue, tvReset, tvTitle);
    }
    // id still holds the last ID tried, which is the missing one; if rv_custom is absent, the
    // search stops before seek_bar_custom_progress and the message names rv_custom.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Runs only if throwNullPointer returns, which would give the caller null.
    return null;
  }
}
