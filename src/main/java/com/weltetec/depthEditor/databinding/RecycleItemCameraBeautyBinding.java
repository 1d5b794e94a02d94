/*
 * Binds the recycle_item_camera_beauty layout to a holder with a RelativeLayout root, three
 * ImageViews and an AppUIRegularTextView. Both inflate overloads build the view tree and pass it
 * to bind. bind looks up the four children in a fixed order. It returns the holder only when every
 * lookup succeeds, and otherwise reports the first id that was not found.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

public final class RecycleItemCameraBeautyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconDownload;

  @NonNull
  public final ImageView ivIconDownloading;

  /**
   * The layout must declare tv_beauty as an AppUIRegularTextView or a subclass, since bind assigns
   * the found view to this type.
   */
  @NonNull
  public final AppUIRegularTextView tvBeauty;

  private RecycleItemCameraBeautyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ImageView ivIconDownload,
      @NonNull ImageView ivIconDownloading, @NonNull AppUIRegularTextView tvBeauty) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivIconDownload = ivIconDownload;
    this.ivIconDownloading = ivIconDownloading;
    this.tvBeauty = tvBeauty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemCameraBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemCameraBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so layout params come from it; the explicit addView
    // below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.recycle_item_camera_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemCameraBeautyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // iv_icon is also looked up in other item layouts; an id only has to be unique within the
      // tree searched from rootView.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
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

      id = R.id.tv_beauty;
      AppUIRegularTextView tvBeauty = ViewBindings.findChildViewById(rootView, id);
      if (tvBeauty == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; a ConstraintLayout or other
      // root throws ClassCastException here.
      return new RecycleItemCameraBeautyBinding((RelativeLayout) rootView, ivIcon, ivIconDownload,
          ivIconDownloading, tvBeauty);
    }
    // If iv_icon_download is missing, the lookup stops before iv_icon_downloading, so the message
    // names iv_icon_download even when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
