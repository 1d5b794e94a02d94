/*
 * Binds a home banner item layout whose root is a ConstraintLayout and that exposes no child
 * views. bind only checks for null and casts the root, so it needs no id lookups.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;

public final class RecycleItemHomeBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RecycleItemHomeBannerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the view is added through
    // parent.addView.
    View root = inflater.inflate(R.layout.recycle_item_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemHomeBannerBinding bind(@NonNull View rootView) {
    // Unlike the bindings that look up child views, this one checks rootView for null explicitly
    // and reports it by name.
    if (rootView == null) {
      NullChecks.throwNullPointer("rootView");
      return null;
    }

    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new RecycleItemHomeBannerBinding((ConstraintLayout) rootView);
  }
}
