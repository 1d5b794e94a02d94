/*
 * Binds the dialog content shown when saving an export, with a save button, an inner content
 * container, an icon image and a title. The inflate overloads load the layout and delegate to
 * bind. bind looks up the four children in order and returns an instance only if all are present.
 * On the first missing view it reports that view's resource name.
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

public final class PageEditExportSaveIsFreeTipDialogViewContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppUIMediumTextView btnSave;

  @NonNull
  public final ConstraintLayout dialogMainContent;

  @NonNull
  public final ImageView ivIconCam;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  private PageEditExportSaveIsFreeTipDialogViewContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppUIMediumTextView btnSave, @NonNull ConstraintLayout dialogMainContent,
      @NonNull ImageView ivIconCam, @NonNull AppUIRegularTextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.dialogMainContent = dialogMainContent;
    this.ivIconCam = ivIconCam;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditExportSaveIsFreeTipDialogViewContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root is free-standing until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditExportSaveIsFreeTipDialogViewContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the layout parameters; addView below attaches the root,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.page_edit_export_save_is_free_tip_dialog_view_content,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditExportSaveIsFreeTipDialogViewContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is btn_save, dialog_main_content, iv_icon_cam, tv_title. For example, if
      // the icon is missing, id stays R.id.iv_icon_cam and tv_title is never looked up.
      id = R.id.btn_save;
      AppUIMediumTextView btnSave = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.dialog_main_content;
      ConstraintLayout dialogMainContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogMainContent == null) {
        break missingId;
      }

      id = R.id.iv_icon_cam;
      ImageView ivIconCam = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconCam == null) {
        break missingId;
      }

      // Unlike the other three lookups, this ID is taken from a separate R class. It must equal
      // the ID given to the title in the inflated layout, otherwise the lookup returns null and
      // bind fails with this name.
      id = com.prilaren.hpe.R.id.tv_title;
      AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PageEditExportSaveIsFreeTipDialogViewContentBinding((ConstraintLayout) rootView,
          btnSave, dialogMainContent, ivIconCam, tvTitle);
    }
    // Reached only through a break, so the name produced here is always that of the first child
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
