/*
 * Binds the multi-export tip dialog layout: a RelativeLayout root with continue and reselect text
 * views inside a LinearLayout container. The two inflate overloads share one path that inflates
 * unattached, attaches on request, and calls bind. bind verifies the three children in order
 * before constructing the holder.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraAlbumMultipleExportTipDialogViewBinding implements ViewBinding {

  private final RelativeLayout rootView;

  public final AppUIRegularTextView ivContinue;

  public final AppUIRegularTextView ivReselect;

  public final LinearLayout llContainer;

  private PageCameraAlbumMultipleExportTipDialogViewBinding(RelativeLayout rootView,
      AppUIRegularTextView ivContinue, AppUIRegularTextView ivReselect,
      LinearLayout llContainer) {
    this.rootView = rootView;
    this.ivContinue = ivContinue;
    this.ivReselect = ivReselect;
    this.llContainer = llContainer;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PageCameraAlbumMultipleExportTipDialogViewBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageCameraAlbumMultipleExportTipDialogViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only with attachToParent false; otherwise the addView call below
    // would dereference null.
    View root = inflater.inflate(R.layout.page_camera_album_multiple_export_tip_dialog_view, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageCameraAlbumMultipleExportTipDialogViewBinding bind(View rootView) {
    int id;
    // Checks run in field order: iv_continue, iv_reselect, then ll_container, and the first null
    // result breaks out with id left pointing at that view.
    missingId: {
      id = R.id.iv_continue;
      AppUIRegularTextView ivContinue = ViewBindings.findChildViewById(rootView, id);
      if (ivContinue == null) {
        break missingId;
      }

      id = R.id.iv_reselect;
      AppUIRegularTextView ivReselect = ViewBindings.findChildViewById(rootView, id);
      if (ivReselect == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // The constructor receives only non-null views, and the root must be a RelativeLayout for
      // the cast to succeed.
      return new PageCameraAlbumMultipleExportTipDialogViewBinding((RelativeLayout) rootView,
          ivContinue, ivReselect, llContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Logged through NullChecks.throwNullPointer, then null is returned, so callers must check the result before use.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
