/*
 * Binds the scale_indicator layout, whose FrameLayout root holds four TextViews. inflate builds
 * the tree and bind fills the fields. The scaleIndicator field and getRoot both refer to the root
 * itself, so no lookup is made for it. Children are searched in the order lb, lt, rb, rt, and the
 * binding is built only when all four are found.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** @noinspection all */
public final class ScaleIndicatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, set by casting the view passed to bind rather than by an ID
   * lookup.
   */
  @NonNull
  public final FrameLayout scaleIndicator;

  @NonNull
  public final TextView scaleIndicatorLb;

  @NonNull
  public final TextView scaleIndicatorLt;

  @NonNull
  public final TextView scaleIndicatorRb;

  @NonNull
  public final TextView scaleIndicatorRt;

  private ScaleIndicatorBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout scaleIndicator, @NonNull TextView scaleIndicatorLb,
      @NonNull TextView scaleIndicatorLt, @NonNull TextView scaleIndicatorRb,
      @NonNull TextView scaleIndicatorRt) {
    this.rootView = rootView;
    this.scaleIndicator = scaleIndicator;
    this.scaleIndicatorLb = scaleIndicatorLb;
    this.scaleIndicatorLt = scaleIndicatorLt;
    this.scaleIndicatorRb = scaleIndicatorRb;
    this.scaleIndicatorRt = scaleIndicatorRt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ScaleIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ScaleIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the caller's attachToParent flag alone decides whether the view is
    // added to parent.
    View root = inflater.inflate(R.layout.scale_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScaleIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a FrameLayout throws ClassCastException even
      // if the four children exist.
      FrameLayout scaleIndicator = (FrameLayout) rootView;

      // Setting id before each search keeps it pointing at the child that failed when the block is
      // left by break.
      id = R.id.scale_indicator_lb;
      TextView scaleIndicatorLb = ViewBindings.findChildViewById(rootView, id);
      if (scaleIndicatorLb == null) {
        break missingId;
      }

      id = R.id.scale_indicator_lt;
      TextView scaleIndicatorLt = ViewBindings.findChildViewById(rootView, id);
      if (scaleIndicatorLt == null) {
        break missingId;
      }

      id = R.id.scale_indicator_rb;
      TextView scaleIndicatorRb = ViewBindings.findChildViewById(rootView, id);
      if (scaleIndicatorRb == null) {
        break missingId;
      }

      id = R.id.scale_indicator_rt;
      TextView scaleIndicatorRt = ViewBindings.findChildViewById(rootView, id);
      if (scaleIndicatorRt == null) {
        break missingId;
      }

      return new ScaleIndicatorBinding((FrameLayout) rootView, scaleIndicator, scaleIndicatorLb,
          scaleIndicatorLt, scaleIndicatorRb, scaleIndicatorRt);
    }
    // For example, if only scale_indicator_rt is missing, the first three lookups pass and the
    // message ends in id/scale_indicator_rt.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
