/*
 * Wraps the page_export_setting_please_select_ano_resolution_dialog layout, holding an OK button,
 * a content text view and a title text view next to the root ConstraintLayout. Its shape matches
 * the other export-setting dialog binding: inflate without attaching, optionally add the root to
 * the parent, then bind. bind succeeds only if all three ids resolve below the root. Otherwise it
 * passes the first missing id's resource name to NullChecks.throwNullPointer.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.hpe.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the page_export_setting_please_select_ano_resolution_dialog layout; child ids come
 * from the imported com.prilaren.hpe.R, while the layout id uses the app's R.
 */
public final class PageExportSettingPleaseSelectAnoResolutionDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CommonDialogBtnYellowTextView btnOk;

  public final AppUIRegularTextView tvContent;

  public final AppUIMediumTextView tvTitle;

  private PageExportSettingPleaseSelectAnoResolutionDialogBinding(
      ConstraintLayout rootView, CommonDialogBtnYellowTextView btnOk,
      AppUIRegularTextView tvContent, AppUIMediumTextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageExportSettingPleaseSelectAnoResolutionDialogBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageExportSettingPleaseSelectAnoResolutionDialogBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is fully qualified because the plain R name refers to com.prilaren.hpe.R in this
    // file.
    View root = inflater.inflate(com.accordion.pro.camera.R.layout.page_export_setting_please_select_ano_resolution_dialog, parent, false);
    // Attaching by hand, after inflating with false, keeps root as the inflated layout rather than
    // the parent. A null parent with attachToParent true fails at addView with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageExportSettingPleaseSelectAnoResolutionDialogBinding bind(
      View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // btn_ok, tv_content and tv_title are all resolved through the imported R. The layout must
      // carry those same ids for the lookups to succeed.
      id = R.id.btn_ok;
      CommonDialogBtnYellowTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppUIRegularTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppUIMediumTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Otherwise ClassCastException
      // is thrown after every child lookup has succeeded.
      return new PageExportSettingPleaseSelectAnoResolutionDialogBinding((ConstraintLayout) rootView,
          btnOk, tvContent, tvTitle);
    }
    // Reached only via a break, so id is the first null lookup. If btn_ok itself is absent, the
    // later two ids are never checked and the message names btn_ok.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Returned only if throwNullPointer does not throw.
    return null;
  }
}
