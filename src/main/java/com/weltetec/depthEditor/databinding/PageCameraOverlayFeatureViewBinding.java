/*
 * Wraps the overlay feature view layout, whose only bound view is its ConstraintLayout root. It
 * can be inflated or bound and then returned through getRoot without any child lookups.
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

public final class PageCameraOverlayFeatureViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PageCameraOverlayFeatureViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraOverlayFeatureViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayFeatureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with layout params from parent, then added only if
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.page_camera_overlay_feature_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraOverlayFeatureViewBinding bind(@NonNull View rootView) {
    // With no children to look up, a null rootView is the only case checked. It goes to
    // NullChecks.throwNullPointer with the message rootView.
    if (rootView == null) {
      NullChecks.throwNullPointer("rootView");
      return null;
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new PageCameraOverlayFeatureViewBinding((ConstraintLayout) rootView);
  }
}
