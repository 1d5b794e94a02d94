/*
 * Binds the multi-item delete dialog layout: a RelativeLayout root with cancel and delete text
 * views, a LinearLayout container and a message text view. inflate creates the view unattached,
 * adds it to the parent only when asked, and passes it to bind. bind resolves each child by id in
 * order and gives up at the first missing one.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraAlbumMultipleDeleteDialogViewBinding implements ViewBinding {

  private final RelativeLayout rootView;

  public final AppUIRegularTextView ivCancel;

  public final AppUIRegularTextView ivDelete;

  public final LinearLayout llContainer;

  public final AppUIMediumTextView tvDeleteText;

  private PageCameraAlbumMultipleDeleteDialogViewBinding(RelativeLayout rootView,
      AppUIRegularTextView ivCancel, AppUIRegularTextView ivDelete,
      LinearLayout llContainer, AppUIMediumTextView tvDeleteText) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivDelete = ivDelete;
    this.llContainer = llContainer;
    this.tvDeleteText = tvDeleteText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PageCameraAlbumMultipleDeleteDialogViewBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageCameraAlbumMultipleDeleteDialogViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching happens separately
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.page_camera_album_multiple_delete_dialog_view, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageCameraAlbumMultipleDeleteDialogViewBinding bind(View rootView) {
    int id;
    // Each step sets id and then looks it up; a null result breaks out of this block, so every
    // field passed to the constructor is non-null.
    missingId: {
      id = R.id.iv_cancel;
      AppUIRegularTextView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppUIRegularTextView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_delete_text;
      AppUIMediumTextView tvDeleteText = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteText == null) {
        break missingId;
      }

      // Reaching the constructor means all four lookups succeeded; the cast then requires the
      // inflated root to be a RelativeLayout.
      return new PageCameraAlbumMultipleDeleteDialogViewBinding((RelativeLayout) rootView, ivCancel,
          ivDelete, llContainer, tvDeleteText);
    }
    // For example, if only ll_container were absent, iv_cancel and iv_delete would pass, id would
    // hold R.id.ll_container, and its resource name would go into the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
