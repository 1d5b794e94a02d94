/*
 * Binds a layout with a ConstraintLayout root and three required descendants: an image view, a
 * linear layout and a text view. The inflate overloads inflate the layout detached, add it to a
 * parent only when asked, and pass the root to bind. bind looks up the three children in order and
 * builds the binding only once all are found; the first missing one is reported by resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCameraNewUserBenifitsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final LinearLayout llBenefit;

  @NonNull
  public final AppUIRegularTextView tvContinue;

  /**
   * Private; bind null-checks each view before passing it here.
   */
  private LayoutCameraNewUserBenifitsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCamera, @NonNull LinearLayout llBenefit,
      @NonNull AppUIRegularTextView tvContinue) {
    this.rootView = rootView;
    this.ivCamera = ivCamera;
    this.llBenefit = llBenefit;
    this.tvContinue = tvContinue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutCameraNewUserBenifitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutCameraNewUserBenifitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the call returns the inflated layout rather than the parent; parent only
    // shapes layout params.
    View root = inflater.inflate(R.layout.layout_camera_new_user_benifits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutCameraNewUserBenifitsBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its ID for the error message.
    int id;
    missingId: {
      id = R.id.iv_camera;
      // Only descendants of rootView are searched; a view of another class with this ID fails the
      // cast.
      ImageView ivCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ll_benefit;
      LinearLayout llBenefit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBenefit == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      AppUIRegularTextView tvContinue = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new LayoutCameraNewUserBenifitsBinding((ConstraintLayout) rootView, ivCamera,
          llBenefit, tvContinue);
    }
    // For example, with ll_benefit absent, id still equals R.id.ll_benefit, the tv_continue lookup
    // is skipped, and the message names ll_benefit.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
