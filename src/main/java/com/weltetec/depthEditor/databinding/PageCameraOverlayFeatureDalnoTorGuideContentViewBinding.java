/*
 * Binds the seven required child views of the continuous-shoot guide content layout to public
 * final fields. inflate creates the root and hands it to bind. bind checks each child in a fixed
 * order and builds the binding only when all seven are found; otherwise it passes the first
 * missing id's resource name to NullChecks and returns null. getRoot gives back the root that bind
 * was given.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.hpe.R;

import app.util.NullChecks;

/**
 * Binding for the continuous-shoot guide content layout; its ids come from two R classes,
 * com.prilaren.hpe.R and com.accordion.pro.camera.R.
 */
public final class PageCameraOverlayFeatureDalnoTorGuideContentViewBinding implements ViewBinding {
  /**
   * Set once in the constructor from bind's argument; getRoot returns it unchanged.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout llBottomBar;

  public final RecyclerView rvSelfTimerParams;

  public final AppUIRegularTextView tvBack;

  public final AppUIMediumTextView tvDescribe;

  public final AppUIRegularTextView tvNext;

  public final AppUIRegularTextView tvTip;

  public final AppUIMediumTextView tvTitle;

  private PageCameraOverlayFeatureDalnoTorGuideContentViewBinding(
      ConstraintLayout rootView, LinearLayout llBottomBar,
      RecyclerView rvSelfTimerParams, AppUIRegularTextView tvBack,
      AppUIMediumTextView tvDescribe, AppUIRegularTextView tvNext,
      AppUIRegularTextView tvTip, AppUIMediumTextView tvTitle) {
    this.rootView = rootView;
    this.llBottomBar = llBottomBar;
    this.rvSelfTimerParams = rvSelfTimerParams;
    this.tvBack = tvBack;
    this.tvDescribe = tvDescribe;
    this.tvNext = tvNext;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageCameraOverlayFeatureDalnoTorGuideContentViewBinding inflate(
      LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must add getRoot to a view group itself.
    return inflate(inflater, null, false);
  }

  public static PageCameraOverlayFeatureDalnoTorGuideContentViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout id is written with the fully qualified camera R because the bare R in this file
    // is com.prilaren.hpe.R.
    View root = inflater.inflate(com.accordion.pro.camera.R.layout.page_camera_overlay_feature_continuous_shoot_guide_content_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; the one-argument inflate avoids this
      // by passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageCameraOverlayFeatureDalnoTorGuideContentViewBinding bind(
      View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // This R is the com.prilaren.hpe one imported at the top, unlike the fully qualified camera
      // R used for some later ids; mixing them means each id must exist in the R class named here.
      id = R.id.ll_bottom_bar;
      LinearLayout llBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
        break missingId;
      }

      // The camera R supplies rv_self_timer_params, tv_describe, tv_next and tv_tip. The imported
      // R supplies ll_bottom_bar, tv_back and tv_title.
      id = com.accordion.pro.camera.R.id.rv_self_timer_params;
      RecyclerView rvSelfTimerParams = ViewBindings.findChildViewById(rootView, id);
      if (rvSelfTimerParams == null) {
        break missingId;
      }

      id = R.id.tv_back;
      AppUIRegularTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_describe;
      AppUIMediumTextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_next;
      AppUIRegularTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_tip;
      AppUIRegularTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppUIMediumTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Several share a type (three
      // AppUIRegularTextView, two AppUIMediumTextView), so swapping two of them would still
      // compile but fill the wrong fields.
      return new PageCameraOverlayFeatureDalnoTorGuideContentViewBinding(
          (ConstraintLayout) rootView, llBottomBar, rvSelfTimerParams, tvBack, tvDescribe, tvNext,
          tvTip, tvTitle);
    }
    // Only the first gap is reported. If both tv_back and tv_tip are missing, the lookups stop at
    // tv_back and the message names only that id.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Runs only if throwNullPointer returns normally; callers of bind or inflate then receive null
    // instead of a binding.
    return null;
  }
}
