/*
 * Binds the two required text views, tv_cancel and tv_confirm, of the
 * page_sub_edit_jump_to_main_confirm_view layout, whose root is a RelativeLayout. The inflate
 * overloads create the root and pass it to bind. bind looks up tv_cancel and then tv_confirm, and
 * builds the binding only if both are found; otherwise it reports the missing one by its resource
 * name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.hpe.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageSubEditJumpToMainConfirmViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppUIMediumTextView tvCancel;

  @NonNull
  public final AppUIMediumTextView tvConfirm;

  private PageSubEditJumpToMainConfirmViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppUIMediumTextView tvCancel, @NonNull AppUIMediumTextView tvConfirm) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSubEditJumpToMainConfirmViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSubEditJumpToMainConfirmViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only lends layout params. The addView below performs the
    // attaching, and it requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(com.accordion.pro.camera.R.layout.page_sub_edit_jump_to_main_confirm_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSubEditJumpToMainConfirmViewBinding bind(@NonNull View rootView) {
    int id;
    // If tv_cancel is missing, id still holds its value at the break. tv_confirm is then never
    // looked up, and the message names tv_cancel.
    missingId: {
      // This ID is read from com.prilaren.hpe.R, while tv_confirm below is read from
      // com.accordion.pro.camera.R.
      id = R.id.tv_cancel;
      AppUIMediumTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_confirm;
      AppUIMediumTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. The cast runs only after both views are found.
      return new PageSubEditJumpToMainConfirmViewBinding((RelativeLayout) rootView, tvCancel,
          tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
