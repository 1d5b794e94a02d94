/*
 * Binds the item_page_edit_filter_introduce_image layout, whose root is a ConstraintLayout, to its
 * shapeable picture and its medium-weight name text. The inflate overloads inflate the layout and
 * hand its root to bind. bind finds iv_pic and then tv_name, and it builds the binding only when
 * both views exist.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPageEditFilterIntroduceImageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ShapeableImageView ivPic;

  public final AppUIMediumTextView tvName;

  /**
   * Reached only from bind, once both lookups have returned non-null views.
   */
  private ItemPageEditFilterIntroduceImageBinding(ConstraintLayout rootView,
      ShapeableImageView ivPic, AppUIMediumTextView tvName) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.tvName = tvName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemPageEditFilterIntroduceImageBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPageEditFilterIntroduceImageBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // A non-null parent provides layout params, but attachment happens only through the explicit
    // addView when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_page_edit_filter_introduce_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPageEditFilterIntroduceImageBinding bind(View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      // If both views are absent, the search stops here and the message names iv_pic.
      id = R.id.iv_pic;
      ShapeableImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppUIMediumTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ItemPageEditFilterIntroduceImageBinding((ConstraintLayout) rootView, ivPic, tvName);
    }
    // The missing id is reported by its resource name, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
