/*
 * Binds R.layout.page_camera_overlay_tip_filter_name_tip_view to its ConstraintLayout root, a
 * Guideline and an AppUIRegularTextView. The inflate overloads create the tree and pass its root
 * to bind. bind resolves R.id.guideline1 then R.id.tv_tip, and either returns a binding with both
 * or reports the first id it could not find. The references are final and fixed once constructed.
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
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayTipSyvoNexViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final AppUIRegularTextView tvTip;

  private PageCameraOverlayTipSyvoNexViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline1, @NonNull AppUIRegularTextView tvTip) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraOverlayTipSyvoNexViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayTipSyvoNexViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the layout root. A parent given here only
    // contributes layout parameters until the optional addView below.
    View root = inflater.inflate(R.layout.page_camera_overlay_tip_filter_name_tip_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraOverlayTipSyvoNexViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // If guideline1 is absent, the break happens with id still R.id.guideline1, and tv_tip is
      // not searched. If only tv_tip is absent, the message names R.id.tv_tip.
      id = R.id.guideline1;
      Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppUIRegularTextView tvTip = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Both children are known to be non-null here. A root of any type other than
      // ConstraintLayout throws a ClassCastException.
      return new PageCameraOverlayTipSyvoNexViewBinding((ConstraintLayout) rootView,
          guideline1, tvTip);
    }
    // Converts the numeric id into its package:type/entry resource name for the failure message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
