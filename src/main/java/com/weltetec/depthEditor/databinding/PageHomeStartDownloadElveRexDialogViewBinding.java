/*
 * Gives typed access to the views of a download dialog through one public final field per required
 * child. The inflate methods read the page_home_start_download_depth_model_dialog_view layout, and
 * both end in bind. bind finds nine children in a fixed order and builds the binding only when all
 * of them exist. Otherwise it reports the first missing id by name. The root must be a
 * RelativeLayout, and getRoot returns it.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

public final class PageHomeStartDownloadElveRexDialogViewBinding implements ViewBinding {
  /**
   * This is the view bind received, cast to RelativeLayout; callers reach it through getRoot.
   */
  private final RelativeLayout rootView;

  /**
   * bind only finds the ProgressBar, so its progress value and maximum stay as the layout sets
   * them until a caller changes them.
   */
  public final ProgressBar downloadProgress;

  public final ImageView ivBack;

  public final ImageView ivBanner;

  public final LinearLayout llProgress;

  public final RelativeLayout rlBanner;

  public final RelativeLayout rlBottomTips;

  public final AppUIMediumTextView tvCancel;

  public final AppUIMediumTextView tvConfirm;

  public final AppUIMediumTextView tvProgress;

  /**
   * Private, so that instances come only from bind with all nine child views non-null.
   */
  private PageHomeStartDownloadElveRexDialogViewBinding(RelativeLayout rootView,
      ProgressBar downloadProgress, ImageView ivBack,
      ImageView ivBanner, LinearLayout llProgress,
      RelativeLayout rlBanner, RelativeLayout rlBottomTips,
      AppUIMediumTextView tvCancel, AppUIMediumTextView tvConfirm,
      AppUIMediumTextView tvProgress) {
    this.rootView = rootView;
    this.downloadProgress = downloadProgress;
    this.ivBack = ivBack;
    this.ivBanner = ivBanner;
    this.llProgress = llProgress;
    this.rlBanner = rlBanner;
    this.rlBottomTips = rlBottomTips;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvProgress = tvProgress;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PageHomeStartDownloadElveRexDialogViewBinding inflate(
      LayoutInflater inflater) {
    // Same as passing a null parent and false, which leaves the root detached and without layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  public static PageHomeStartDownloadElveRexDialogViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView lets a non-null parent provide layout params
    // while the attach stays explicit. If attachToParent is true, parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.page_home_start_download_depth_model_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageHomeStartDownloadElveRexDialogViewBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the id it missed. The code
    // after the block uses that id to build the message.
    missingId: {
      id = R.id.download_progress;
      // findChildViewById searches the root's descendants and returns null on no match. A view of
      // the wrong class under this id throws ClassCastException here.
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      // iv_back and tv_cancel use ids from com.prilaren.hpe.R. All the others use the app's R.
      id = com.prilaren.hpe.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.rl_banner;
      RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.rl_bottom_tips;
      RelativeLayout rlBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomTips == null) {
        break missingId;
      }

      id = com.prilaren.hpe.R.id.tv_cancel;
      AppUIMediumTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppUIMediumTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppUIMediumTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root. A root of any other class throws ClassCastException
      // even though all the lookups succeeded.
      return new PageHomeStartDownloadElveRexDialogViewBinding((RelativeLayout) rootView,
          downloadProgress, ivBack, ivBanner, llProgress, rlBanner, rlBottomTips, tvCancel,
          tvConfirm, tvProgress);
    }
    // Example: if tv_confirm is absent, id holds that id and the message ends in the form
    // package:id/tv_confirm. Views after it in order are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // This line runs only when throwNullPointer returns normally, in which case bind gives null.
    return null;
  }
}
