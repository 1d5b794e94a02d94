/*
 * Binds the dialog layout page_edit_imported_lut_delete_dialog, under a ConstraintLayout root, to
 * fields for a cancel button, an ok button and two text views. inflate builds the tree and passes
 * its root to bind. bind looks up the four ids in order and constructs the binding only when every
 * child is present. Otherwise it reports the first missing one by resource name.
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

public final class PageEditImportedElreVanDialogBinding implements ViewBinding {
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

  private PageEditImportedElreVanDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnGrayTextView btnCancel, @NonNull CommonDialogBtnYellowTextView btnOk,
      @NonNull AppUIRegularTextView tvContent, @NonNull AppUIRegularTextView tvTitle) {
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
  public static PageEditImportedElreVanDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditImportedElreVanDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name differs from this class's name, so bind's ids must match
    // page_edit_imported_lut_delete_dialog. false keeps the returned view the layout root.
    View root = inflater.inflate(R.layout.page_edit_imported_lut_delete_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditImportedElreVanDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves the first missing view's id in it. For
    // example, if btn_cancel is found but btn_ok is not, the message names btn_ok.
    missingId: {
      // btn_cancel comes from the app's R, while the other three ids come from com.prilaren.hpe.R.
      // Each lookup matches only the integer value, so the layout must use these exact values.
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

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new PageEditImportedElreVanDialogBinding((ConstraintLayout) rootView, btnCancel,
          btnOk, tvContent, tvTitle);
    }
    // Converts the numeric id to its full resource name; an id the resources cannot resolve throws
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Returns null only if NullChecks.throwNullPointer returns instead of throwing.
    return null;
  }
}
