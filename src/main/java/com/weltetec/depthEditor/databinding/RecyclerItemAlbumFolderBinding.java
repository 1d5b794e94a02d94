/*
 * Binds the recycler_item_album_folder layout: a RelativeLayout root with a thumbnail image and
 * two text views. inflate produces the root without attaching, adds it to a parent on request, and
 * passes it to bind. bind looks up the three children in order and returns a binding only if every
 * one is present, otherwise raising an error that names the first absent id.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerItemAlbumFolderBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivFolderThumb;

  public final AppUIRegularTextView tvFolderName;

  /**
   * Bound from R.id.tv_folder_photo_number. This class only holds the reference, so filling its
   * text is up to the caller.
   */
  public final AppUIRegularTextView tvFolderPhotoNumber;

  private RecyclerItemAlbumFolderBinding(RelativeLayout rootView, ImageView ivFolderThumb,
      AppUIRegularTextView tvFolderName, AppUIRegularTextView tvFolderPhotoNumber) {
    this.rootView = rootView;
    this.ivFolderThumb = ivFolderThumb;
    this.tvFolderName = tvFolderName;
    this.tvFolderPhotoNumber = tvFolderPhotoNumber;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RecyclerItemAlbumFolderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecyclerItemAlbumFolderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply LayoutParams while addView below
    // does the attaching. That step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_item_album_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerItemAlbumFolderBinding bind(View rootView) {
    int id;
    // If tv_folder_name is missing, the break leaves id at R.id.tv_folder_name, and
    // tv_folder_photo_number is never looked up.
    missingId: {
      id = R.id.iv_folder_thumb;
      ImageView ivFolderThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFolderThumb == null) {
        break missingId;
      }

      id = R.id.tv_folder_name;
      AppUIRegularTextView tvFolderName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.tv_folder_photo_number;
      AppUIRegularTextView tvFolderPhotoNumber = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFolderPhotoNumber == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, and each earlier child cast must match the class its id
      // has in the layout.
      return new RecyclerItemAlbumFolderBinding((RelativeLayout) rootView, ivFolderThumb,
          tvFolderName, tvFolderPhotoNumber);
    }
    // The int id becomes its full resource name so the error shows which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
