/*
 * Wraps the detect_tip_view layout, which has no child views bound by id, so the binding holds
 * only its root RelativeLayout and bind performs no lookups.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;

public final class DetectTipViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private DetectTipViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetectTipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetectTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot passed as false, parent only provides layout params; the view joins parent
    // through addView only when attachToParent is set.
    View root = inflater.inflate(R.layout.detect_tip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetectTipViewBinding bind(@NonNull View rootView) {
    // A null root is handed to NullChecks.throwNullPointer as "rootView" and null is returned before the cast is
    // reached.
    if (rootView == null) {
      NullChecks.throwNullPointer("rootView");
      return null;
    }

    // Any root that is not a RelativeLayout fails this cast with ClassCastException.
    return new DetectTipViewBinding((RelativeLayout) rootView);
  }
}
