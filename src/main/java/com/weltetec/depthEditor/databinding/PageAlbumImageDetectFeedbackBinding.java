/*
 * Gives typed access to the image-detect feedback layout: a RelativeLayout root with a feedback
 * EditText, an upload-loading image, a submit container and cancel and submit texts. Both inflate
 * overloads end in bind. bind resolves the five children in field order and stops at the first one
 * that is missing, so an instance exists only when all of them are there.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class PageAlbumImageDetectFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etFeedback;

  @NonNull
  public final ImageView ivUploadLoading;

  @NonNull
  public final LinearLayout llSubmit;

  @NonNull
  public final AppUIRegularTextView tvCancel;

  @NonNull
  public final AppUIRegularTextView tvSubmit;

  private PageAlbumImageDetectFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etFeedback, @NonNull ImageView ivUploadLoading,
      @NonNull LinearLayout llSubmit, @NonNull AppUIRegularTextView tvCancel,
      @NonNull AppUIRegularTextView tvSubmit) {
    this.rootView = rootView;
    this.etFeedback = etFeedback;
    this.ivUploadLoading = ivUploadLoading;
    this.llSubmit = llSubmit;
    this.tvCancel = tvCancel;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageAlbumImageDetectFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageAlbumImageDetectFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params without attaching; attaching is the separate step below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.page_album_image_detect_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageAlbumImageDetectFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it pointing at the first child that
    // was not found.
    missingId: {
      id = R.id.et_feedback;
      EditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.iv_upload_loading;
      ImageView ivUploadLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadLoading == null) {
        break missingId;
      }

      id = R.id.ll_submit;
      LinearLayout llSubmit = ViewBindings.findChildViewById(rootView, id);
      if (llSubmit == null) {
        break missingId;
      }

      // This ID and the tv_submit ID below come from the com.prilaren.hpe R class, while the other
      // three come from the imported one.
      id = com.prilaren.hpe.R.id.tv_cancel;
      AppUIRegularTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = com.prilaren.hpe.R.id.tv_submit;
      AppUIRegularTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout.
      return new PageAlbumImageDetectFeedbackBinding((RelativeLayout) rootView, etFeedback,
          ivUploadLoading, llSubmit, tvCancel, tvSubmit);
    }
    // For example, if et_feedback and iv_upload_loading are found but ll_submit is not, the
    // message names the ll_submit resource.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
