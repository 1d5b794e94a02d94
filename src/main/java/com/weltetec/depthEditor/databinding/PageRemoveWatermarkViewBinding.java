/*
 * Binds a ConstraintLayout-rooted view tree and exposes eight required descendants as final
 * fields: two images, two layouts and four medium-weight text views. The inflate overloads build
 * the tree and pass its root to bind, and bind may also be used on a root inflated elsewhere. bind
 * searches for the children one after another and reaches the constructor only when none is
 * missing, so every field of a returned instance is non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageRemoveWatermarkViewBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root it is given to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivPriceLoading;

  @NonNull
  public final RelativeLayout rlGoToPurchase;

  @NonNull
  public final LinearLayout rlRemoveWatermark;

  @NonNull
  public final AppUIMediumTextView tvGoToPurchase;

  @NonNull
  public final AppUIMediumTextView tvMonthlyPrice;

  @NonNull
  public final AppUIMediumTextView tvRemoveWatermark;

  @NonNull
  public final AppUIMediumTextView tvWatermarkPrice;

  private PageRemoveWatermarkViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivPriceLoading,
      @NonNull RelativeLayout rlGoToPurchase, @NonNull LinearLayout rlRemoveWatermark,
      @NonNull AppUIMediumTextView tvGoToPurchase, @NonNull AppUIMediumTextView tvMonthlyPrice,
      @NonNull AppUIMediumTextView tvRemoveWatermark,
      @NonNull AppUIMediumTextView tvWatermarkPrice) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivPriceLoading = ivPriceLoading;
    this.rlGoToPurchase = rlGoToPurchase;
    this.rlRemoveWatermark = rlRemoveWatermark;
    this.tvGoToPurchase = tvGoToPurchase;
    this.tvMonthlyPrice = tvMonthlyPrice;
    this.tvRemoveWatermark = tvRemoveWatermark;
    this.tvWatermarkPrice = tvWatermarkPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageRemoveWatermarkViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned detached and without
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageRemoveWatermarkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; parent only shapes its layout params. The addView call
    // below attaches it, which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.page_remove_watermark_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageRemoveWatermarkViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id always holds the id last tried. For example, if iv_cancel
    // and iv_price_loading are found but rl_go_to_purchase is not, the break skips the remaining
    // five lookups and the error names rl_go_to_purchase.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_price_loading;
      ImageView ivPriceLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceLoading == null) {
        break missingId;
      }

      id = R.id.rl_go_to_purchase;
      RelativeLayout rlGoToPurchase = ViewBindings.findChildViewById(rootView, id);
      if (rlGoToPurchase == null) {
        break missingId;
      }

      id = R.id.rl_remove_watermark;
      LinearLayout rlRemoveWatermark = ViewBindings.findChildViewById(rootView, id);
      if (rlRemoveWatermark == null) {
        break missingId;
      }

      id = R.id.tv_go_to_purchase;
      AppUIMediumTextView tvGoToPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToPurchase == null) {
        break missingId;
      }

      id = R.id.tv_monthly_price;
      AppUIMediumTextView tvMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.tv_remove_watermark;
      AppUIMediumTextView tvRemoveWatermark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveWatermark == null) {
        break missingId;
      }

      id = R.id.tv_watermark_price;
      AppUIMediumTextView tvWatermarkPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvWatermarkPrice == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new PageRemoveWatermarkViewBinding((ConstraintLayout) rootView, ivCancel,
          ivPriceLoading, rlGoToPurchase, rlRemoveWatermark, tvGoToPurchase, tvMonthlyPrice,
          tvRemoveWatermark, tvWatermarkPrice);
    }
    // getResourceName turns the failing numeric id into its resource name for the message given to
    // NullChecks.throwNullPointer.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
