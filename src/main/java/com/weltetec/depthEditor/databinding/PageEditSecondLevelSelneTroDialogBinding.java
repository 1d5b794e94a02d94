/*
 * Binds the four child views of the page_edit_second_level_ai_remove_dialog layout over a
 * ConstraintLayout root: a cancel button, an OK button and two AppUIRegularTextView texts. inflate
 * passes the inflated tree to bind. bind finds each view by id, mixing ids from two R classes. It
 * either constructs the binding or reports the first id that could not be found.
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

/**
 * 布局 {@code page_edit_second_level_ai_remove_dialog} 的view绑定
 */
public final class PageEditSecondLevelSelneTroDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CommonDialogBtnGrayTextView btnCancel;

  public final CommonDialogBtnYellowTextView btnOk;

  public final AppUIRegularTextView tvHdPrivacyDesc;

  public final AppUIRegularTextView tvHdPrivacyTip;

  /**
   * Private; bind calls it only after all four views were found, in the same argument order as the
   * lookups.
   */
  private PageEditSecondLevelSelneTroDialogBinding(ConstraintLayout rootView,
      CommonDialogBtnGrayTextView btnCancel, CommonDialogBtnYellowTextView btnOk,
      AppUIRegularTextView tvHdPrivacyDesc, AppUIRegularTextView tvHdPrivacyTip) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.tvHdPrivacyDesc = tvHdPrivacyDesc;
    this.tvHdPrivacyTip = tvHdPrivacyTip;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent, so the root is neither attached nor given parent layout params.
   */
  public static PageEditSecondLevelSelneTroDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageEditSecondLevelSelneTroDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then attaches by hand; attachToParent true with a null parent makes
    // addView fail.
    View root = inflater.inflate(R.layout.page_edit_second_level_ai_remove_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageEditSecondLevelSelneTroDialogBinding bind(View rootView) {
    int id;
    missingId: {
      // Checked first, so a missing btn_cancel is reported even if other ids are missing too.
      id = R.id.btn_cancel;
      // The cast requires the view with id btn_cancel to be a CommonDialogBtnGrayTextView; another
      // type throws ClassCastException instead of taking the missing-id path.
      CommonDialogBtnGrayTextView btnCancel = (CommonDialogBtnGrayTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // This id comes from the com.prilaren.hpe R class, not the app's R like the others, so it
      // must exist in the inflated layout under that resource.
      id = com.prilaren.hpe.R.id.btn_ok;
      CommonDialogBtnYellowTextView btnOk = (CommonDialogBtnYellowTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_hd_privacy_desc;
      AppUIRegularTextView tvHdPrivacyDesc = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHdPrivacyDesc == null) {
        break missingId;
      }

      // Checked last: it is reported missing only when the three earlier lookups succeeded.
      id = R.id.tv_hd_privacy_tip;
      AppUIRegularTextView tvHdPrivacyTip = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHdPrivacyTip == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws after every child was found.
      return new PageEditSecondLevelSelneTroDialogBinding((ConstraintLayout) rootView, btnCancel,
          btnOk, tvHdPrivacyDesc, tvHdPrivacyTip);
    }
    // Reached only by a break; id still holds the failing lookup's id, including a btn_ok id from
    // the other R class.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only when NullChecks.throwNullPointer returns normally, so callers must handle a null binding.
    return null;
  }
}
