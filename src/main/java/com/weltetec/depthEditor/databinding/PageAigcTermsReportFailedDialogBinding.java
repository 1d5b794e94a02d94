/*
 * Binds page_aigc_terms_report_failed_dialog, a RelativeLayout root with an ImageView, a
 * LinearLayout and an AppUIRegularTextView. The inflate overloads create the tree and delegate to
 * bind. bind finds iv_upload_loading and ll_retry through the app's R and then tv_close, in that
 * order. The binding is constructed only when all three are found; otherwise the first missing id
 * is reported by resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageAigcTermsReportFailedDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivUploadLoading;

  @NonNull
  public final LinearLayout llRetry;

  @NonNull
  public final AppUIRegularTextView tvClose;

  private PageAigcTermsReportFailedDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivUploadLoading, @NonNull LinearLayout llRetry,
      @NonNull AppUIRegularTextView tvClose) {
    this.rootView = rootView;
    this.ivUploadLoading = ivUploadLoading;
    this.llRetry = llRetry;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageAigcTermsReportFailedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root's layout params from the XML are not resolved against
    // a container; the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageAigcTermsReportFailedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; when attachToParent is true, the root is added
    // afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.page_aigc_terms_report_failed_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageAigcTermsReportFailedDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_upload_loading;
      ImageView ivUploadLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadLoading == null) {
        break missingId;
      }

      id = R.id.ll_retry;
      LinearLayout llRetry = ViewBindings.findChildViewById(rootView, id);
      if (llRetry == null) {
        break missingId;
      }

      // The close text id comes from com.prilaren.hpe.R; a view with the same name under the
      // app's R would not match.
      id = com.prilaren.hpe.R.id.tv_close;
      AppUIRegularTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      return new PageAigcTermsReportFailedDialogBinding((RelativeLayout) rootView, ivUploadLoading,
          llRetry, tvClose);
    }
    // If ll_retry is absent, id holds R.id.ll_retry and tv_close is never looked up, so a tv_close
    // missing from the same layout goes unreported until ll_retry is found.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
