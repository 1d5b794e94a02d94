/*
 * Wraps the FrameLayout root of the activity_region_fix layout in a ViewBinding. Both inflate
 * overloads end in bind. bind only checks for null and casts, because this binding holds no child
 * views.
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

public final class ActivityLanvaVoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityLanvaVoBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanvaVoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanvaVoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_region_fix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanvaVoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      NullChecks.throwNullPointer("rootView");
      return null;
    }

    // The cast throws ClassCastException if the given view is not a FrameLayout, so bind only
    // suits roots of that type.
    return new ActivityLanvaVoBinding((FrameLayout) rootView);
  }
}
