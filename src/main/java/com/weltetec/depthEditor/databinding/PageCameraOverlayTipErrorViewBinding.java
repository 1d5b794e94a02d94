/*
 * Binds R.layout.page_camera_overlay_tip_error_view to its ConstraintLayout root and three
 * required children: a RelativeLayout, an AppUIMediumTextView and an AppUIRegularTextView. Either
 * inflate overload builds the tree and calls bind. bind finds each child by id in a fixed order
 * and builds the binding only after all three are present. When a child is missing, the message
 * names the first absent id.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayTipErrorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by searching beneath the root rather than only its direct children, so the
   * RelativeLayout may sit at any depth. The same holds for the two text views.
   */
  @NonNull
  public final RelativeLayout rlShootLimit;

  @NonNull
  public final AppUIMediumTextView tvConfirm;

  @NonNull
  public final AppUIRegularTextView tvErrorMessage;

  private PageCameraOverlayTipErrorViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout rlShootLimit, @NonNull AppUIMediumTextView tvConfirm,
      @NonNull AppUIRegularTextView tvErrorMessage) {
    this.rootView = rootView;
    this.rlShootLimit = rlShootLimit;
    this.tvConfirm = tvConfirm;
    this.tvErrorMessage = tvErrorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraOverlayTipErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayTipErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_camera_overlay_tip_error_view, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent. Attaching after inflation keeps the returned
      // root as the layout root, not parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraOverlayTipErrorViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // Lookups run in order rl_shoot_limit, tv_confirm, tv_error_message. For example, if
      // rl_shoot_limit exists but tv_confirm does not, id equals R.id.tv_confirm at the break, and
      // tv_error_message is never searched.
      id = R.id.rl_shoot_limit;
      RelativeLayout rlShootLimit = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlShootLimit == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppUIMediumTextView tvConfirm = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      AppUIRegularTextView tvErrorMessage = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      // All three children are non-null here. The cast still throws a ClassCastException if the
      // root is not a ConstraintLayout.
      return new PageCameraOverlayTipErrorViewBinding((ConstraintLayout) rootView, rlShootLimit,
          tvConfirm, tvErrorMessage);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the view readably rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
