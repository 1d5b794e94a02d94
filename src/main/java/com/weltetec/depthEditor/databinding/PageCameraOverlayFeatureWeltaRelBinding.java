/*
 * Binds a layout whose one required child is an ImageView. inflate creates the root and calls
 * bind, which looks up that child and wraps it with the root in a binding. If the child is
 * missing, bind reports its id name to NullChecks and returns null.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

public final class PageCameraOverlayFeatureWeltaRelBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  private final ConstraintLayout rootView;

  public final ImageView ivMessageGuide;

  private PageCameraOverlayFeatureWeltaRelBinding(ConstraintLayout rootView,
      ImageView ivMessageGuide) {
    this.rootView = rootView;
    this.ivMessageGuide = ivMessageGuide;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageCameraOverlayFeatureWeltaRelBinding inflate(
      LayoutInflater inflater) {
    // Passes a null parent with false, so no addView call is made.
    return inflate(inflater, null, false);
  }

  public static PageCameraOverlayFeatureWeltaRelBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout inflated is page_camera_overlay_feature_filter_guide; the class name does not
    // follow it. attachToRoot false makes the call return the layout root for bind.
    View root = inflater.inflate(R.layout.page_camera_overlay_feature_filter_guide, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one child no labeled block is needed; a missing image returns null after its
   * resource name is passed to NullChecks.throwNullPointer.
   */
  public static PageCameraOverlayFeatureWeltaRelBinding bind(View rootView) {
    int id = R.id.iv_message_guide;
    ImageView ivMessageGuide = ViewBindings.findChildViewById(rootView, id);
    if (ivMessageGuide == null) {
      String missingId = rootView.getResources().getResourceName(id);
      NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
      return null;
    }
    // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new PageCameraOverlayFeatureWeltaRelBinding((ConstraintLayout) rootView, ivMessageGuide);
  }
}
