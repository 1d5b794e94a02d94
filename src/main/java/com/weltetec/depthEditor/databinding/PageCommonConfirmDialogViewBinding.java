/*
 * Binds the page_common_confirm_dialog_view layout to a cancel ImageView and three regular-weight
 * text views for confirm, content and title. inflate creates the view tree and passes its root to
 * bind, which finds the four children in order and constructs the binding only when all of them
 * are present. When one is absent, its resource name goes into the message given to
 * NullChecks.throwNullPointer.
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
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCommonConfirmDialogViewBinding implements ViewBinding {
  /**
   * The layout's top view as given to bind; it must be a ConstraintLayout because bind casts it
   * before constructing the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final AppUIRegularTextView tvConfirm;

  @NonNull
  public final AppUIRegularTextView tvContent;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  /**
   * Private; bind is the only caller and passes four views it has already checked against null.
   */
  private PageCommonConfirmDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCancel, @NonNull AppUIRegularTextView tvConfirm,
      @NonNull AppUIRegularTextView tvContent, @NonNull AppUIRegularTextView tvTitle) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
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
   * No parent is given, so the root is neither attached nor given parent layout params.
   */
  @NonNull
  public static PageCommonConfirmDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCommonConfirmDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root; attaching afterwards requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.page_common_confirm_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCommonConfirmDialogViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // id tracks the lookup in progress; e.g. if iv_cancel and tv_confirm are found but tv_content
    // is not, the block exits with id equal to com.prilaren.hpe.R.id.tv_content.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_cancel);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppUIRegularTextView tvConfirm = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, R.id.tv_confirm);
      if (tvConfirm == null) {
        break missingId;
      }

      // tv_content and tv_title come from com.prilaren.hpe.R, while iv_cancel and tv_confirm come
      // from the app's R class; each lookup must use the class matching the id in the layout.
      id = com.prilaren.hpe.R.id.tv_content;
      AppUIRegularTextView tvContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, com.prilaren.hpe.R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = com.prilaren.hpe.R.id.tv_title;
      AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, com.prilaren.hpe.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached after all four lookups succeed; a root that is not a ConstraintLayout raises
      // ClassCastException here.
      return new PageCommonConfirmDialogViewBinding((ConstraintLayout) rootView, ivCancel, tvConfirm,
          tvContent, tvTitle);
    }
    // getResourceName resolves the failed id, whichever R class it came from, to its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
