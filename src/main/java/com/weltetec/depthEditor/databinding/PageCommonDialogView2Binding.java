/*
 * Binds the page_common_dialog_view2 layout to four regular-weight text views for cancel, confirm,
 * content and title, matching PageCommonDialogViewBinding field for field but built from a
 * different layout file. inflate produces the view tree and forwards its root to bind, which looks
 * up the children in order and only creates the binding when every one is present. A missing child
 * leads to NullChecks.throwNullPointer with that view's resource name.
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

public final class PageCommonDialogView2Binding implements ViewBinding {
  /**
   * Top view handed to bind and returned unchanged by getRoot; bind requires it to be a
   * ConstraintLayout.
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
   * Private; only bind creates instances, after all four lookups have returned views.
   */
  private PageCommonDialogView2Binding(@NonNull ConstraintLayout rootView,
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
   * Convenience form with no parent; the root is left detached and without parent layout params.
   */
  @NonNull
  public static PageCommonDialogView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCommonDialogView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is fully qualified because the imported R here is com.prilaren.hpe.R, not the
    // app's R class.
    View root = inflater.inflate(com.accordion.pro.camera.R.layout.page_common_dialog_view2, parent, false);
    // Attaching is done here rather than by inflate so the value passed to bind is the layout's
    // own root; parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCommonDialogView2Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // id names the lookup being tried; e.g. if tv_cancel is found but tv_confirm is not, the block
    // exits with id equal to the app's R.id.tv_confirm.
    missingId: {
      id = R.id.tv_cancel;
      AppUIRegularTextView tvCancel = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      // tv_confirm is taken from the app's R class, while the other three ids come from the
      // imported com.prilaren.hpe.R.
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

      // All four children were found; the cast requires rootView to be a ConstraintLayout.
      return new PageCommonDialogView2Binding((ConstraintLayout) rootView, tvCancel, tvConfirm,
          tvContent, tvTitle);
    }
    // The failed id is resolved to its package:type/entry name so the message reads as a resource
    // name instead of an int.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
