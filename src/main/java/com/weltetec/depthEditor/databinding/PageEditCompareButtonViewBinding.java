/*
 * Binds the page_edit_compare_button_view layout, a FrameLayout root holding one ImageView.
 * inflate creates the tree and passes the root to bind, which finds the image by id and wraps both
 * views in a binding with final fields.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditCompareButtonViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCompare;

  private PageEditCompareButtonViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivCompare) {
    this.rootView = rootView;
    this.ivCompare = ivCompare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditCompareButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditCompareButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the FrameLayout itself; a given
    // parent only provides layout params.
    View root = inflater.inflate(R.layout.page_edit_compare_button_view, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The only lookup is iv_compare. If it is absent, its resource name goes to NullChecks.throwNullPointer and null is
   * returned. A root that is not a FrameLayout fails on the cast.
   */
  @NonNull
  public static PageEditCompareButtonViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_compare;
      // If a view with this id is not an ImageView, this line throws ClassCastException instead of
      // reaching the missing-id path.
      ImageView ivCompare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCompare == null) {
        break missingId;
      }

      return new PageEditCompareButtonViewBinding((FrameLayout) rootView, ivCompare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
