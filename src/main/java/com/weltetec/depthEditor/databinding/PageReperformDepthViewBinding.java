/*
 * Binds a RelativeLayout-rooted view tree holding two required text views, tvCancel and tvConfirm,
 * and exposes them as final fields. Inflation through either inflate overload ends in bind, which
 * constructs the binding only when both views are found.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageReperformDepthViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppUIMediumTextView tvCancel;

  @NonNull
  public final AppUIMediumTextView tvConfirm;

  private PageReperformDepthViewBinding(@NonNull RelativeLayout rootView,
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
  public static PageReperformDepthViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageReperformDepthViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here. Attaching happens through addView
    // below, which needs parent non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.page_reperform_depth_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageReperformDepthViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id keeps the one last tried, so a missing tvCancel ends the search before tvConfirm is
      // looked up, and the error message names tvCancel.
      id = R.id.tvCancel;
      AppUIMediumTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      AppUIMediumTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout for this cast to succeed.
      return new PageReperformDepthViewBinding((RelativeLayout) rootView, tvCancel, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
