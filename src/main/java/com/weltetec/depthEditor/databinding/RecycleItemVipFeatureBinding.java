/*
 * Exposes the four children of the recycle_item_vip_feature layout under a ConstraintLayout root:
 * a RelativeLayout container, two ShapeableImageViews and a name label. inflate creates the view
 * unattached, optionally adds it to a parent, then passes it to bind. bind checks card_view,
 * iv_frame, iv_thumbnail and tv_name in that order. A binding is built only if all four exist;
 * otherwise the first missing id is reported.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemVipFeatureBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.card_view and typed as RelativeLayout. The layout must declare that class or a
   * subclass for the cast in bind to succeed.
   */
  public final RelativeLayout cardView;

  public final ShapeableImageView ivFrame;

  public final ShapeableImageView ivThumbnail;

  public final AppUIRegularTextView tvName;

  private RecycleItemVipFeatureBinding(ConstraintLayout rootView, RelativeLayout cardView,
      ShapeableImageView ivFrame, ShapeableImageView ivThumbnail, AppUIRegularTextView tvName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivFrame = ivFrame;
    this.ivThumbnail = ivThumbnail;
    this.tvName = tvName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RecycleItemVipFeatureBinding inflate(LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root's layout_ attributes have no parent to
    // resolve against.
    return inflate(inflater, null, false);
  }

  public static RecycleItemVipFeatureBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which requires a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.recycle_item_vip_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecycleItemVipFeatureBinding bind(View rootView) {
    // Set before every lookup so the code after the block knows which id failed. For example, a
    // missing iv_thumbnail leaves id at R.id.iv_thumbnail, and tv_name is never looked up.
    int id;
    missingId: {
      id = R.id.card_view;
      RelativeLayout cardView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_frame;
      ShapeableImageView ivFrame = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ShapeableImageView ivThumbnail = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppUIRegularTextView tvName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All four children are non-null here. The root cast requires a ConstraintLayout.
      return new RecycleItemVipFeatureBinding((ConstraintLayout) rootView, cardView, ivFrame,
          ivThumbnail, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
