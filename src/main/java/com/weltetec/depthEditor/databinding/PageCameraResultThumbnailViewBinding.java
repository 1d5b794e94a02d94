/*
 * Binds the result thumbnail layout, giving typed access to a front container and two
 * ShapeableImageView children under a ConstraintLayout root. inflate creates
 * page_camera_result_thumbnail_view and defers to bind. bind looks up the three ids in order and
 * constructs the binding only when all three are present. Otherwise it reports the first absent id
 * by resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.google.android.material.imageview.ShapeableImageView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraResultThumbnailViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout clResultFront;

  public final ShapeableImageView ivResultFront;

  public final ShapeableImageView ivResultNone;

  private PageCameraResultThumbnailViewBinding(ConstraintLayout rootView,
      ConstraintLayout clResultFront, ShapeableImageView ivResultFront,
      ShapeableImageView ivResultNone) {
    this.rootView = rootView;
    this.clResultFront = clResultFront;
    this.ivResultFront = ivResultFront;
    this.ivResultNone = ivResultNone;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageCameraResultThumbnailViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageCameraResultThumbnailViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; the manual addView below does it once when
    // requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.page_camera_result_thumbnail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageCameraResultThumbnailViewBinding bind(View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // On break, id holds the lookup that returned null, for example R.id.iv_result_none when only
    // that view is missing.
    missingId: {
      id = R.id.cl_result_front;
      ConstraintLayout clResultFront = ViewBindings.findChildViewById(rootView, id);
      if (clResultFront == null) {
        break missingId;
      }

      id = R.id.iv_result_front;
      ShapeableImageView ivResultFront = ViewBindings.findChildViewById(rootView, id);
      if (ivResultFront == null) {
        break missingId;
      }

      id = R.id.iv_result_none;
      ShapeableImageView ivResultNone = ViewBindings.findChildViewById(rootView, id);
      if (ivResultNone == null) {
        break missingId;
      }

      // All three ids come from the app's R here; the cast requires the layout's outer view to be
      // a ConstraintLayout.
      return new PageCameraResultThumbnailViewBinding((ConstraintLayout) rootView, clResultFront,
          ivResultFront, ivResultNone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
