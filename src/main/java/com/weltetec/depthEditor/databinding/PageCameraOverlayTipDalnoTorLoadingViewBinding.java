/*
 * Wraps the view tree of R.layout.page_camera_overlay_tip_continuous_shoot_loading_view in an
 * object holding typed references to its root and its single required child, a ShootLoadingView.
 * Both inflate overloads build the tree and pass its root to bind. Callers holding an already
 * inflated tree can call bind directly. bind looks the child up by id and reports the id by name
 * when it is absent.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.tipView.dalnoTorLoadingView.ShootLoadingView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayTipDalnoTorLoadingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShootLoadingView vShootLoadingView;

  private PageCameraOverlayTipDalnoTorLoadingViewBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ShootLoadingView vShootLoadingView) {
    this.rootView = rootView;
    this.vShootLoadingView = vShootLoadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraOverlayTipDalnoTorLoadingViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayTipDalnoTorLoadingViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_camera_overlay_tip_continuous_shoot_loading_view, parent, false);
    // The layout is inflated with attach set to false and added here, so root stays the layout's
    // own root rather than parent. parent must be non-null whenever attachToParent is true, or
    // addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraOverlayTipDalnoTorLoadingViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // A successful lookup returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      id = R.id.v_shoot_loading_view;
      ShootLoadingView vShootLoadingView = (ShootLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (vShootLoadingView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise a
      // ClassCastException is thrown.
      return new PageCameraOverlayTipDalnoTorLoadingViewBinding((ConstraintLayout) rootView,
          vShootLoadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
