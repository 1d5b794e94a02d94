/*
 * Binds layout_banner_view, whose views are inflated straight into a caller-supplied parent. That
 * parent then acts as the binding's root, and the binding exposes a ViewPager2 and a LinearLayout
 * indicator container. inflate requires the parent, attaches the layout to it, and then calls bind
 * on the parent to find both children.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutBannerViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent was passed in, not a view created by
   * this layout.
   */
  private final View rootView;

  public final ViewPager2 bannerViewPager;

  public final LinearLayout indicatorLayout;

  private LayoutBannerViewBinding(View rootView, ViewPager2 bannerViewPager,
      LinearLayout indicatorLayout) {
    this.rootView = rootView;
    this.bannerViewPager = bannerViewPager;
    this.indicatorLayout = indicatorLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutBannerViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A parent is required because the layout is attached to it and the parent becomes the
    // binding's root; a null parent is reported through NullChecks.throwNullPointer.
    if (parent == null) {
      NullChecks.throwNullPointer("parent");
      return null;
    }
    // The two-argument inflate attaches to the given parent, so the layout's views end up inside
    // parent before bind searches it.
    inflater.inflate(R.layout.layout_banner_view, parent);
    return bind(parent);
  }

  public static LayoutBannerViewBinding bind(View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      // Searched below parent, so other children already in parent that reuse these ids could be
      // matched first.
      id = R.id.bannerViewPager;
      ViewPager2 bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.indicatorLayout;
      LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      // No cast is applied, so any View that contains both children can serve as the root.
      return new LayoutBannerViewBinding(rootView, bannerViewPager, indicatorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
