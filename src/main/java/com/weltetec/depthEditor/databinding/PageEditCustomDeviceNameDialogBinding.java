/*
 * Binds the page_edit_custom_device_name_dialog layout: a ConstraintLayout root holding gray
 * cancel and yellow ok buttons, an EditText, an ImageView and a title text view. inflate builds
 * the tree and hands its root to bind. bind looks up the five children in the order cancel, ok,
 * et, iv_vip, title and returns a binding only when all are found; otherwise it reports the first
 * missing id. The fields are final, so a binding always refers to the same views.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class PageEditCustomDeviceNameDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonDialogBtnGrayTextView btnCancel;

  @NonNull
  public final CommonDialogBtnYellowTextView btnOk;

  /**
   * bind casts the et view to EditText, so a view there that is not an EditText fails with
   * ClassCastException.
   */
  @NonNull
  public final EditText et;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  private PageEditCustomDeviceNameDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnGrayTextView btnCancel, @NonNull CommonDialogBtnYellowTextView btnOk,
      @NonNull EditText et, @NonNull ImageView ivVip, @NonNull AppUIRegularTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.et = et;
    this.ivVip = ivVip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditCustomDeviceNameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditCustomDeviceNameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. Attaching, when asked for, is
    // done by the addView below.
    View root = inflater.inflate(R.layout.page_edit_custom_device_name_dialog, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditCustomDeviceNameDialogBinding bind(@NonNull View rootView) {
    // id tracks the current lookup. For example, if only iv_vip is absent, cancel, ok and et
    // succeed, the fourth lookup breaks, and the message names iv_vip.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      CommonDialogBtnGrayTextView btnCancel = (CommonDialogBtnGrayTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // btn_ok and tv_title are taken from com.prilaren.hpe.R.ViewIds, while the others come from
      // the app's R. Each must match the id the layout actually assigns.
      id = com.prilaren.hpe.R.id.btn_ok;
      CommonDialogBtnYellowTextView btnOk = (CommonDialogBtnYellowTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et;
      EditText et = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = com.prilaren.hpe.R.id.tv_title;
      AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root must be a ConstraintLayout for this
      // cast.
      return new PageEditCustomDeviceNameDialogBinding((ConstraintLayout) rootView, btnCancel, btnOk,
          et, ivVip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
