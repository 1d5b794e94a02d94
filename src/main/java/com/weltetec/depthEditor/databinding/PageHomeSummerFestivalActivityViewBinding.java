/*
 * Wraps one inflated layout and exposes twenty-one of its child views as typed public fields next
 * to the root ConstraintLayout. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated root to bind. Both paths end in bind, which looks up every
 * view by id in a fixed order and builds the object only once all of them are found. The
 * constructor is private and bind checks each lookup, so every field of a returned instance refers
 * to a view that existed under the root when bind ran.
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
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageHomeSummerFestivalActivityViewBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; it is the same object that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field below, this is set once in the constructor from a lookup in bind that
   * was checked against null, so it is never null on a built instance.
   */
  @NonNull
  public final ConstraintLayout clBottomPanel;

  @NonNull
  public final ConstraintLayout clEditModule;

  @NonNull
  public final ConstraintLayout clOriPrice;

  @NonNull
  public final ConstraintLayout clOriPriceGp;

  @NonNull
  public final ConstraintLayout clPayButton;

  @NonNull
  public final ConstraintLayout clShotModule;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg2;

  @NonNull
  public final ImageView ivPriceLoading;

  @NonNull
  public final ImageView ivTitleEdit;

  @NonNull
  public final ImageView ivTitleShot;

  @NonNull
  public final ImageView ivTopBanner;

  @NonNull
  public final LinearLayout llForeverPriceLoading;

  @NonNull
  public final LinearLayout llUseCoupon;

  @NonNull
  public final RecyclerView rvEditPreset;

  @NonNull
  public final RecyclerView rvShotPreset;

  @NonNull
  public final AppUIRegularTextView tvOtherPlan;

  @NonNull
  public final AppUISemiBoldTextView tvPayOriPrice;

  @NonNull
  public final AppUISemiBoldTextView tvPayOriPriceGp;

  @NonNull
  public final AppUISemiBoldTextView tvPayRealPrice;

  @NonNull
  public final AppUIRegularTextView tvUseCoupon;

  /**
   * Private, so bind is the only place instances are made; the arguments are stored as given, with
   * no further checks.
   */
  private PageHomeSummerFestivalActivityViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomPanel, @NonNull ConstraintLayout clEditModule,
      @NonNull ConstraintLayout clOriPrice, @NonNull ConstraintLayout clOriPriceGp,
      @NonNull ConstraintLayout clPayButton, @NonNull ConstraintLayout clShotModule,
      @NonNull ImageView ivBack, @NonNull ImageView ivBg2, @NonNull ImageView ivPriceLoading,
      @NonNull ImageView ivTitleEdit, @NonNull ImageView ivTitleShot,
      @NonNull ImageView ivTopBanner, @NonNull LinearLayout llForeverPriceLoading,
      @NonNull LinearLayout llUseCoupon, @NonNull RecyclerView rvEditPreset,
      @NonNull RecyclerView rvShotPreset, @NonNull AppUIRegularTextView tvOtherPlan,
      @NonNull AppUISemiBoldTextView tvPayOriPrice, @NonNull AppUISemiBoldTextView tvPayOriPriceGp,
      @NonNull AppUISemiBoldTextView tvPayRealPrice, @NonNull AppUIRegularTextView tvUseCoupon) {
    this.rootView = rootView;
    this.clBottomPanel = clBottomPanel;
    this.clEditModule = clEditModule;
    this.clOriPrice = clOriPrice;
    this.clOriPriceGp = clOriPriceGp;
    this.clPayButton = clPayButton;
    this.clShotModule = clShotModule;
    this.ivBack = ivBack;
    this.ivBg2 = ivBg2;
    this.ivPriceLoading = ivPriceLoading;
    this.ivTitleEdit = ivTitleEdit;
    this.ivTitleShot = ivTitleShot;
    this.ivTopBanner = ivTopBanner;
    this.llForeverPriceLoading = llForeverPriceLoading;
    this.llUseCoupon = llUseCoupon;
    this.rvEditPreset = rvEditPreset;
    this.rvShotPreset = rvShotPreset;
    this.tvOtherPlan = tvOtherPlan;
    this.tvPayOriPrice = tvPayOriPrice;
    this.tvPayOriPriceGp = tvPayOriPriceGp;
    this.tvPayRealPrice = tvPayRealPrice;
    this.tvUseCoupon = tvUseCoupon;
  }

  /**
   * Returns the root that bind received, which is the view a caller adds to a window or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent.
   */
  @NonNull
  public static PageHomeSummerFestivalActivityViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attach set to false, so the parent only supplies layout
   * params during inflation. When attachToParent is true, the root is added afterwards with
   * addView, which needs a non-null parent. Either way the root then goes through bind.
   */
  @NonNull
  public static PageHomeSummerFestivalActivityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_home_summer_festival_activity_view, parent, false);
    // Attaching happens before bind, so if bind fails the root has already been added to the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the root's descendants for each id, not the root
   * itself, and rootView must be a ConstraintLayout because it is cast at the end.
   */
  @NonNull
  public static PageHomeSummerFestivalActivityViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this labeled block with id still holding that lookup's value,
    // and leaving the block this way means a view is missing. Example: if cl_bottom_panel is found
    // but cl_edit_module is not, id is left equal to R.id.cl_edit_module, and only that id is
    // reported even if later views are missing too.
    missingId: {
      id = R.id.cl_bottom_panel;
      ConstraintLayout clBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (clBottomPanel == null) {
        break missingId;
      }

      id = R.id.cl_edit_module;
      ConstraintLayout clEditModule = ViewBindings.findChildViewById(rootView, id);
      if (clEditModule == null) {
        break missingId;
      }

      id = R.id.cl_ori_price;
      ConstraintLayout clOriPrice = ViewBindings.findChildViewById(rootView, id);
      if (clOriPrice == null) {
        break missingId;
      }

      id = R.id.cl_ori_price_gp;
      ConstraintLayout clOriPriceGp = ViewBindings.findChildViewById(rootView, id);
      if (clOriPriceGp == null) {
        break missingId;
      }

      id = R.id.cl_pay_button;
      ConstraintLayout clPayButton = ViewBindings.findChildViewById(rootView, id);
      if (clPayButton == null) {
        break missingId;
      }

      id = R.id.cl_shot_module;
      ConstraintLayout clShotModule = ViewBindings.findChildViewById(rootView, id);
      if (clShotModule == null) {
        break missingId;
      }

      // This id comes from a different resource class than the other ids here, so the layout must
      // carry that same id value for the lookup to succeed.
      id = com.prilaren.hpe.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg_2;
      ImageView ivBg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBg2 == null) {
        break missingId;
      }

      id = R.id.iv_price_loading;
      ImageView ivPriceLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceLoading == null) {
        break missingId;
      }

      id = R.id.iv_title_edit;
      ImageView ivTitleEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleEdit == null) {
        break missingId;
      }

      id = R.id.iv_title_shot;
      ImageView ivTitleShot = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleShot == null) {
        break missingId;
      }

      id = R.id.iv_top_banner;
      ImageView ivTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBanner == null) {
        break missingId;
      }

      id = R.id.ll_forever_price_loading;
      LinearLayout llForeverPriceLoading = ViewBindings.findChildViewById(rootView, id);
      if (llForeverPriceLoading == null) {
        break missingId;
      }

      id = R.id.ll_use_coupon;
      LinearLayout llUseCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llUseCoupon == null) {
        break missingId;
      }

      id = R.id.rv_edit_preset;
      RecyclerView rvEditPreset = ViewBindings.findChildViewById(rootView, id);
      if (rvEditPreset == null) {
        break missingId;
      }

      id = R.id.rv_shot_preset;
      RecyclerView rvShotPreset = ViewBindings.findChildViewById(rootView, id);
      if (rvShotPreset == null) {
        break missingId;
      }

      id = R.id.tv_other_plan;
      AppUIRegularTextView tvOtherPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherPlan == null) {
        break missingId;
      }

      id = R.id.tv_pay_ori_price;
      AppUISemiBoldTextView tvPayOriPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayOriPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_ori_price_gp;
      AppUISemiBoldTextView tvPayOriPriceGp = ViewBindings.findChildViewById(rootView, id);
      if (tvPayOriPriceGp == null) {
        break missingId;
      }

      id = R.id.tv_pay_real_price;
      AppUISemiBoldTextView tvPayRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayRealPrice == null) {
        break missingId;
      }

      id = R.id.tv_use_coupon;
      AppUIRegularTextView tvUseCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvUseCoupon == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null; none of the checks above test
      // the root's type, so the cast throws ClassCastException if rootView is not a
      // ConstraintLayout.
      return new PageHomeSummerFestivalActivityViewBinding((ConstraintLayout) rootView,
          clBottomPanel, clEditModule, clOriPrice, clOriPriceGp, clPayButton, clShotModule, ivBack,
          ivBg2, ivPriceLoading, ivTitleEdit, ivTitleShot, ivTopBanner, llForeverPriceLoading,
          llUseCoupon, rvEditPreset, rvShotPreset, tvOtherPlan, tvPayOriPrice, tvPayOriPriceGp,
          tvPayRealPrice, tvUseCoupon);
    }
    // Resources.getResourceName gives the full package:type/entry name, so the message names the
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
