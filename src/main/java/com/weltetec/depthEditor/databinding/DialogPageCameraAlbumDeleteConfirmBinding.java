/*
 * Binds the dialog_page_camera_album_delete_confirm layout, exposing two AppUIRegularTextView
 * controls and a LinearLayout container under a RelativeLayout root. The inflate overloads build
 * the tree and pass it to bind. bind looks up the three children by id and constructs the binding
 * only if all are found; otherwise it reports the first missing id by name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPageCameraAlbumDeleteConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppUIRegularTextView ivCancel;

  @NonNull
  public final AppUIRegularTextView ivDelete;

  @NonNull
  public final LinearLayout llContainer;

  private DialogPageCameraAlbumDeleteConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull AppUIRegularTextView ivCancel, @NonNull AppUIRegularTextView ivDelete,
      @NonNull LinearLayout llContainer) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivDelete = ivDelete;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPageCameraAlbumDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPageCameraAlbumDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent contributes only layout params; the addView below performs
    // the attach when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_page_camera_album_delete_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPageCameraAlbumDeleteConfirmBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search in the order iv_cancel, iv_delete, ll_container, so on a
    // break it names the first view that could not be found.
    missingId: {
      id = R.id.iv_cancel;
      // The view under iv_cancel must be an AppUIRegularTextView, since this cast and the field
      // both use that type; iv_delete below is under the same constraint.
      AppUIRegularTextView ivCancel = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppUIRegularTextView ivDelete = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new DialogPageCameraAlbumDeleteConfirmBinding((RelativeLayout) rootView, ivCancel,
          ivDelete, llContainer);
    }
    // Turns the id at the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
