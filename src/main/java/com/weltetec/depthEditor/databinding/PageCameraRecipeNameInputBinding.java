/*
 * Binds the recipe name input page, built from page_camera_recipe_name_input. inflate passes the
 * root to bind, which resolves five required children in a fixed order. If all five are found,
 * bind stores them with the ConstraintLayout root in final fields. Otherwise it stops at the first
 * absent id and reports that id's resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraRecipeNameInputBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * btnCancel and btnOk use the project's gray and yellow dialog button classes, so the views
   * under those ids must be instances of them, or bind throws ClassCastException.
   */
  public final CommonDialogBtnGrayTextView btnCancel;

  public final CommonDialogBtnYellowTextView btnOk;

  public final EditText et;

  public final ImageView ivVip;

  public final AppUIRegularTextView tvTitle;

  private PageCameraRecipeNameInputBinding(ConstraintLayout rootView,
      CommonDialogBtnGrayTextView btnCancel,
      CommonDialogBtnYellowTextView btnOk, EditText et,
      ImageView ivVip, AppUIRegularTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.et = et;
    this.ivVip = ivVip;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageCameraRecipeNameInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageCameraRecipeNameInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so parent can supply layout params; the attach
    // below runs only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.page_camera_recipe_name_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The rootView must be a ConstraintLayout for the final cast. btn_ok and tv_title are looked up
   * through com.prilaren.hpe.R, and the others through the app's R.
   */
  public static PageCameraRecipeNameInputBinding bind(View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with id still set
    // to the failing entry.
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

      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = com.prilaren.hpe.R.id.tv_title;
      AppUIRegularTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PageCameraRecipeNameInputBinding((ConstraintLayout) rootView, btnCancel, btnOk, et,
          ivVip, tvTitle);
    }
    // Example: if only iv_vip is absent, the two button lookups and et succeed, id equals
    // R.id.iv_vip, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
