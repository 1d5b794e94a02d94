/*
 * Binds R.layout.page_camera_overlay_tip_view to its ConstraintLayout root and nothing else, since
 * the binding has no child fields. The inflate overloads inflate the layout and pass its root to
 * bind, which only rejects null and casts.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;

public final class PageCameraOverlayTipViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PageCameraOverlayTipViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraOverlayTipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_camera_overlay_tip_view, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraOverlayTipViewBinding bind(@NonNull View rootView) {
    // With no child lookups, this null test is the only check bind makes. A null root is rejected
    // before the cast, with the message "rootView".
    if (rootView == null) {
      NullChecks.throwNullPointer("rootView");
      return null;
    }
    // The cast throws a ClassCastException unless the root is a ConstraintLayout.
    return new PageCameraOverlayTipViewBinding((ConstraintLayout) rootView);
  }
}
