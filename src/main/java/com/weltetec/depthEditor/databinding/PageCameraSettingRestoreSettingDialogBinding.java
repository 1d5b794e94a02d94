/*
 * Binds the restore-settings dialog: a title, a content text and cancel and OK buttons under a
 * ConstraintLayout root. inflate builds page_camera_setting_restore_setting_dialog and passes it
 * to bind. bind checks the four ids in a fixed order and builds the binding only after all four
 * are found. Otherwise it stops at the first failed lookup, and that id's resource name goes into
 * the reported message.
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

public final class PageCameraSettingRestoreSettingDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * btnCancel and btnOk use the gray and yellow dialog button classes from commonViews; the views
   * under btn_cancel and btn_ok must be instances of these, or the typed assignment in bind throws
   * ClassCastException.
   */
  public final CommonDialogBtnGrayTextView btnCancel;

  public final CommonDialogBtnYellowTextView btnOk;

  public final AppUIRegularTextView tvContent;

  public final AppUIRegularTextView tvTitle;

  private PageCameraSettingRestoreSettingDialogBinding(ConstraintLayout rootView,
      CommonDialogBtnGrayTextView btnCancel,
      CommonDialogBtnYellowTextView btnOk,
      AppUIRegularTextView tvContent, AppUIRegularTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageCameraSettingRestoreSettingDialogBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageCameraSettingRestoreSettingDialogBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that the attach below happens at most once, on request and
    // with a non-null parent.
    View root = inflater.inflate(R.layout.page_camera_setting_restore_setting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The rootView must be a ConstraintLayout. Only btn_cancel comes from the app's R, and the other
   * three ids from com.prilaren.hpe.R.
   */
  public static PageCameraSettingRestoreSettingDialogBinding bind(View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // id stays in scope after the block so the error path can name the lookup that failed.
    missingId: {
      id = R.id.btn_cancel;
      CommonDialogBtnGrayTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = com.prilaren.hpe.R.id.btn_ok;
      CommonDialogBtnYellowTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = com.prilaren.hpe.R.id.tv_content;
      AppUIRegularTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = com.prilaren.hpe.R.id.tv_title;
      AppUIRegularTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PageCameraSettingRestoreSettingDialogBinding((ConstraintLayout) rootView, btnCancel,
          btnOk, tvContent, tvTitle);
    }
    // Example: with tv_content absent, btn_cancel and btn_ok are found, the block breaks on
    // tv_content, and that entry's name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
