/*
 * Binds the page_enhance_task_finished_dialog layout to a cancel button, an OK button and a tip
 * text view, all held as final fields next to the root ConstraintLayout. Both inflate paths
 * inflate without attaching, optionally add the root to the parent, and then call bind. bind
 * checks the three children in order and builds the object only if every one is present. Otherwise
 * the first missing id's resource name goes to NullChecks.throwNullPointer.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEnhanceTaskFinishedDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CommonDialogBtnGrayTextView btnCancel;

  public final CommonDialogBtnYellowTextView btnOk;

  public final AppUIRegularTextView tvHdPrivacyTip;

  private PageEnhanceTaskFinishedDialogBinding(ConstraintLayout rootView,
      CommonDialogBtnGrayTextView btnCancel,
      CommonDialogBtnYellowTextView btnOk,
      AppUIRegularTextView tvHdPrivacyTip) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.tvHdPrivacyTip = tvHdPrivacyTip;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageEnhanceTaskFinishedDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageEnhanceTaskFinishedDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent by hand so that the value passed to bind is always the
    // inflated view, never the parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.page_enhance_task_finished_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageEnhanceTaskFinishedDialogBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      CommonDialogBtnGrayTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // This id comes from the com.prilaren.hpe resource class, not the app's own R, so it must
      // match the id used in this layout.
      id = com.prilaren.hpe.R.id.btn_ok;
      CommonDialogBtnYellowTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_hd_privacy_tip;
      AppUIRegularTextView tvHdPrivacyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHdPrivacyTip == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all three children have already been found.
      return new PageEnhanceTaskFinishedDialogBinding((ConstraintLayout) rootView, btnCancel, btnOk,
          tvHdPrivacyTip);
    }
    // id holds whichever lookup broke out of the block. If btn_cancel is found but btn_ok is not,
    // the message names btn_ok and tv_hd_privacy_tip is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // null is returned only if throwNullPointer does not throw.
    return null;
  }
}
