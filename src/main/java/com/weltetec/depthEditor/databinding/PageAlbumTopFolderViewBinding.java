/*
 * Wraps the album top-folder layout, whose root is a RelativeLayout holding one RecyclerView, as a
 * ViewBinding. Both inflate overloads end in bind, which finds the child by id and builds a holder
 * whose fields never change afterwards.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageAlbumTopFolderViewBinding implements ViewBinding {

  private final RelativeLayout rootView;

  public final RecyclerView rvFolder;

  private PageAlbumTopFolderViewBinding(RelativeLayout rootView,
      RecyclerView rvFolder) {
    this.rootView = rootView;
    this.rvFolder = rvFolder;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PageAlbumTopFolderViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageAlbumTopFolderViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater can size the root from the
    // parent while attaching stays under the flag below.
    View root = inflater.inflate(R.layout.page_album_top_folder_view, parent, false);
    // When attachToParent is true, the parent must not be null; the one-argument overload passes
    // null with false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageAlbumTopFolderViewBinding bind(View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that was not
    // found, and the message names exactly that view.
    missingId: {
      id = R.id.rv_folder;
      RecyclerView rvFolder = ViewBindings.findChildViewById(rootView, id);
      if (rvFolder == null) {
        break missingId;
      }

      return new PageAlbumTopFolderViewBinding((RelativeLayout) rootView, rvFolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
