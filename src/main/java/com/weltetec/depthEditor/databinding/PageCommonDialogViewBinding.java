/*
 * Binds the page_common_dialog_view layout to four regular-weight text views for cancel, confirm,
 * content and title. The inflate overloads create the tree and hand its root to bind, which
 * fetches the children in a fixed order and returns a binding only after all four are found.
 * PageCommonDialogView2Binding has the same fields and lookups and differs only in the layout it
 * inflates.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.hpe.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCommonDialogViewBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout and returned as-is by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppUIRegularTextView tvCancel;

  @NonNull
  public final AppUIRegularTextView tvConfirm;

  @NonNull
  public final AppUIRegularTextView tvContent;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  /**
   * Private; instances come only from bind, after every child has been found.
   */
  private PageCommonDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppUIRegularTextView tvCancel, @NonNull AppUIRegularTextView tvConfirm,
      @NonNull AppUIRegularTextView tvContent, @NonNull AppUIRegularTextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root detached and without parent layout params.
   */
  @NonNull
  public static PageCommonDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCommonDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fully qualified because the imported R is com.prilaren.hpe.R; inflating without attaching
    // keeps this layout's root for bind.
    View root = inflater.inflate(com.accordion.pro.camera.R.layout.page_common_dialog_view, parent, false);
    // Manual attach after inflation; when attachToParent is true, parent must be non-null for this
    // call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCommonDialogViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // id is assigned before each lookup so the break leaves it naming the missing view; e.g. with
    // tv_cancel, tv_confirm and tv_content present but tv_title absent, id ends as
    // com.prilaren.hpe.R.id.tv_title.
    missingId: {
      id = R.id.tv_cancel;
      AppUIRegularTextView tvCancel = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      // tv_confirm uses the app's R class, while tv_cancel, tv_content and tv_title use
      // com.prilaren.hpe.R.
      id = com.accordion.pro.camera.R.id.tv_confirm;
      AppUIRegularTextView tvConfirm = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, com.accordion.pro.camera.R.id.tv_confirm);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppUIRegularTextView tvContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root of another class fails the
      // ConstraintLayout cast.
      return new PageCommonDialogViewBinding((ConstraintLayout) rootView, tvCancel, tvConfirm,
          tvContent, tvTitle);
    }
    // getResourceName converts the recorded id to its package:type/entry name, which forms the
    // tail of the message passed to NullChecks.throwNullPointer.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
