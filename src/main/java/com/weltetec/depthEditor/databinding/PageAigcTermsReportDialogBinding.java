/*
 * Holds typed references to the nine child views of page_aigc_terms_report_dialog under a
 * RelativeLayout root: three EditTexts, three ImageViews, a LinearLayout and two
 * AppUIRegularTextViews. inflate builds the tree and passes it to bind. bind looks the children up
 * in declaration order and constructs the binding only if every one is present. Seven ids come
 * from the app's R and the last two from com.prilaren.hpe.R, so the layout must carry ids from
 * both resource classes, and a failed lookup is reported by that id's resource name.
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

public final class PageAigcTermsReportDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etLink;

  @NonNull
  public final EditText etViolation;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final ImageView ivUploadLoading;

  @NonNull
  public final LinearLayout llSubmit;

  @NonNull
  public final AppUIRegularTextView tvCancel;

  @NonNull
  public final AppUIRegularTextView tvSubmit;

  private PageAigcTermsReportDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etContact, @NonNull EditText etLink, @NonNull EditText etViolation,
      @NonNull ImageView ivDelete, @NonNull ImageView ivUpload, @NonNull ImageView ivUploadLoading,
      @NonNull LinearLayout llSubmit, @NonNull AppUIRegularTextView tvCancel,
      @NonNull AppUIRegularTextView tvSubmit) {
    this.rootView = rootView;
    this.etContact = etContact;
    this.etLink = etLink;
    this.etViolation = etViolation;
    this.ivDelete = ivDelete;
    this.ivUpload = ivUpload;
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
  public static PageAigcTermsReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params; callers must place getRoot()
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageAigcTermsReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the optional addView below is the only step here that
    // attaches the root, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.page_aigc_terms_report_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageAigcTermsReportDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_contact;
      // Each lookup's result is cast to the local's type, so a view with this id that is not an
      // EditText raises ClassCastException instead of taking the break.
      EditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.et_link;
      EditText etLink = ViewBindings.findChildViewById(rootView, id);
      if (etLink == null) {
        break missingId;
      }

      id = R.id.et_violation;
      EditText etViolation = ViewBindings.findChildViewById(rootView, id);
      if (etViolation == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_upload;
      ImageView ivUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivUpload == null) {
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

      // This id and tv_submit come from com.prilaren.hpe.R, not the app's R, so the layout must
      // use that id for the view to be found.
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

      // The binding exists only after all nine lookups succeed, which is what lets every field
      // carry NonNull.
      return new PageAigcTermsReportDialogBinding((RelativeLayout) rootView, etContact, etLink,
          etViolation, ivDelete, ivUpload, ivUploadLoading, llSubmit, tvCancel, tvSubmit);
    }
    // Example: with et_link and tv_submit both absent, the search stops at et_link, the second
    // lookup, so only et_link is named and tv_submit is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
