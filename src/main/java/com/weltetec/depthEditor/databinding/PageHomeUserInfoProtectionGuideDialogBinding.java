/*
 * Binds a layout with a root ConstraintLayout and seven typed child views, two of them custom text
 * view types from the app. Callers reach bind either directly or through inflate. bind finds the
 * views by id in a fixed order and builds the object only if each lookup is non-null. A missing
 * view stops the lookups at that point and is reported by resource name.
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

public final class PageHomeUserInfoProtectionGuideDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout agreeBtnContainer;

  @NonNull
  public final CommonDialogBtnYellowTextView btnAgree;

  @NonNull
  public final CommonDialogBtnGrayTextView btnRefuse;

  @NonNull
  public final ImageView checkboxAgree;

  @NonNull
  public final AppUIRegularTextView tvConfirmAgree;

  @NonNull
  public final AppUIRegularTextView tvContent;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  /**
   * Private, so bind is the only caller and every argument has already been checked against null.
   */
  private PageHomeUserInfoProtectionGuideDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout agreeBtnContainer, @NonNull CommonDialogBtnYellowTextView btnAgree,
      @NonNull CommonDialogBtnGrayTextView btnRefuse, @NonNull ImageView checkboxAgree,
      @NonNull AppUIRegularTextView tvConfirmAgree, @NonNull AppUIRegularTextView tvContent,
      @NonNull AppUIRegularTextView tvTitle) {
    this.rootView = rootView;
    this.agreeBtnContainer = agreeBtnContainer;
    this.btnAgree = btnAgree;
    this.btnRefuse = btnRefuse;
    this.checkboxAgree = checkboxAgree;
    this.tvConfirmAgree = tvConfirmAgree;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomeUserInfoProtectionGuideDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeUserInfoProtectionGuideDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; it must be non-null when attachToParent is true,
    // because addView is then called on it before bind.
    View root = inflater.inflate(R.layout.page_home_user_info_protection_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHomeUserInfoProtectionGuideDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id holding the failed value. For example, a missing
    // checkbox_agree leaves id equal to R.id.checkbox_agree and skips the last three lookups.
    missingId: {
      id = R.id.agree_btn_container;
      ConstraintLayout agreeBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (agreeBtnContainer == null) {
        break missingId;
      }

      id = R.id.btn_agree;
      // The result is assigned to CommonDialogBtnYellowTextView, so a view of another class under
      // this id throws ClassCastException here instead of reaching the missing-id report.
      CommonDialogBtnYellowTextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_refuse;
      CommonDialogBtnGrayTextView btnRefuse = ViewBindings.findChildViewById(rootView, id);
      if (btnRefuse == null) {
        break missingId;
      }

      id = R.id.checkbox_agree;
      ImageView checkboxAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgree == null) {
        break missingId;
      }

      id = R.id.tv_confirm_agree;
      AppUIRegularTextView tvConfirmAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmAgree == null) {
        break missingId;
      }

      // tv_content and tv_title use ids from a different resource class than the lookups above, so
      // the layout must carry those id values.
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

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new PageHomeUserInfoProtectionGuideDialogBinding((ConstraintLayout) rootView,
          agreeBtnContainer, btnAgree, btnRefuse, checkboxAgree, tvConfirmAgree, tvContent, tvTitle);
    }
    // Resolves the failing id to its package:type/entry name, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
