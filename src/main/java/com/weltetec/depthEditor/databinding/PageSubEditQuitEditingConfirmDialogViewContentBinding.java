/*
 * Binds the content of a confirmation dialog: two button views of custom types and an
 * AppUIMediumTextView title, inside a root that is a ConstraintLayout. The inflate overloads
 * inflate page_sub_edit_quit_editing_confirm_dialog_view_content, optionally add it to a parent,
 * and pass it to bind. bind resolves btn_stay_here, btn_yes and tv_title in that order, and builds
 * the binding only when all three exist. Otherwise it reports the first missing ID by its resource
 * name.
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
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageSubEditQuitEditingConfirmDialogViewContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonDialogBtnGrayTextView btnStayHere;

  @NonNull
  public final CommonDialogBtnYellowTextView btnYes;

  @NonNull
  public final AppUIMediumTextView tvTitle;

  /**
   * Private, so every instance comes from bind with all three views already found.
   */
  private PageSubEditQuitEditingConfirmDialogViewContentBinding(
      @NonNull ConstraintLayout rootView, @NonNull CommonDialogBtnGrayTextView btnStayHere,
      @NonNull CommonDialogBtnYellowTextView btnYes, @NonNull AppUIMediumTextView tvTitle) {
    this.rootView = rootView;
    this.btnStayHere = btnStayHere;
    this.btnYes = btnYes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSubEditQuitEditingConfirmDialogViewContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Yields a detached view that has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSubEditQuitEditingConfirmDialogViewContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it shapes only the layout params.
    // Attachment happens solely through addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.page_sub_edit_quit_editing_confirm_dialog_view_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSubEditQuitEditingConfirmDialogViewContentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break reports the view that failed. For example, if
    // btn_stay_here and btn_yes are found but tv_title is not, the message names tv_title.
    missingId: {
      id = R.id.btn_stay_here;
      CommonDialogBtnGrayTextView btnStayHere = ViewBindings.findChildViewById(rootView, id);
      if (btnStayHere == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      CommonDialogBtnYellowTextView btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      // Unlike the two button IDs, which come from com.accordion.pro.camera.R, this ID is taken
      // from com.prilaren.hpe.R.
      id = com.prilaren.hpe.R.id.tv_title;
      AppUIMediumTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails at this cast, after the lookups have all
      // succeeded.
      return new PageSubEditQuitEditingConfirmDialogViewContentBinding((ConstraintLayout) rootView,
          btnStayHere, btnYes, tvTitle);
    }
    // The message carries the failing view's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
