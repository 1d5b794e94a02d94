/*
 * Binds the page_edit_tune_selnetro_detect_loading_view layout, whose RelativeLayout root holds a
 * PAGView from org.libpag and another RelativeLayout, rlContainer. inflate passes the root to
 * bind. bind looks up pagView and then rlContainer, and builds the holder only when both exist.
 * Otherwise it reports the first missing id through NullChecks.throwNullPointer.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import org.libpag.PAGView;

public final class PageEditTuneSelnetroDetectLoadingViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PAGView pagView;

  /**
   * This is a separate view from rootView. bind finds it by id among the root's descendants, so a
   * root that itself has id rlContainer does not satisfy the lookup.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  private PageEditTuneSelnetroDetectLoadingViewBinding(@NonNull RelativeLayout rootView,
      @NonNull PAGView pagView, @NonNull RelativeLayout rlContainer) {
    this.rootView = rootView;
    this.pagView = pagView;
    this.rlContainer = rlContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditTuneSelnetroDetectLoadingViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditTuneSelnetroDetectLoadingViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_edit_tune_selnetro_detect_loading_view, parent, false);
    // Attaching is done here rather than by the inflater, so parent must be non-null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditTuneSelnetroDetectLoadingViewBinding bind(@NonNull View rootView) {
    // Breaks out to the error report as soon as a required view is missing.
    int id;
    missingId: {
      // These ids use camelCase resource names, so error messages end in :id/pagView or
      // :id/rlContainer. If both are absent, pagView is the one reported.
      id = R.id.pagView;
      PAGView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      id = R.id.rlContainer;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, and this is checked only after both lookups succeed.
      return new PageEditTuneSelnetroDetectLoadingViewBinding((RelativeLayout) rootView, pagView,
          rlContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Only reached if NullChecks.throwNullPointer returns, so null can come back despite the NonNull annotation.
    return null;
  }
}
