/*
 * Holds typed references to the privacy dialog's root ConstraintLayout and five children: a
 * CommonDialogBtnGrayTextView, a CommonDialogBtnYellowTextView, an ImageView and two
 * AppUIRegularTextView instances. Either inflate overload inflates the layout and hands its root
 * to bind. bind finds each child by id and only then calls the private constructor. A missing
 * child ends bind with an error naming that id, so no instance is built with an unfilled field.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageElvoLiaPrivacyDialogBinding implements ViewBinding {
  /**
   * getRoot returns this view, and bind casts the view it receives to ConstraintLayout, so the
   * layout's top element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonDialogBtnGrayTextView btnCancel;

  @NonNull
  public final CommonDialogBtnYellowTextView btnOk;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final AppUIRegularTextView tvHdPrivacyDesc;

  @NonNull
  public final AppUIRegularTextView tvHdPrivacyTip;

  private PageElvoLiaPrivacyDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnGrayTextView btnCancel, @NonNull CommonDialogBtnYellowTextView btnOk,
      @NonNull ImageView ivPreview, @NonNull AppUIRegularTextView tvHdPrivacyDesc,
      @NonNull AppUIRegularTextView tvHdPrivacyTip) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.ivPreview = ivPreview;
    this.tvHdPrivacyDesc = tvHdPrivacyDesc;
    this.tvHdPrivacyTip = tvHdPrivacyTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageElvoLiaPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageElvoLiaPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attaching is off, so the inflater can build layout params
    // that match it; attaching is done separately below.
    View root = inflater.inflate(R.layout.page_magic_enhance_privacy_dialog, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageElvoLiaPrivacyDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById searches the descendants of rootView, so an id carried only by rootView
      // itself is not matched.
      CommonDialogBtnGrayTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // This id comes from com.prilaren.hpe.R, not the app's R. The layout must use that resource
      // for the OK button.
      id = com.prilaren.hpe.R.id.btn_ok;
      CommonDialogBtnYellowTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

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

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new PageElvoLiaPrivacyDialogBinding((ConstraintLayout) rootView, btnCancel,
          btnOk, ivPreview, tvHdPrivacyDesc, tvHdPrivacyTip);
    }
    // After a break, id still holds the id tried last, which is the one not found. If btn_cancel
    // is present but the OK button is absent, id holds com.prilaren.hpe.R.id.btn_ok, and
    // getResourceName gives it in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
