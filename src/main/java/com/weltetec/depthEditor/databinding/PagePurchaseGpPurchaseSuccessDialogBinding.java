/*
 * Binds the page_purchase_gp_purchase_success_dialog layout. inflate builds the tree from the
 * layout resource and passes the root to bind. bind resolves a button, an inner ConstraintLayout,
 * an image and a title view, and wraps them with the ConstraintLayout root. The lookups stop at
 * the first absent view, whose resource name goes into the failure message.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnTextView;
import com.prilaren.hpe.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Ids come from three R classes: btn_ok from com.prilaren.hpe.R, cl_dialog and iv_title from
 * com.accordion.pro.camera.R, and title from org.litepal.R. Each must hold the value the layout
 * assigns.
 */
public final class PagePurchaseGpPurchaseSuccessDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonDialogBtnTextView btnOk;

  @NonNull
  public final ConstraintLayout clDialog;

  @NonNull
  public final ImageView ivTitle;

  /**
   * title is held as a plain View, so callers must cast it before using any method of a more
   * specific type.
   */
  @NonNull
  public final View title;

  private PagePurchaseGpPurchaseSuccessDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnTextView btnOk, @NonNull ConstraintLayout clDialog,
      @NonNull ImageView ivTitle, @NonNull View title) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.clDialog = clDialog;
    this.ivTitle = ivTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagePurchaseGpPurchaseSuccessDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePurchaseGpPurchaseSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from com.accordion.pro.camera.R, while the unqualified R imported here is
    // com.prilaren.hpe.R.
    View root = inflater.inflate(
        com.accordion.pro.camera.R.layout.page_purchase_gp_purchase_success_dialog, parent, false);
    // attachToRoot was false above, so this is the only place the root joins parent. Passing a
    // parent with attachToParent false gives layout params but no attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePurchaseGpPurchaseSuccessDialogBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in order: btn_ok, cl_dialog, iv_title, title. Each failure breaks out
    // with id holding the id that was not found.
    missingId: {
      // The unqualified R here means com.prilaren.hpe.R.
      id = R.id.btn_ok;
      CommonDialogBtnTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.cl_dialog;
      ConstraintLayout clDialog = ViewBindings.findChildViewById(rootView, id);
      if (clDialog == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // Because the local is typed as View, any view carrying this id satisfies the lookup.
      id = org.litepal.R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new PagePurchaseGpPurchaseSuccessDialogBinding((ConstraintLayout) rootView, btnOk,
          clDialog, ivTitle, title);
    }
    // getResourceName resolves whichever R class supplied id. For example, a missing btn_ok is
    // reported under its full package:id/btn_ok name.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
