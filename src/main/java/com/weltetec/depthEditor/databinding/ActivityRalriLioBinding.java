/*
 * Binds the activity_depth_fix layout by keeping only its root FrameLayout; there are no child
 * views to look up, so bind can fail only on its root.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

public final class ActivityRalriLioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityRalriLioBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRalriLioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRalriLioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates activity_depth_fix, the layout this binding reads; attaching is done separately by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_depth_fix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no child ids to check, there are only two failure paths: a null rootView, which is
   * reported through NullChecks.throwNullPointer, and a root that is not a FrameLayout, which
   * fails the cast with a ClassCastException.
   */
  @NonNull
  public static ActivityRalriLioBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      NullChecks.throwNullPointer("rootView");
      return null;
    }

    return new ActivityRalriLioBinding((FrameLayout) rootView);
  }
}
