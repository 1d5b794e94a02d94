/*
 * Binds the views of page_setting_banner_view, which is inflated straight into a parent supplied
 * by the caller, so that parent becomes the binding's root. inflate adds the layout's views to the
 * parent and then calls bind on the parent. bind finds eight required child views by ID, in order,
 * and builds the binding only when all of them are present. On the first absent view, it reports
 * that view's resource name instead. The root is kept as a plain View and is never cast, so any
 * view type can serve as the root.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageSettingBannerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clLifetimeVip;

  @NonNull
  public final ConstraintLayout clNotVip;

  @NonNull
  public final ConstraintLayout clSubscribeVip;

  @NonNull
  public final LinearLayout llForeverPriceLoading;

  @NonNull
  public final AppUIMediumTextView tvBannerGetLifetime1;

  @NonNull
  public final AppUIMediumTextView tvBannerGetLifetime2;

  @NonNull
  public final AppUISemiBoldTextView tvBannerUpgrade;

  @NonNull
  public final AppUIRegularTextView tvExpireDay;

  /**
   * Private, so instances come only from bind, after all eight lookups have returned non-null
   * views.
   */
  private PageSettingBannerViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clLifetimeVip, @NonNull ConstraintLayout clNotVip,
      @NonNull ConstraintLayout clSubscribeVip, @NonNull LinearLayout llForeverPriceLoading,
      @NonNull AppUIMediumTextView tvBannerGetLifetime1,
      @NonNull AppUIMediumTextView tvBannerGetLifetime2,
      @NonNull AppUISemiBoldTextView tvBannerUpgrade, @NonNull AppUIRegularTextView tvExpireDay) {
    this.rootView = rootView;
    this.clLifetimeVip = clLifetimeVip;
    this.clNotVip = clNotVip;
    this.clSubscribeVip = clSubscribeVip;
    this.llForeverPriceLoading = llForeverPriceLoading;
    this.tvBannerGetLifetime1 = tvBannerGetLifetime1;
    this.tvBannerGetLifetime2 = tvBannerGetLifetime2;
    this.tvBannerUpgrade = tvBannerUpgrade;
    this.tvExpireDay = tvExpireDay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSettingBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This branch exists because the annotation alone does not stop a null at runtime; it reports
    // through NullChecks.throwNullPointer and returns null despite the NonNull mark.
    if (parent == null) {
      NullChecks.throwNullPointer("parent");
      return null;
    }
    // The two-argument inflate attaches the inflated views to parent because parent is non-null.
    // No separate addView is needed, and the returned view, which is parent itself, is ignored.
    inflater.inflate(R.layout.page_setting_banner_view, parent);
    // bind searches every child of parent, including views parent held before this call. If more
    // than one child carries a matching ID, the one earliest in child order is bound.
    return bind(parent);
  }

  /**
   * Every view is required: the first ID that ViewBindings.findChildViewById cannot resolve under rootView stops binding,
   * and no partly filled binding is ever returned.
   */
  @NonNull
  public static PageSettingBannerViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so at a break it names the view that failed. For
    // example, if cl_lifetime_vip is found but cl_not_vip is not, the report uses cl_not_vip's
    // resource name and the six later IDs are never looked up.
    missingId: {
      id = R.id.cl_lifetime_vip;
      // findChildViewById returns null when no child of rootView matches; rootView's own ID is not
      // checked.
      ConstraintLayout clLifetimeVip = ViewBindings.findChildViewById(rootView, id);
      if (clLifetimeVip == null) {
        break missingId;
      }

      id = R.id.cl_not_vip;
      ConstraintLayout clNotVip = ViewBindings.findChildViewById(rootView, id);
      if (clNotVip == null) {
        break missingId;
      }

      id = R.id.cl_subscribe_vip;
      ConstraintLayout clSubscribeVip = ViewBindings.findChildViewById(rootView, id);
      if (clSubscribeVip == null) {
        break missingId;
      }

      id = R.id.ll_forever_price_loading;
      LinearLayout llForeverPriceLoading = ViewBindings.findChildViewById(rootView, id);
      if (llForeverPriceLoading == null) {
        break missingId;
      }

      id = R.id.tv_banner_get_lifetime_1;
      AppUIMediumTextView tvBannerGetLifetime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerGetLifetime1 == null) {
        break missingId;
      }

      id = R.id.tv_banner_get_lifetime_2;
      AppUIMediumTextView tvBannerGetLifetime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerGetLifetime2 == null) {
        break missingId;
      }

      id = R.id.tv_banner_upgrade;
      AppUISemiBoldTextView tvBannerUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_expire_day;
      AppUIRegularTextView tvExpireDay = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireDay == null) {
        break missingId;
      }

      // rootView is stored without a cast, so this succeeds for any View that holds all eight
      // children.
      return new PageSettingBannerViewBinding(rootView, clLifetimeVip, clNotVip, clSubscribeVip,
          llForeverPriceLoading, tvBannerGetLifetime1, tvBannerGetLifetime2, tvBannerUpgrade,
          tvExpireDay);
    }
    // Converts the failing numeric ID back to its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Present only so the method compiles after the report; it returns null only if
    // throwNullPointer returns normally.
    return null;
  }
}
