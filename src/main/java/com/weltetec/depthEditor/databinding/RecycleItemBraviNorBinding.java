/*
 * Holds the views of one list item inflated from R.layout.recycle_item_camera_preset: a thumbnail
 * container, four images and a name label, each resolved once into a public field. Both inflate
 * overloads inflate that layout and pass the root to bind. bind finds the required children by id
 * in a fixed order and constructs the object only when all six are present. The first lookup that
 * fails stops the search, and its id is reported by resource name through
 * NullChecks.throwNullPointer.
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
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class RecycleItemBraviNorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainerThumb;

  @NonNull
  public final ImageView ivIconDownload;

  @NonNull
  public final ImageView ivIconDownloading;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final AppUIRegularTextView tvName;

  private RecycleItemBraviNorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainerThumb, @NonNull ImageView ivIconDownload,
      @NonNull ImageView ivIconDownloading, @NonNull ImageView ivThumb, @NonNull ImageView ivVip,
      @NonNull AppUIRegularTextView tvName) {
    this.rootView = rootView;
    this.clContainerThumb = clContainerThumb;
    this.ivIconDownload = ivIconDownload;
    this.ivIconDownloading = ivIconDownloading;
    this.ivThumb = ivThumb;
    this.ivVip = ivVip;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemBraviNorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemBraviNorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent is used only to build layout params. Attaching happens
    // in the explicit addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recycle_item_camera_preset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemBraviNorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a miss can be reported by name.
    int id;
    // A null result from any lookup breaks out of this block and skips the constructor. For
    // example, with iv_icon_download absent, clContainerThumb is found, id is left at
    // R.id.iv_icon_download, and that is the name reported.
    missingId: {
      id = R.id.cl_container_thumb;
      ConstraintLayout clContainerThumb = ViewBindings.findChildViewById(rootView, id);
      if (clContainerThumb == null) {
        break missingId;
      }

      id = R.id.iv_icon_download;
      ImageView ivIconDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivIconDownload == null) {
        break missingId;
      }

      id = R.id.iv_icon_downloading;
      ImageView ivIconDownloading = ViewBindings.findChildViewById(rootView, id);
      if (ivIconDownloading == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppUIRegularTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Runs only after all six children were found. The root is cast to ConstraintLayout here, so
      // a root of another type fails with ClassCastException instead of the missing-view message.
      return new RecycleItemBraviNorBinding((ConstraintLayout) rootView, clContainerThumb,
          ivIconDownload, ivIconDownloading, ivThumb, ivVip, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
