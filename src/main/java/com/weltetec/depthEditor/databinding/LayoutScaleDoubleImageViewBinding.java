/*
 * Binds layout_scale_double_image_view to a RelativeLayout root with two ImageViews and a
 * LinearLayout. The inflate overloads create the tree and defer to bind. bind looks up iv_after,
 * iv_before and ll_effect_image in that order and builds the binding only if all three exist;
 * otherwise it reports the first missing id by resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutScaleDoubleImageViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAfter;

  @NonNull
  public final ImageView ivBefore;

  @NonNull
  public final LinearLayout llEffectImage;

  private LayoutScaleDoubleImageViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAfter, @NonNull ImageView ivBefore,
      @NonNull LinearLayout llEffectImage) {
    this.rootView = rootView;
    this.ivAfter = ivAfter;
    this.ivBefore = ivBefore;
    this.llEffectImage = llEffectImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScaleDoubleImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScaleDoubleImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only lends layout params; attaching, if requested, is done by the separate
    // addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_scale_double_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScaleDoubleImageViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_after;
      ImageView ivAfter = ViewBindings.findChildViewById(rootView, id);
      if (ivAfter == null) {
        break missingId;
      }

      id = R.id.iv_before;
      ImageView ivBefore = ViewBindings.findChildViewById(rootView, id);
      if (ivBefore == null) {
        break missingId;
      }

      id = R.id.ll_effect_image;
      LinearLayout llEffectImage = ViewBindings.findChildViewById(rootView, id);
      if (llEffectImage == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a RelativeLayout
      // fails with ClassCastException, not with the missing-view message.
      return new LayoutScaleDoubleImageViewBinding((RelativeLayout) rootView, ivAfter, ivBefore,
          llEffectImage);
    }
    // If ll_effect_image alone is absent, id was last set to R.id.ll_effect_image before the
    // break, and getResourceName turns it into the package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
