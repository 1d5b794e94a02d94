/*
 * Binds the four required children of the continuous-shoot guide first-page layout: an image, a
 * LinearLayout and two text views. inflate builds the root and calls bind, which looks the
 * children up in a fixed order. bind returns a binding only when every lookup succeeds; otherwise
 * it passes the first missing id's name to NullChecks and returns null.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

public final class PageCameraOverlayFeatureDalnoTorGuideFirstPageViewBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout there; getRoot returns it.
   */
  private final ConstraintLayout rootView;

  public final ImageView ivDemo;

  public final LinearLayout llStart;

  public final AppUIRegularTextView tvTip;

  public final AppUIMediumTextView tvTitle;

  private PageCameraOverlayFeatureDalnoTorGuideFirstPageViewBinding(
      ConstraintLayout rootView, ImageView ivDemo,
      LinearLayout llStart,
      AppUIRegularTextView tvTip, AppUIMediumTextView tvTitle) {
    this.rootView = rootView;
    // Each field is assigned exactly once here and is final, so a binding never changes which
    // views it holds.
    this.ivDemo = ivDemo;
    this.llStart = llStart;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageCameraOverlayFeatureDalnoTorGuideFirstPageViewBinding inflate(
      LayoutInflater inflater) {
    // Inflates without a parent or attachment, so the returned root has no parent until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  public static PageCameraOverlayFeatureDalnoTorGuideFirstPageViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself, which bind needs;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.page_camera_overlay_feature_continuous_shoot_guide_first_page_view, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails at this addView call.
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageCameraOverlayFeatureDalnoTorGuideFirstPageViewBinding bind(
      View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // iv_demo is checked first. If both iv_demo and ll_start are missing, the message names
      // iv_demo.
      id = R.id.iv_demo;
      ImageView ivDemo = ViewBindings.findChildViewById(rootView, id);
      if (ivDemo == null) {
        break missingId;
      }

      id = R.id.ll_start;
      LinearLayout llStart = ViewBindings.findChildViewById(rootView, id);
      if (llStart == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppUIRegularTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // tvTitle uses the com.prilaren.hpe R class while the other ids use the imported camera R,
      // so the id value must match a view inside this layout.
      id = com.prilaren.hpe.R.id.tv_title;
      AppUIMediumTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast holds only if the layout's top-level element is a ConstraintLayout; any other
      // root type throws ClassCastException here.
      return new PageCameraOverlayFeatureDalnoTorGuideFirstPageViewBinding(
          (ConstraintLayout) rootView, ivDemo, llStart, tvTip, tvTitle);
    }
    // id holds the last id tried, so a missing tv_title gives its name from com.prilaren.hpe.R.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
