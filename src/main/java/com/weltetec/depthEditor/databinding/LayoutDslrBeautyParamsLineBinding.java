/*
 * Binds the layout_dslr_beauty_params_line layout, which exposes no child views, so the binding
 * holds only its root. inflate inflates the layout, optionally attaches it, and hands the root to
 * bind.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;

public final class LayoutDslrBeautyParamsLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutDslrBeautyParamsLineBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDslrBeautyParamsLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDslrBeautyParamsLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout root. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dslr_beauty_params_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDslrBeautyParamsLineBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this null check is the only test bind makes before the cast.
    if (rootView == null) {
      NullChecks.throwNullPointer("rootView");
      return null;
    }

    // The cast throws ClassCastException when the root is not a ConstraintLayout.
    return new LayoutDslrBeautyParamsLineBinding((ConstraintLayout) rootView);
  }
}
