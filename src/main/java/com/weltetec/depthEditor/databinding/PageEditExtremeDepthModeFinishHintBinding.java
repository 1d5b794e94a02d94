/*
 * Binds the extreme depth mode finish hint layout, whose only required child is a regular-weight
 * OK text view. inflate loads the layout and passes its root to bind. bind either returns an
 * instance holding the root and that text view, or reports the missing ID.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditExtremeDepthModeFinishHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppUIRegularTextView tvOk;

  private PageEditExtremeDepthModeFinishHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppUIRegularTextView tvOk) {
    this.rootView = rootView;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditExtremeDepthModeFinishHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditExtremeDepthModeFinishHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; the root is attached with addView only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.page_edit_extreme_depth_mode_finish_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditExtremeDepthModeFinishHintBinding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup, so any break always leaves id equal to R.id.tv_ok.
    missingId: {
      id = R.id.tv_ok;
      AppUIRegularTextView tvOk = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a different root element in the layout throws
      // ClassCastException here.
      return new PageEditExtremeDepthModeFinishHintBinding((ConstraintLayout) rootView, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Returns null despite the NonNull mark if NullChecks.throwNullPointer returns normally.
    return null;
  }
}
