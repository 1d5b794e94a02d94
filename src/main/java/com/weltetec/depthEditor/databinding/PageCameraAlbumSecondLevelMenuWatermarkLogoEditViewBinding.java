/*
 * Binds the page_camera_album_second_level_menu_watermark_logo_edit_view layout: a
 * ConstraintLayout root and a single required RecyclerView. inflate creates the tree and passes it
 * to bind. bind constructs the binding only if the rv id is found.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PageCameraAlbumSecondLevelMenuWatermarkLogoEditViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView rv;

  /**
   * Private; bind is the only caller.
   */
  private PageCameraAlbumSecondLevelMenuWatermarkLogoEditViewBinding(
      ConstraintLayout rootView, RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageCameraAlbumSecondLevelMenuWatermarkLogoEditViewBinding inflate(
      LayoutInflater inflater) {
    // Without a parent, the root is returned unattached.
    return inflate(inflater, null, false);
  }

  public static PageCameraAlbumSecondLevelMenuWatermarkLogoEditViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so addView below does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.page_camera_album_second_level_menu_watermark_logo_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageCameraAlbumSecondLevelMenuWatermarkLogoEditViewBinding bind(
      View rootView) {
    int id;
    missingId: {
      id = R.id.rv;
      // Returns null when no descendant carries R.id.rv; a view of another type throws
      // ClassCastException at the cast.
      RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new PageCameraAlbumSecondLevelMenuWatermarkLogoEditViewBinding((ConstraintLayout) rootView, rv);
    }
    // With a single lookup, the only id this path can report is rv.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
