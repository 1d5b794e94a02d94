/*
 * Wraps the two plain View children of the camera album live photo long-press tips layout, vBottom
 * and vTop, together with its ConstraintLayout root. Inflation always goes through bind, which
 * stops at the first of the two ids it cannot find.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPageCameraAlbumLivePhotoLongPressTipsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View vBottom;

  public final View vTop;

  private LayoutPageCameraAlbumLivePhotoLongPressTipsBinding(ConstraintLayout rootView,
      View vBottom, View vTop) {
    this.rootView = rootView;
    this.vBottom = vBottom;
    this.vTop = vTop;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutPageCameraAlbumLivePhotoLongPressTipsBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutPageCameraAlbumLivePhotoLongPressTipsBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root itself is returned; attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_page_camera_album_live_photo_long_press_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Returns null after reporting when a required child view is missing.
  public static LayoutPageCameraAlbumLivePhotoLongPressTipsBinding bind(View rootView) {
    int id;
    // v_bottom is checked before v_top, so if both are absent, only v_bottom is named in the
    // message. A root that is not a ConstraintLayout fails at the cast in the return, not through
    // this reporting path.
    missingId: {
      id = R.id.v_bottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      return new LayoutPageCameraAlbumLivePhotoLongPressTipsBinding((ConstraintLayout) rootView,
          vBottom, vTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
