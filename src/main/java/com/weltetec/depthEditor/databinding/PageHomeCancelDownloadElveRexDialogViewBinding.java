/*
 * Binds the cancel-download dialog layout. inflate creates the view tree, and bind pulls out the
 * cancel row and the confirm text view by ID and wraps them with the RelativeLayout root. Binding
 * stops at the first failed lookup, and the missing view's resource name is passed to
 * NullChecks.throwNullPointer.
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
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageHomeCancelDownloadElveRexDialogViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final AppUIMediumTextView tvConfirm;

  private PageHomeCancelDownloadElveRexDialogViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llCancel, @NonNull AppUIMediumTextView tvConfirm) {
    this.rootView = rootView;
    this.llCancel = llCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PageHomeCancelDownloadElveRexDialogViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageHomeCancelDownloadElveRexDialogViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent afterwards, so a given parent only sets
    // the root's layout params unless attachToParent is true. In that case parent must be
    // non-null.
    View root = inflater.inflate(R.layout.page_home_cancel_download_depth_model_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageHomeCancelDownloadElveRexDialogViewBinding bind(@NonNull View rootView) {
    int id;
    // ll_cancel is checked before tv_confirm, so when both are missing only ll_cancel is reported.
    missingId: {
      id = R.id.ll_cancel;
      LinearLayout llCancel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppUIMediumTextView tvConfirm = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout and throws ClassCastException
      // otherwise.
      return new PageHomeCancelDownloadElveRexDialogViewBinding((RelativeLayout) rootView,
          llCancel, tvConfirm);
    }
    // id still holds the ID of the failed lookup, because every step assigns it before calling
    // ViewBindings.findChildViewById.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
