/*
 * Binds the views of a tutorial list item whose root is a FrameLayout and exposes six required
 * child views as final fields. Both inflate overloads end in bind, and a view that is already
 * inflated can go straight to bind. bind looks up each child by id in a fixed order and calls the
 * constructor only after every lookup has found a view, so any instance it returns holds all six
 * views.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.widget.VideoTextureView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemEditTutorialItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final AppUIRegularTextView tvContent;

  @NonNull
  public final VideoTextureView videoView;

  private RecycleItemEditTutorialItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDownload, @NonNull ImageView ivLoading, @NonNull ImageView ivPlay,
      @NonNull ImageView ivThumbnail, @NonNull AppUIRegularTextView tvContent,
      @NonNull VideoTextureView videoView) {
    this.rootView = rootView;
    this.ivDownload = ivDownload;
    this.ivLoading = ivLoading;
    this.ivPlay = ivPlay;
    this.ivThumbnail = ivThumbnail;
    this.tvContent = tvContent;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemEditTutorialItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent, and because
    // attachToParent is false the parent is never used.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemEditTutorialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that fit it, but attachToParent
    // is false here and attaching is done separately below. Passing true with a null parent fails
    // at parent.addView.
    View root = inflater.inflate(R.layout.recycle_item_edit_tutorial_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemEditTutorialItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so leaving this block through break names the first
    // missing view. For example, if iv_download is found but iv_loading is not, the error names
    // iv_loading and the later ids are never checked.
    missingId: {
      id = R.id.iv_download;
      // findChildViewById searches the views under rootView and skips rootView itself. A view with
      // the right id but a different class makes this cast throw ClassCastException.
      ImageView ivDownload = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      // This id comes from the com.prilaren.hpe R class, while every other id in this method comes
      // from com.accordion.pro.camera.R.
      id = com.prilaren.hpe.R.id.tv_content;
      AppUIRegularTextView tvContent =
          (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoTextureView videoView = (VideoTextureView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // This cast requires the top view of the layout to be a FrameLayout.
      return new RecycleItemEditTutorialItemBinding((FrameLayout) rootView, ivDownload, ivLoading,
          ivPlay, ivThumbnail, tvContent, videoView);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message. It
    // throws if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // This line is reached only if the throwNullPointer call above returns.
    return null;
  }
}
