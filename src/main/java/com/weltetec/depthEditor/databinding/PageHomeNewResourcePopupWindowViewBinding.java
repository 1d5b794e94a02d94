/*
 * Binds the page_home_new_resource_popup_window_view layout to final fields for its root
 * ConstraintLayout, two ImageViews, a LinearLayout and a ViewPager2. The inflate overloads create
 * the view tree and hand its root to bind, which looks up the four children in order and fails on
 * the first one that is absent.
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
import androidx.viewpager2.widget.ViewPager2;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageHomeNewResourcePopupWindowViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivVipTips;

  @NonNull
  public final LinearLayout llPopupWindowIndicator;

  @NonNull
  public final ViewPager2 vpPopupWindow;

  private PageHomeNewResourcePopupWindowViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivVipTips,
      @NonNull LinearLayout llPopupWindowIndicator, @NonNull ViewPager2 vpPopupWindow) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivVipTips = ivVipTips;
    this.llPopupWindowIndicator = llPopupWindowIndicator;
    this.vpPopupWindow = vpPopupWindow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomeNewResourcePopupWindowViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add the returned root to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeNewResourcePopupWindowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated root, which is what
    // bind expects. The parent, when given, only supplies layout params, and the separate addView
    // call requires it to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.page_home_new_resource_popup_window_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHomeNewResourcePopupWindowViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // The lookup order is ivClose, ivVipTips, llPopupWindowIndicator, vpPopupWindow. With ivClose
    // present and ivVipTips absent, the block is left with id set to R.id.iv_vip_tips.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_vip_tips;
      ImageView ivVipTips = ViewBindings.findChildViewById(rootView, id);
      if (ivVipTips == null) {
        break missingId;
      }

      id = R.id.ll_popup_window_indicator;
      LinearLayout llPopupWindowIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llPopupWindowIndicator == null) {
        break missingId;
      }

      id = R.id.vp_popup_window;
      ViewPager2 vpPopupWindow = ViewBindings.findChildViewById(rootView, id);
      if (vpPopupWindow == null) {
        break missingId;
      }

      // Only reached when all four views were found; rootView must be a ConstraintLayout or the
      // cast fails.
      return new PageHomeNewResourcePopupWindowViewBinding((ConstraintLayout) rootView, ivClose,
          ivVipTips, llPopupWindowIndicator, vpPopupWindow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
