/*
 * Binds the threedimen_dialog_loading_view layout, whose FrameLayout root is the only view held;
 * bind does no child lookups and just wraps the root.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;

/** @noinspection all */
public final class ThreedimenDialogLoadingViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ThreedimenDialogLoadingViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ThreedimenDialogLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ThreedimenDialogLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; when attachToParent is true, the next step adds the root to parent.
    View root = inflater.inflate(R.layout.threedimen_dialog_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ThreedimenDialogLoadingViewBinding bind(@NonNull View rootView) {
    // Null is checked here explicitly, as there is no child lookup to fail on; if
    // NullChecks.throwNullPointer returns, bind returns null.
    if (rootView == null) {
      NullChecks.throwNullPointer("rootView");
      return null;
    }

    // A root of a class other than FrameLayout throws ClassCastException on this cast.
    return new ThreedimenDialogLoadingViewBinding((FrameLayout) rootView);
  }
}
