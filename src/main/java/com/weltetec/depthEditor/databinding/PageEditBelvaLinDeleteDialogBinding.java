/*
 * Binds the views of the page_edit_custom_lens_delete_dialog layout: a ConstraintLayout root
 * holding a gray cancel button, a yellow ok button and two regular text views for title and
 * content. inflate builds the view tree and hands its root to bind. bind looks up each child by id
 * and either returns a binding holding all five views or reports the first id it could not find.
 * The fields are final, so a binding always refers to the same views.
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
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditBelvaLinDeleteDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonDialogBtnGrayTextView btnCancel;

  @NonNull
  public final CommonDialogBtnYellowTextView btnOk;

  @NonNull
  public final AppUIRegularTextView tvContent;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  private PageEditBelvaLinDeleteDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnGrayTextView btnCancel,
      @NonNull CommonDialogBtnYellowTextView btnOk, @NonNull AppUIRegularTextView tvContent,
      @NonNull AppUIRegularTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditBelvaLinDeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditBelvaLinDeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the root's layout params be generated
    // for that parent, while the return value stays the layout root rather than the parent.
    View root = inflater.inflate(R.layout.page_edit_custom_lens_delete_dialog, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run cancel, ok, content, title. Any absent view stops the search, its name goes to
   * NullChecks.throwNullPointer, and null is returned.
   */
  @NonNull
  public static PageEditBelvaLinDeleteDialogBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still names the view that was missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      CommonDialogBtnGrayTextView btnCancel = (CommonDialogBtnGrayTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Three of the four ids here come from com.prilaren.hpe.R.id. Only btn_cancel comes
      // from the app's R.
      id = com.prilaren.hpe.R.id.btn_ok;
      CommonDialogBtnYellowTextView btnOk = (CommonDialogBtnYellowTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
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

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new PageEditBelvaLinDeleteDialogBinding((ConstraintLayout) rootView, btnCancel, btnOk,
          tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
