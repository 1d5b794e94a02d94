/*
 * Maps the VIP feature item layout onto a RelativeLayout card, two ShapeableImageViews and a name
 * text, all under a ConstraintLayout root. inflate creates the view tree and passes it to bind.
 * bind resolves the four children by id and returns a binding only if every one is found. It can
 * also be called directly on a view inflated elsewhere with the same ids.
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

public final class PageCameraEditVipFeatureBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RelativeLayout cardView;

  /**
   * ivFrame and ivThumbnail share the same type, so they are told apart only by the ids iv_frame
   * and iv_thumbnail. Swapping those ids in the layout would swap the fields with no error.
   */
  public final ShapeableImageView ivFrame;

  public final ShapeableImageView ivThumbnail;

  public final AppUIRegularTextView tvName;

  private PageCameraEditVipFeatureBinding(ConstraintLayout rootView,
      RelativeLayout cardView, ShapeableImageView ivFrame,
      ShapeableImageView ivThumbnail, AppUIRegularTextView tvName) {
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

  public static PageCameraEditVipFeatureBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageCameraEditVipFeatureBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params but not for attachment. A null parent combined with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.page_camera_edit_vip_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageCameraEditVipFeatureBinding bind(View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // The lookups run card_view, iv_frame, iv_thumbnail, tv_name. A miss on card_view stops the
    // block before any image view is searched.
    missingId: {
      id = R.id.card_view;
      RelativeLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_frame;
      ShapeableImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ShapeableImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppUIRegularTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException after all four
      // children have been resolved.
      return new PageCameraEditVipFeatureBinding((ConstraintLayout) rootView, cardView, ivFrame,
          ivThumbnail, tvName);
    }
    // This point is reached only after a failed lookup. id names that child, and it becomes the
    // text of the message passed to NullChecks.throwNullPointer.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
