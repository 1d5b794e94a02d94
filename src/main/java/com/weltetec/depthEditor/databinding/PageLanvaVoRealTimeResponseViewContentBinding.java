/*
 * Binds a RelativeLayout-rooted view tree and exposes three required descendants as final fields,
 * so callers skip their own lookups. Both inflate overloads create the tree and hand its root to
 * bind, which can also be called directly on an already inflated root. bind finds the children in
 * a fixed order and constructs the binding only after all three are found, so every field of a
 * returned instance is non-null.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.vavcomposition.serialframes.SerialFramesView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageLanvaVoRealTimeResponseViewContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout responseViewContainer;

  @NonNull
  public final SerialFramesView serialFrameView;

  @NonNull
  public final AppUIMediumTextView tvTip;

  private PageLanvaVoRealTimeResponseViewContentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout responseViewContainer, @NonNull SerialFramesView serialFrameView,
      @NonNull AppUIMediumTextView tvTip) {
    this.rootView = rootView;
    this.responseViewContainer = responseViewContainer;
    this.serialFrameView = serialFrameView;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageLanvaVoRealTimeResponseViewContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageLanvaVoRealTimeResponseViewContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. The addView below does the
    // attaching, and it throws a NullPointerException if attachToParent is true while parent is
    // null.
    View root = inflater.inflate(R.layout.page_region_fix_real_time_response_view_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageLanvaVoRealTimeResponseViewContentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the first missing view. For
    // example, if the container is found but serial_frame_view is absent, tv_tip is never searched
    // and the message uses serial_frame_view.
    missingId: {
      id = R.id.response_view_container;
      RelativeLayout responseViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (responseViewContainer == null) {
        break missingId;
      }

      id = R.id.serial_frame_view;
      SerialFramesView serialFrameView = ViewBindings.findChildViewById(rootView, id);
      if (serialFrameView == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppUIMediumTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws ClassCastException.
      return new PageLanvaVoRealTimeResponseViewContentBinding((RelativeLayout) rootView,
          responseViewContainer, serialFrameView, tvTip);
    }
    // Turns the numeric id into its resource name for the message passed to
    // NullChecks.throwNullPointer.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
