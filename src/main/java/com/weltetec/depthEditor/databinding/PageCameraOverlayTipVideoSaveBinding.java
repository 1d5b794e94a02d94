/*
 * Binds R.layout.page_camera_overlay_tip_video_save, rooted in a SaveTipsViewGroup, to five
 * required children: a ConstraintLayout, two Guidelines, an AppUIRegularTextView and a plain View.
 * Both inflate overloads produce the tree and defer to bind. bind finds every child by id in a
 * fixed sequence and builds the binding only when all are present. Otherwise it reports the first
 * id it could not find.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.tipView.savepresettips.SaveTipsViewGroup;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayTipVideoSaveBinding implements ViewBinding {
  /**
   * Typed as SaveTipsViewGroup, so getRoot hands callers that group directly rather than a generic
   * view.
   */
  @NonNull
  private final SaveTipsViewGroup rootView;

  /**
   * A nested ConstraintLayout below the SaveTipsViewGroup root, found by searching the root's
   * descendants.
   */
  @NonNull
  public final ConstraintLayout clProject2;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final AppUIRegularTextView tvTips;

  @NonNull
  public final View vLine2;

  private PageCameraOverlayTipVideoSaveBinding(@NonNull SaveTipsViewGroup rootView,
      @NonNull ConstraintLayout clProject2, @NonNull Guideline guideline,
      @NonNull Guideline guideline1, @NonNull AppUIRegularTextView tvTips, @NonNull View vLine2) {
    this.rootView = rootView;
    this.clProject2 = clProject2;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.tvTips = tvTips;
    this.vLine2 = vLine2;
  }

  @Override
  @NonNull
  public SaveTipsViewGroup getRoot() {
    // The narrowed return type spares callers a cast when they need SaveTipsViewGroup behaviour.
    return rootView;
  }

  @NonNull
  public static PageCameraOverlayTipVideoSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayTipVideoSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_camera_overlay_tip_video_save, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true. Adding after inflation keeps the
      // layout root as the value bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraOverlayTipVideoSaveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // Lookups go cl_project2, guideline, guideline_1, tv_tips, v_line2. If tv_tips is missing,
      // the first three succeed, id equals R.id.tv_tips at the break, and v_line2 is never
      // searched.
      id = R.id.cl_project2;
      ConstraintLayout clProject2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clProject2 == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The field guideline1 comes from R.id.guideline_1, a different id from the R.id.guideline
      // found just above.
      id = R.id.guideline_1;
      Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppUIRegularTextView tvTips = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.v_line2;
      // Left uncast, so any view type with this id is accepted.
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      // The cast requires a SaveTipsViewGroup root and throws a ClassCastException otherwise.
      return new PageCameraOverlayTipVideoSaveBinding((SaveTipsViewGroup) rootView, clProject2,
          guideline, guideline1, tvTips, vLine2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
