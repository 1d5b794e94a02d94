/*
 * Binds R.layout.page_camera_overlay_tip_preset_save, whose root is a SaveTipsViewGroup, to five
 * required children: two Guidelines, an ImageView, an AppUIRegularTextView and a plain View. The
 * inflate overloads build the tree and call bind. bind searches for each child by id in a fixed
 * order and constructs the binding only when all five are found. Otherwise it reports the first
 * missing id.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.tipView.savepresettips.SaveTipsViewGroup;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayTipPresetSaveBinding implements ViewBinding {
  /**
   * Typed as SaveTipsViewGroup rather than a generic layout, so callers reach that group's own
   * members without casting.
   */
  @NonNull
  private final SaveTipsViewGroup rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView ivPreset2;

  @NonNull
  public final AppUIRegularTextView tvTips;

  @NonNull
  public final View vLine2;

  private PageCameraOverlayTipPresetSaveBinding(@NonNull SaveTipsViewGroup rootView,
      @NonNull Guideline guideline, @NonNull Guideline guideline1, @NonNull ImageView ivPreset2,
      @NonNull AppUIRegularTextView tvTips, @NonNull View vLine2) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.ivPreset2 = ivPreset2;
    this.tvTips = tvTips;
    this.vLine2 = vLine2;
  }

  @Override
  @NonNull
  public SaveTipsViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraOverlayTipPresetSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayTipPresetSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_camera_overlay_tip_preset_save, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true. Attaching separately keeps bind
      // working on the layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraOverlayTipPresetSaveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The field guideline1 is read from R.id.guideline_1, an id distinct from R.id.guideline
      // looked up just before.
      id = R.id.guideline_1;
      Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      // Lookup order is guideline, guideline_1, iv_preset2, tv_tips, v_line2. If iv_preset2 is
      // missing, the message names R.id.iv_preset2 and the last two ids are never searched.
      id = R.id.iv_preset2;
      ImageView ivPreset2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPreset2 == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppUIRegularTextView tvTips = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.v_line2;
      // No cast is applied, so a view of any type carrying R.id.v_line2 satisfies this lookup.
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      // The cast throws a ClassCastException unless the layout's root is a SaveTipsViewGroup.
      return new PageCameraOverlayTipPresetSaveBinding((SaveTipsViewGroup) rootView, guideline,
          guideline1, ivPreset2, tvTips, vLine2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
