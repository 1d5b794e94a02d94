/*
 * Binds the export settings content layout: a save-as-new-image row, a settings image button, an
 * icon, two text views and a divider view. The inflate overloads load the layout and hand the root
 * to bind. bind checks six IDs one after another and builds the instance only when every lookup
 * succeeds. Otherwise it reports the ID that failed.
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
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditExportSettingViewContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnSaveAsNewImage;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final ImageView ivIconImage;

  @NonNull
  public final AppUIRegularTextView tvExportSettingDesc;

  @NonNull
  public final AppUIMediumTextView tvSaveAsNewImage;

  @NonNull
  public final View vDivideLine;

  private PageEditExportSettingViewContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnSaveAsNewImage, @NonNull ImageView btnSetting,
      @NonNull ImageView ivIconImage, @NonNull AppUIRegularTextView tvExportSettingDesc,
      @NonNull AppUIMediumTextView tvSaveAsNewImage, @NonNull View vDivideLine) {
    this.rootView = rootView;
    this.btnSaveAsNewImage = btnSaveAsNewImage;
    this.btnSetting = btnSetting;
    this.ivIconImage = ivIconImage;
    this.tvExportSettingDesc = tvExportSettingDesc;
    this.tvSaveAsNewImage = tvSaveAsNewImage;
    this.vDivideLine = vDivideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditExportSettingViewContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditExportSettingViewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; attaching is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.page_edit_export_setting_view_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditExportSettingViewContentBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id still set. For example, if btn_save_as_new_image and
    // btn_setting are found but iv_icon_image is not, id stays R.id.iv_icon_image and the last
    // three lookups are skipped.
    missingId: {
      id = R.id.btn_save_as_new_image;
      ConstraintLayout btnSaveAsNewImage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAsNewImage == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageView btnSetting = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.iv_icon_image;
      ImageView ivIconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconImage == null) {
        break missingId;
      }

      id = R.id.tv_export_setting_desc;
      AppUIRegularTextView tvExportSettingDesc = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExportSettingDesc == null) {
        break missingId;
      }

      id = R.id.tv_save_as_new_image;
      AppUIMediumTextView tvSaveAsNewImage = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAsNewImage == null) {
        break missingId;
      }

      id = R.id.v_divide_line;
      // The divider is held as a plain View, so no cast is applied and any view carrying this ID
      // is accepted.
      View vDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (vDivideLine == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, and the root must be a
      // ConstraintLayout for the cast to succeed.
      return new PageEditExportSettingViewContentBinding((ConstraintLayout) rootView,
          btnSaveAsNewImage, btnSetting, ivIconImage, tvExportSettingDesc, tvSaveAsNewImage,
          vDivideLine);
    }
    // The failing numeric ID is converted to a package:type/entry name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
