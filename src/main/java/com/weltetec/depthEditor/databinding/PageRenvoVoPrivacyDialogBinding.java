/*
 * Binds the page_hd_enhance_privacy_dialog layout to cancel and OK buttons, a preview image and
 * two text views, held as final fields with the root ConstraintLayout. inflate creates the view
 * without attaching, optionally adds it to a parent, and passes it to bind. bind checks the five
 * children in order and constructs the binding only when all are found. Otherwise the missing id's
 * resource name goes to NullChecks.throwNullPointer.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageRenvoVoPrivacyDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CommonDialogBtnGrayTextView btnCancel;

  public final CommonDialogBtnYellowTextView btnOk;

  public final ImageView ivPreview;

  public final AppUIRegularTextView tvHdPrivacyDesc;

  public final AppUIRegularTextView tvHdPrivacyTip;

  private PageRenvoVoPrivacyDialogBinding(ConstraintLayout rootView,
      CommonDialogBtnGrayTextView btnCancel,
      CommonDialogBtnYellowTextView btnOk, ImageView ivPreview,
      AppUIRegularTextView tvHdPrivacyDesc,
      AppUIRegularTextView tvHdPrivacyTip) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.ivPreview = ivPreview;
    this.tvHdPrivacyDesc = tvHdPrivacyDesc;
    this.tvHdPrivacyTip = tvHdPrivacyTip;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageRenvoVoPrivacyDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageRenvoVoPrivacyDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is page_hd_enhance_privacy_dialog, whose name differs from this
    // class's name. Passing false keeps root as that layout's own view, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.page_hd_enhance_privacy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageRenvoVoPrivacyDialogBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      CommonDialogBtnGrayTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // btn_ok is taken from com.prilaren.hpe.R while the other ids come from the app's R; the
      // layout must use that same id.
      id = com.prilaren.hpe.R.id.btn_ok;
      CommonDialogBtnYellowTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // From here on, the ids come from this file's imported R again. If iv_preview is missing, id
      // holds its value when the block is left.
      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.tv_hd_privacy_desc;
      AppUIRegularTextView tvHdPrivacyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHdPrivacyDesc == null) {
        break missingId;
      }

      id = R.id.tv_hd_privacy_tip;
      AppUIRegularTextView tvHdPrivacyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHdPrivacyTip == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. tvHdPrivacyDesc and tvHdPrivacyTip share a
      // type, so swapping them in this call would still compile but bind the wrong views.
      return new PageRenvoVoPrivacyDialogBinding((ConstraintLayout) rootView, btnCancel, btnOk,
          ivPreview, tvHdPrivacyDesc, tvHdPrivacyTip);
    }
    // Reached only through a break. If btn_cancel and btn_ok are found but iv_preview is not, the
    // message names iv_preview and the two text-view lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // null comes back only if throwNullPointer returns normally.
    return null;
  }
}
