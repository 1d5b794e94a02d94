/*
 * Binds a small layout and gives typed access to its one image view and one text view. An inflate
 * overload inflates the layout and calls bind. bind finds both children by id, in order, and
 * builds the binding only when both exist. Otherwise it reports the id of the first child that is
 * absent.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutDalroLorScrollPreviewViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final AppUISemiBoldTextView tvCamera;

  private LayoutDalroLorScrollPreviewViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCamera, @NonNull AppUISemiBoldTextView tvCamera) {
    this.rootView = rootView;
    this.ivCamera = ivCamera;
    this.tvCamera = tvCamera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDalroLorScrollPreviewViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDalroLorScrollPreviewViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so bind always receives the layout
    // root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dslr_camera_scroll_preview_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDalroLorScrollPreviewViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after an early break it names the missing view.
    // For example, it holds the tv_camera id when iv_camera was found but tv_camera was not.
    int id;
    missingId: {
      id = R.id.iv_camera;
      ImageView ivCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      AppUISemiBoldTextView tvCamera = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      // Casting the root requires the bound view to be a ConstraintLayout; a root of any other
      // type fails here with a ClassCastException.
      return new LayoutDalroLorScrollPreviewViewBinding((ConstraintLayout) rootView, ivCamera,
          tvCamera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
