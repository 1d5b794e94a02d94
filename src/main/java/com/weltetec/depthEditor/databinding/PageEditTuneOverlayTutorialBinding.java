/*
 * Binds the overlay tutorial layout, which is a ConstraintLayout root holding an arrow image and a
 * pinch image, both required. inflate creates the view tree detached, optionally adds it to a
 * parent and passes the root to bind. bind returns a binding only when both images exist.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditTuneOverlayTutorialBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivArrow;

  public final ImageView ivPinch;

  private PageEditTuneOverlayTutorialBinding(ConstraintLayout rootView,
      ImageView ivArrow, ImageView ivPinch) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivPinch = ivPinch;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the result is unattached and carries no
   * container layout params.
   */
  public static PageEditTuneOverlayTutorialBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageEditTuneOverlayTutorialBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_edit_tune_overlay_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageEditTuneOverlayTutorialBinding bind(View rootView) {
    int id;
    missingId: {
      // The arrow is checked before the pinch image, so if both are missing the message names
      // iv_arrow.
      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_pinch;
      ImageView ivPinch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPinch == null) {
        break missingId;
      }

      // Both children are cast to ImageView above, so a view with one of these ids but a different
      // type fails with ClassCastException rather than the missing-id path.
      return new PageEditTuneOverlayTutorialBinding((ConstraintLayout) rootView, ivArrow, ivPinch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
