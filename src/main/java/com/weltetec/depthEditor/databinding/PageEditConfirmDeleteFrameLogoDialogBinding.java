/*
 * Binds the page_edit_confirm_delete_frame_logo_dialog layout, a ConstraintLayout root with a gray
 * cancel button and a yellow ok button and no other bound views. inflate builds the tree and hands
 * the root to bind, which looks up cancel first and then ok. bind either returns a binding holding
 * all three views or reports the first id it failed to find.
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

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditConfirmDeleteFrameLogoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonDialogBtnGrayTextView btnCancel;

  @NonNull
  public final CommonDialogBtnYellowTextView btnOk;

  private PageEditConfirmDeleteFrameLogoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnGrayTextView btnCancel,
      @NonNull CommonDialogBtnYellowTextView btnOk) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditConfirmDeleteFrameLogoDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditConfirmDeleteFrameLogoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params for that parent,
    // while the return value stays the layout root.
    View root = inflater.inflate(R.layout.page_edit_confirm_delete_frame_logo_dialog, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditConfirmDeleteFrameLogoDialogBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a missing ok button leaves it at the ok id, and the message
    // names that id rather than btn_cancel.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      CommonDialogBtnGrayTextView btnCancel = (CommonDialogBtnGrayTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // This id comes from com.prilaren.hpe.R.ViewIds, not the app's R. The layout's ok button
      // must carry the value of that id, or the lookup misses.
      id = com.prilaren.hpe.R.id.btn_ok;
      CommonDialogBtnYellowTextView btnOk = (CommonDialogBtnYellowTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // Built only after both lookups succeed. A root that is not a ConstraintLayout fails on this
      // cast.
      return new PageEditConfirmDeleteFrameLogoDialogBinding((ConstraintLayout) rootView, btnCancel,
          btnOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
