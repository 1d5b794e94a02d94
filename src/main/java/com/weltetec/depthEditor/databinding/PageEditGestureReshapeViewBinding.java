/*
 * Binds four required children of page_edit_gesture_reshape_view, whose root is a RelativeLayout,
 * to final fields. inflate builds the tree and passes its root to bind. bind checks
 * magnifier_frame_rect, painting_indicator, touch_indicator and v_gesture in that order. It then
 * either builds the binding or reports the first id it could not find.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditGestureReshapeViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout magnifierFrameRect;

  @NonNull
  public final View paintingIndicator;

  @NonNull
  public final View touchIndicator;

  @NonNull
  public final View vGesture;

  private PageEditGestureReshapeViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout magnifierFrameRect, @NonNull View paintingIndicator,
      @NonNull View touchIndicator, @NonNull View vGesture) {
    this.rootView = rootView;
    this.magnifierFrameRect = magnifierFrameRect;
    this.paintingIndicator = paintingIndicator;
    this.touchIndicator = touchIndicator;
    this.vGesture = vGesture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditGestureReshapeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditGestureReshapeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root that bind casts to RelativeLayout; parent only
    // contributes the LayoutParams here.
    View root = inflater.inflate(R.layout.page_edit_gesture_reshape_view, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent on this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditGestureReshapeViewBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so after a break it names the view that came back
    // null and no later view is searched.
    missingId: {
      id = R.id.magnifier_frame_rect;
      FrameLayout magnifierFrameRect = ViewBindings.findChildViewById(rootView, id);
      if (magnifierFrameRect == null) {
        break missingId;
      }

      id = R.id.painting_indicator;
      View paintingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (paintingIndicator == null) {
        break missingId;
      }

      id = R.id.touch_indicator;
      View touchIndicator = ViewBindings.findChildViewById(rootView, id);
      if (touchIndicator == null) {
        break missingId;
      }

      id = R.id.v_gesture;
      View vGesture = ViewBindings.findChildViewById(rootView, id);
      if (vGesture == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new PageEditGestureReshapeViewBinding((RelativeLayout) rootView, magnifierFrameRect,
          paintingIndicator, touchIndicator, vGesture);
    }
    // Converts the numeric id into its resource name for the error message; an id the resources
    // cannot resolve throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported through NullChecks.throwNullPointer; if that returns, null reaches callers despite the
    // NonNull mark.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
