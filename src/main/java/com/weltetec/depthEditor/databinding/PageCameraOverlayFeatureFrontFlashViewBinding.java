/*
 * Wraps the front-flash overlay layout, whose root is a ConstraintLayout with no children bound by
 * id, so the holder keeps only the root. inflate builds the tree, and bind checks that the root is
 * non-null before wrapping it.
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

public final class PageCameraOverlayFeatureFrontFlashViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PageCameraOverlayFeatureFrontFlashViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraOverlayFeatureFrontFlashViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayFeatureFrontFlashViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_camera_overlay_feature_front_flash_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraOverlayFeatureFrontFlashViewBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else here touches rootView. Without this test a null root
    // would pass the cast and be stored, since casting null does not throw.
    if (rootView == null) {
      NullChecks.throwNullPointer("rootView");
      return null;
    }

    // The cast throws ClassCastException unless the root is a ConstraintLayout.
    return new PageCameraOverlayFeatureFrontFlashViewBinding((ConstraintLayout) rootView);
  }
}
