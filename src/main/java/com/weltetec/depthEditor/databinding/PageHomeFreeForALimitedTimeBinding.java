/*
 * Gives typed access to the page_home_free_for_a_limited_time layout: a RelativeLayout root and
 * eight required child views. Both inflate overloads end in bind, which looks up each child by ID
 * in a fixed order and constructs the binding only when every lookup succeeds; otherwise it
 * reports the first missing ID through NullChecks. Fields are final and set once, so a binding
 * stays tied to the view tree it was bound to.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageHomeFreeForALimitedTimeBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, whose covariant return type gives callers a
   * RelativeLayout rather than a plain View.
   */
  private final RelativeLayout rootView;

  public final AppUISemiBoldTextView btnGetItNow;

  public final ConstraintLayout clBottomContainer;

  public final FrameLayout flTopContainer;

  public final ImageView ivAppIcon;

  public final RelativeLayout rlTopMsgContainer;

  public final SurfaceView sv;

  public final AppUIRegularTextView tvBottomTip;

  public final AppUIRegularTextView tvTopMsg;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null.
   */
  private PageHomeFreeForALimitedTimeBinding(RelativeLayout rootView,
      AppUISemiBoldTextView btnGetItNow, ConstraintLayout clBottomContainer,
      FrameLayout flTopContainer, ImageView ivAppIcon,
      RelativeLayout rlTopMsgContainer, SurfaceView sv,
      AppUIRegularTextView tvBottomTip, AppUIRegularTextView tvTopMsg) {
    this.rootView = rootView;
    this.btnGetItNow = btnGetItNow;
    this.clBottomContainer = clBottomContainer;
    this.flTopContainer = flTopContainer;
    this.ivAppIcon = ivAppIcon;
    this.rlTopMsgContainer = rlTopMsgContainer;
    this.sv = sv;
    this.tvBottomTip = tvBottomTip;
    this.tvTopMsg = tvTopMsg;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PageHomeFreeForALimitedTimeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageHomeFreeForALimitedTimeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the layout's own root, not the parent;
    // attaching separately below lets bind always receive that root.
    View root = inflater.inflate(R.layout.page_home_free_for_a_limited_time, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageHomeFreeForALimitedTimeBinding bind(View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so after a break id names the view that
    // failed; e.g. if btn_get_it_now is found but cl_bottom_container is not, the message names
    // cl_bottom_container and the remaining six IDs are never tried.
    missingId: {
      id = R.id.btn_get_it_now;
      AppUISemiBoldTextView btnGetItNow = ViewBindings.findChildViewById(rootView, id);
      if (btnGetItNow == null) {
        break missingId;
      }

      id = R.id.cl_bottom_container;
      ConstraintLayout clBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBottomContainer == null) {
        break missingId;
      }

      id = R.id.fl_top_container;
      FrameLayout flTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTopContainer == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.rl_top_msg_container;
      RelativeLayout rlTopMsgContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTopMsgContainer == null) {
        break missingId;
      }

      id = R.id.sv;
      SurfaceView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tip;
      AppUIRegularTextView tvBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = R.id.tv_top_msg;
      AppUIRegularTextView tvTopMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvTopMsg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new PageHomeFreeForALimitedTimeBinding((RelativeLayout) rootView, btnGetItNow,
          clBottomContainer, flTopContainer, ivAppIcon, rlTopMsgContainer, sv, tvBottomTip,
          tvTopMsg);
    }
    // Reached only when a lookup returned null. If NullChecks.throwNullPointer returns, the caller gets null instead of
    // a binding and must check for it.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
