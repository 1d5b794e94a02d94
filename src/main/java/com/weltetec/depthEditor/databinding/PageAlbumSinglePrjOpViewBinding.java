/*
 * Gives typed access to the single-project options layout: a ConstraintLayout root with copy,
 * delete, options and rename containers. Here the imported R is the com.prilaren.hpe one, so the
 * layout and three of the IDs are written out in full from com.accordion.pro.camera.R. Both
 * inflate overloads end in bind, which builds an instance only when all four containers are found.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilaren.hpe.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageAlbumSinglePrjOpViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llCopy;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final LinearLayout llRename;

  private PageAlbumSinglePrjOpViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llCopy, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llOptions, @NonNull LinearLayout llRename) {
    this.rootView = rootView;
    this.llCopy = llCopy;
    this.llDelete = llDelete;
    this.llOptions = llOptions;
    this.llRename = llRename;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageAlbumSinglePrjOpViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageAlbumSinglePrjOpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is the separate step below, which needs
    // a non-null parent.
    View root = inflater.inflate(com.accordion.pro.camera.R.layout.page_album_single_prj_op_view,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageAlbumSinglePrjOpViewBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still holds the ID of the first container that was not found.
    missingId: {
      // ll_copy is resolved from the imported com.prilaren.hpe R class, unlike the three IDs
      // below.
      id = R.id.ll_copy;
      LinearLayout llCopy = ViewBindings.findChildViewById(rootView, id);
      if (llCopy == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.ll_options;
      LinearLayout llOptions = ViewBindings.findChildViewById(rootView, id);
      if (llOptions == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.ll_rename;
      LinearLayout llRename = ViewBindings.findChildViewById(rootView, id);
      if (llRename == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout.
      return new PageAlbumSinglePrjOpViewBinding((ConstraintLayout) rootView, llCopy, llDelete,
          llOptions, llRename);
    }
    // For example, if ll_copy and ll_delete are found but ll_options is not, the message names the
    // ll_options resource.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
