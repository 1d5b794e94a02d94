/*
 * Binds the user-work download dialog layout: a RelativeLayout root with a progress bar, a back
 * image, a progress row, a cancel text, a progress text and a LoopViewPager. The inflate overloads
 * inflate page_home_download_depth_model_user_work_dialog_view and hand its root to bind. bind
 * resolves six ids, two of them taken from com.prilaren.hpe rather than from the app's own ids. It
 * returns a binding only if all six are found with the cast types.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.purchase.loopscrollviewpager.LoopViewPager;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageHomeDownloadElveRexUserWorkDialogViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final AppUIRegularTextView tvCancel;

  @NonNull
  public final AppUIMediumTextView tvProgress;

  @NonNull
  public final LoopViewPager vpUserWork;

  /**
   * Receives views that bind has already checked for null; the constructor itself does no checks.
   */
  private PageHomeDownloadElveRexUserWorkDialogViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar downloadProgress, @NonNull ImageView ivBack,
      @NonNull LinearLayout llProgress, @NonNull AppUIRegularTextView tvCancel,
      @NonNull AppUIMediumTextView tvProgress, @NonNull LoopViewPager vpUserWork) {
    this.rootView = rootView;
    this.downloadProgress = downloadProgress;
    this.ivBack = ivBack;
    this.llProgress = llProgress;
    this.tvCancel = tvCancel;
    this.tvProgress = tvProgress;
    this.vpUserWork = vpUserWork;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomeDownloadElveRexUserWorkDialogViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeDownloadElveRexUserWorkDialogViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching LayoutParams. The attach flag is false,
    // so the returned view is the layout root, which addView then attaches when asked. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.page_home_download_depth_model_user_work_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHomeDownloadElveRexUserWorkDialogViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view leaves its id behind.
    int id;
    missingId: {
      // Example: with download_progress and iv_back found but ll_progress absent, id holds
      // R.id.ll_progress when the block exits, so the error names ll_progress.
      id = R.id.download_progress;
      ProgressBar downloadProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      // This id comes from the com.prilaren.hpe R class rather than the app's own R, so the
      // layout must use that library's iv_back id for the lookup to succeed.
      id = com.prilaren.hpe.R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      // tv_cancel is also taken from the com.prilaren.hpe R class.
      id = com.prilaren.hpe.R.id.tv_cancel;
      AppUIRegularTextView tvCancel = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppUIMediumTextView tvProgress = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // vp_user_work is checked last, so it is reported only when all five earlier views were
      // found. The cast needs the found view to be this LoopViewPager class or a subclass.
      id = R.id.vp_user_work;
      LoopViewPager vpUserWork = (LoopViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vpUserWork == null) {
        break missingId;
      }

      return new PageHomeDownloadElveRexUserWorkDialogViewBinding((RelativeLayout) rootView,
          downloadProgress, ivBack, llProgress, tvCancel, tvProgress, vpUserWork);
    }
    // getResourceName throws Resources.NotFoundException for an id these resources do not know,
    // and it does so before the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // This is reached only if NullChecks.throwNullPointer returns, which leaves callers a null despite @NonNull.
    return null;
  }
}
