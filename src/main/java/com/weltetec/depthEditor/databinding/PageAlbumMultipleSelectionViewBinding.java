/*
 * Gives typed access to the multiple-selection bar layout: a RelativeLayout root with a delete
 * image, a top RelativeLayout, cancel and select-all texts and a light selection-count text. Both
 * inflate overloads end in bind. bind looks up the five children in field order, leaves at the
 * first one not found, and builds an instance only when every lookup succeeds.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageAlbumMultipleSelectionViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final AppUIRegularTextView tvCancel;

  @NonNull
  public final AppUIRegularTextView tvSelectAll;

  @NonNull
  public final AppUILightTextView tvSelectionCount;

  private PageAlbumMultipleSelectionViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDelete, @NonNull RelativeLayout rlTop,
      @NonNull AppUIRegularTextView tvCancel, @NonNull AppUIRegularTextView tvSelectAll,
      @NonNull AppUILightTextView tvSelectionCount) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.rlTop = rlTop;
    this.tvCancel = tvCancel;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectionCount = tvSelectionCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageAlbumMultipleSelectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageAlbumMultipleSelectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching
    // happens in the separate step below.
    View root = inflater.inflate(R.layout.page_album_multiple_selection_view, parent, false);
    // Requesting the attach with a null parent calls addView on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageAlbumMultipleSelectionViewBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup id is reassigned, so after a break it still names the child that could
    // not be found.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      // Only tv_cancel is taken from the com.prilaren.hpe R class; the other four IDs come from
      // the imported one.
      id = com.prilaren.hpe.R.id.tv_cancel;
      AppUIRegularTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      AppUIRegularTextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_selection_count;
      AppUILightTextView tvSelectionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectionCount == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout; a root of another ViewGroup type fails
      // here even when all five children are found.
      return new PageAlbumMultipleSelectionViewBinding((RelativeLayout) rootView, ivDelete, rlTop,
          tvCancel, tvSelectAll, tvSelectionCount);
    }
    // For example, if iv_delete and rl_top are found but tv_cancel is not, the message names the
    // tv_cancel resource.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
