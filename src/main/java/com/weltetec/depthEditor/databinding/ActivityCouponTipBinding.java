/*
 * Binds the coupon-tip layout, a ConstraintLayout root with one ImageView and one RelativeLayout
 * exposed as final fields. inflate builds the view tree and passes it to bind, which looks up both
 * children in order. It builds the binding only if both exist and otherwise reports the first
 * absent ID.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilaren.hpe.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCouponTipBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivBack;

  public final RelativeLayout rlTopBar;

  private ActivityCouponTipBinding(ConstraintLayout rootView, ImageView ivBack,
      RelativeLayout rlTopBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rlTopBar = rlTopBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityCouponTipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCouponTipBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it afterwards, and only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(com.accordion.pro.camera.R.layout.activity_coupon_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCouponTipBinding bind(View rootView) {
    // After a break this still holds the failing ID: with iv_back absent, the rl_top_bar lookup is
    // skipped and the message names iv_back.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; another type
      // throws ClassCastException.
      return new ActivityCouponTipBinding((ConstraintLayout) rootView, ivBack, rlTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view; null is returned if that does not throw.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
