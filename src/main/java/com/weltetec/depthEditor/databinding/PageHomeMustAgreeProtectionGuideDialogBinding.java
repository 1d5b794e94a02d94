/*
 * Binds the page_home_must_agree_protection_guide_dialog layout, exposing an agree button, an exit
 * button, a content text and a title text as typed fields. Either inflate method inflates the
 * layout detached, optionally adds it to a parent, and passes the root to bind. bind looks up the
 * four children in order and constructs the binding only if none is missing.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageHomeMustAgreeProtectionGuideDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnAgree and btnExitApp use two different button types, so each id must point to a view of
   * exactly the matching class.
   */
  @NonNull
  public final CommonDialogBtnTextView btnAgree;

  @NonNull
  public final CommonDialogBtnGrayTextView btnExitApp;

  @NonNull
  public final AppUIRegularTextView tvContent;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  private PageHomeMustAgreeProtectionGuideDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnTextView btnAgree, @NonNull CommonDialogBtnGrayTextView btnExitApp,
      @NonNull AppUIRegularTextView tvContent, @NonNull AppUIRegularTextView tvTitle) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnExitApp = btnExitApp;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomeMustAgreeProtectionGuideDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeMustAgreeProtectionGuideDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout and the two buttons use com.accordion.pro.camera.R, while tv_content and tv_title
    // use com.prilaren.hpe.R.
    View root = inflater.inflate(R.layout.page_home_must_agree_protection_guide_dialog, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout because it is cast at construction; a missing child stops
   * the checks at the first absent id, in the order btn_agree, btn_exit_app, tv_content, tv_title.
   */
  @NonNull
  public static PageHomeMustAgreeProtectionGuideDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block and is reported below.
    int id;
    missingId: {
      id = R.id.btn_agree;
      CommonDialogBtnTextView btnAgree = (CommonDialogBtnTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_exit_app;
      CommonDialogBtnGrayTextView btnExitApp = (CommonDialogBtnGrayTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnExitApp == null) {
        break missingId;
      }

      id = com.prilaren.hpe.R.id.tv_content;
      AppUIRegularTextView tvContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = com.prilaren.hpe.R.id.tv_title;
      AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four lookups succeeded by this point, so the references passed are non-null and follow
      // the constructor's parameter order.
      return new PageHomeMustAgreeProtectionGuideDialogBinding((ConstraintLayout) rootView, btnAgree,
          btnExitApp, tvContent, tvTitle);
    }
    // id still holds the lookup that failed; getResourceName resolves it to its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
