/*
 * Binds the model-choice dialog layout to seven typed child views inside a RelativeLayout root: a
 * banner image, its container, a bottom tips area, and cancel and confirm rows with their text
 * views. inflate creates the tree and passes its root to bind, which looks each view up in a fixed
 * order and builds the holder only when every lookup succeeds. The first absent view stops the
 * search, and its resource name becomes the error message handed to NullChecks.throwNullPointer.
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
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are public and final and are set only by the private constructor called from bind, so
 * every instance refers to views of a single inflated tree.
 */
public final class PageHomeChooseElveRexDialogViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llConfirm;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final RelativeLayout rlBottomTips;

  @NonNull
  public final AppUIMediumTextView tvCancel;

  @NonNull
  public final AppUIMediumTextView tvConfirm;

  private PageHomeChooseElveRexDialogViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBanner, @NonNull LinearLayout llCancel, @NonNull LinearLayout llConfirm,
      @NonNull RelativeLayout rlBanner, @NonNull RelativeLayout rlBottomTips,
      @NonNull AppUIMediumTextView tvCancel, @NonNull AppUIMediumTextView tvConfirm) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.llCancel = llCancel;
    this.llConfirm = llConfirm;
    this.rlBanner = rlBanner;
    this.rlBottomTips = rlBottomTips;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PageHomeChooseElveRexDialogViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, so callers that add it
    // to a container themselves get it without those params.
    return inflate(inflater, null, false);
  }

  public static PageHomeChooseElveRexDialogViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflating rather than by the inflater, so bind receives the
    // layout root and never the parent.
    View root = inflater.inflate(R.layout.page_home_choose_depth_model_dialog_view, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageHomeChooseElveRexDialogViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so the code after the block can name the missing view.
    // For example, if rl_banner is absent, the lookups of iv_banner, ll_cancel and ll_confirm have
    // passed and the error names rl_banner.
    missingId: {
      id = R.id.iv_banner;
      ImageView ivBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ll_cancel;
      LinearLayout llCancel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.ll_confirm;
      LinearLayout llConfirm = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llConfirm == null) {
        break missingId;
      }

      id = R.id.rl_banner;
      RelativeLayout rlBanner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.rl_bottom_tips;
      RelativeLayout rlBottomTips = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottomTips == null) {
        break missingId;
      }

      // tv_cancel resolves through com.prilaren.hpe.R, while the other six IDs use the app's R.
      // The layout has to declare the ID from that resource set.
      id = com.prilaren.hpe.R.id.tv_cancel;
      AppUIMediumTextView tvCancel = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppUIMediumTextView tvConfirm = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout root. Any other root type throws
      // ClassCastException, even after all seven lookups succeed.
      return new PageHomeChooseElveRexDialogViewBinding((RelativeLayout) rootView, ivBanner,
          llCancel, llConfirm, rlBanner, rlBottomTips, tvCancel, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Null is returned only if NullChecks.throwNullPointer does not throw.
    return null;
  }
}
