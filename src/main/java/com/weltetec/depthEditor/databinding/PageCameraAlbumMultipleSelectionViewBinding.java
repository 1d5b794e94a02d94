/*
 * Binds the album multi-selection bar layout: a RelativeLayout root with delete, download and
 * VIP-icon images, a top RelativeLayout, cancel and select-all text views and a selection-count
 * text view. The inflate overloads inflate the layout unattached, attach it only on request, then
 * call bind. bind looks up the seven children one by one in field order. It builds the holder only
 * when every child is present; otherwise it reports the first missing id.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraAlbumMultipleSelectionViewBinding implements ViewBinding {

  private final RelativeLayout rootView;

  public final ImageView ivDelete;

  public final ImageView ivDownload;

  public final ImageView ivVipIcon;

  public final RelativeLayout rlTop;

  public final AppUIRegularTextView tvCancel;

  public final AppUIRegularTextView tvSelectAll;

  public final AppUILightTextView tvSelectionCount;

  private PageCameraAlbumMultipleSelectionViewBinding(RelativeLayout rootView,
      ImageView ivDelete, ImageView ivDownload, ImageView ivVipIcon,
      RelativeLayout rlTop, AppUIRegularTextView tvCancel,
      AppUIRegularTextView tvSelectAll, AppUILightTextView tvSelectionCount) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivDownload = ivDownload;
    this.ivVipIcon = ivVipIcon;
    this.rlTop = rlTop;
    this.tvCancel = tvCancel;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectionCount = tvSelectionCount;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PageCameraAlbumMultipleSelectionViewBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageCameraAlbumMultipleSelectionViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root take its layout params from that parent, while the false
    // flag leaves attaching to the check below.
    View root = inflater.inflate(R.layout.page_camera_album_multiple_selection_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageCameraAlbumMultipleSelectionViewBinding bind(View rootView) {
    int id;
    // Leaving this labeled block by break skips the constructor, and the error path below then
    // uses whatever id was assigned last.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      // rl_top is a RelativeLayout nested under the root, separate from rootView, and is found by
      // id like the other children.
      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      // tv_cancel comes from com.prilaren.hpe.R, unlike the other ids here from
      // com.accordion.pro.camera.R; the view must carry that id in this layout.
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

      // Seven non-null views reach the constructor; with seven sequential checks, any one missing
      // view prevents the holder from being built.
      return new PageCameraAlbumMultipleSelectionViewBinding((RelativeLayout) rootView, ivDelete,
          ivDownload, ivVipIcon, rlTop, tvCancel, tvSelectAll, tvSelectionCount);
    }
    // For example, if iv_delete and rl_top were both missing, the first check breaks with id equal
    // to R.id.iv_delete, so only iv_delete is named.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Returned only if NullChecks.throwNullPointer comes back normally; callers then get a null
    // binding.
    return null;
  }
}
