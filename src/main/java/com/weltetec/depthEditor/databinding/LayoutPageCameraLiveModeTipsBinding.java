/*
 * Binds the camera page's live mode tips layout: an ImageView, a regular-weight app text view and
 * a plain View, held together with the ConstraintLayout root. Both inflate overloads end in bind.
 * bind checks the three ids in field order and builds the holder only when all of them are
 * present.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPageCameraLiveModeTipsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivLive;

  public final AppUIRegularTextView tvTips;

  public final View vTop;

  private LayoutPageCameraLiveModeTipsBinding(ConstraintLayout rootView,
      ImageView ivLive, AppUIRegularTextView tvTips, View vTop) {
    this.rootView = rootView;
    this.ivLive = ivLive;
    this.tvTips = tvTips;
    this.vTop = vTop;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutPageCameraLiveModeTipsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutPageCameraLiveModeTipsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching is a separate addView,
    // which fails on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_page_camera_live_mode_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Returns null after reporting when a required child view is missing.
  public static LayoutPageCameraLiveModeTipsBinding bind(View rootView) {
    int id;
    // id keeps the last id assigned before a break. If iv_live and tv_tips resolve but v_top does
    // not, the reported name is v_top.
    missingId: {
      id = R.id.iv_live;
      ImageView ivLive = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLive == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      // A view with id tv_tips that is not an AppUIRegularTextView throws ClassCastException
      // instead of being reported as missing.
      AppUIRegularTextView tvTips = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      return new LayoutPageCameraLiveModeTipsBinding((ConstraintLayout) rootView, ivLive, tvTips,
          vTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
