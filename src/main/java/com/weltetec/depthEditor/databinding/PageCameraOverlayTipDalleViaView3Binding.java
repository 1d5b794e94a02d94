/*
 * Binds the third camera guide tip layout, exposing its root ConstraintLayout and one required
 * confirm text view. Both inflate overloads end in bind, which builds the binding if tv_confirm is
 * found and otherwise reports that id by name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayTipDalleViaView3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppUIRegularTextView tvConfirm;

  private PageCameraOverlayTipDalleViaView3Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppUIRegularTextView tvConfirm) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraOverlayTipDalleViaView3Binding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent and false mean no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayTipDalleViaView3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates page_camera_overlay_tip_camera_guide_view_3, whose name does not match this
    // class's name.
    View root = inflater.inflate(R.layout.page_camera_overlay_tip_camera_guide_view_3, parent, false);
    // parent must be non-null when attachToParent is true, since the view is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraOverlayTipDalleViaView3Binding bind(@NonNull View rootView) {
    // Holds tv_confirm's id so that the error path can name it after a break.
    int id;
    missingId: {
      id = R.id.tv_confirm;
      AppUIRegularTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new PageCameraOverlayTipDalleViaView3Binding((ConstraintLayout) rootView,
          tvConfirm);
    }
    // The message takes the form "Missing required view with ID: package:id/tv_confirm".
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
