/*
 * Binds the dialog_page_purchase_motivational_rate layout, exposing an emoji image, a centre
 * LinearLayout, a Lottie animation view and three text views under a RelativeLayout root. The
 * inflate overloads create the view tree and pass it to bind. bind finds the six children by id in
 * field order and builds the binding only when every lookup succeeds; if a lookup fails, it
 * reports the first missing id by resource name.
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
import com.airbnb.lottie.LottieAnimationView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPagePurchaseMotivationalRateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final LinearLayout llCenterContainer;

  @NonNull
  public final LottieAnimationView lottieAnimView2;

  @NonNull
  public final AppUILightTextView tvMaybeLater;

  @NonNull
  public final AppUIRegularTextView tvRateTip;

  @NonNull
  public final AppUIRegularTextView tvSure;

  private DialogPagePurchaseMotivationalRateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivEmoji, @NonNull LinearLayout llCenterContainer,
      @NonNull LottieAnimationView lottieAnimView2, @NonNull AppUILightTextView tvMaybeLater,
      @NonNull AppUIRegularTextView tvRateTip, @NonNull AppUIRegularTextView tvSure) {
    this.rootView = rootView;
    this.ivEmoji = ivEmoji;
    this.llCenterContainer = llCenterContainer;
    this.lottieAnimView2 = lottieAnimView2;
    this.tvMaybeLater = tvMaybeLater;
    this.tvRateTip = tvRateTip;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPagePurchaseMotivationalRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPagePurchaseMotivationalRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent provides only layout params here; attaching is left to the
    // explicit addView when attachToParent is set.
    View root = inflater.inflate(R.layout.dialog_page_purchase_motivational_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPagePurchaseMotivationalRateBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first failure; for example, if only tv_rate_tip is absent, the first
    // four succeed, id is left at tv_rate_tip for the message, and tv_sure is never searched.
    missingId: {
      id = R.id.iv_emoji;
      ImageView ivEmoji = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.ll_center_container;
      LinearLayout llCenterContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCenterContainer == null) {
        break missingId;
      }

      id = R.id.lottie_anim_view_2;
      // The lottie_anim_view_2 view must be a LottieAnimationView from the Lottie library; any
      // other view class under that id fails this cast.
      LottieAnimationView lottieAnimView2 = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView2 == null) {
        break missingId;
      }

      id = R.id.tv_maybe_later;
      // tv_maybe_later is cast to AppUILightTextView, unlike tv_rate_tip and tv_sure, which are
      // AppUIRegularTextView, so changing one view's class in the layout means changing its cast
      // and field type here.
      AppUILightTextView tvMaybeLater = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaybeLater == null) {
        break missingId;
      }

      id = R.id.tv_rate_tip;
      AppUIRegularTextView tvRateTip = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRateTip == null) {
        break missingId;
      }

      // tv_sure comes from com.prilaren.hpe.R, unlike the other ids, which use the app's R.
      id = com.prilaren.hpe.R.id.tv_sure;
      AppUIRegularTextView tvSure = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; the children are passed in the constructor's parameter
      // order.
      return new DialogPagePurchaseMotivationalRateBinding((RelativeLayout) rootView, ivEmoji,
          llCenterContainer, lottieAnimView2, tvMaybeLater, tvRateTip, tvSure);
    }
    // Resolves the last id tried, the one that failed, to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
