/*
 * Binds a layout whose root is itself a FreeForALimitedTimeView, so the binding holds only that
 * root, exposes no child fields, and needs no id lookups.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.home.freeForALimitedTime.FreeForALimitedTimeView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;

public final class ActivityFreeForAlimitedTimeBinding implements ViewBinding {
  private final FreeForALimitedTimeView rootView;

  private ActivityFreeForAlimitedTimeBinding(FreeForALimitedTimeView rootView) {
    this.rootView = rootView;
  }

  @Override
  public FreeForALimitedTimeView getRoot() {
    return rootView;
  }

  public static ActivityFreeForAlimitedTimeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFreeForAlimitedTimeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_free_for_alimited_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind only rejects a null root and casts it. The cast throws ClassCastException if the root is
   * any other view type.
   */
  public static ActivityFreeForAlimitedTimeBinding bind(View rootView) {
    if (rootView != null) {
      return new ActivityFreeForAlimitedTimeBinding((FreeForALimitedTimeView) rootView);
    }
    // Reached only for a null rootView. If NullChecks returns normally, the caller gets null.
    NullChecks.throwNullPointer("rootView");
    return null;
  }
}
