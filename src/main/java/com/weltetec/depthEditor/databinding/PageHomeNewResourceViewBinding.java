/*
 * Binds the page_home_new_resource_view layout to final fields for its root ConstraintLayout, a
 * ViewPagerSelectedPageIndicator, an ImageView and a ViewPager2. inflate builds the tree detached
 * and optionally adds it to the parent. bind then resolves the three children or reports the
 * missing one.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.commonViews.ViewPagerSelectedPageIndicator;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageHomeNewResourceViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPagerSelectedPageIndicator indicatorView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ViewPager2 vpNewResource;

  private PageHomeNewResourceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPagerSelectedPageIndicator indicatorView, @NonNull ImageView ivCancel,
      @NonNull ViewPager2 vpNewResource) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.ivCancel = ivCancel;
    this.vpNewResource = vpNewResource;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomeNewResourceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeNewResourceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the new root, not the parent.
    // The parent then only shapes layout params, and it must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.page_home_new_resource_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHomeNewResourceViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // The three lookups run in declaration order. If indicator_view is missing, the block exits at
    // once with id still R.id.indicator_view, even when the other two views exist.
    missingId: {
      id = R.id.indicator_view;
      ViewPagerSelectedPageIndicator indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.vp_new_resource;
      ViewPager2 vpNewResource = ViewBindings.findChildViewById(rootView, id);
      if (vpNewResource == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type ends in
      // ClassCastException instead of a binding.
      return new PageHomeNewResourceViewBinding((ConstraintLayout) rootView, indicatorView,
          ivCancel, vpNewResource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
