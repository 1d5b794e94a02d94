/*
 * Binds the export progress layout: a ProgressBar, a medium-weight text view and a light-weight
 * tip text view under a ConstraintLayout root. Each inflate overload loads the layout and ends in
 * bind. bind finds the three children in a fixed order and builds an instance from them, or stops
 * at the first missing one and reports its ID.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditExportProgressViewContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppUIMediumTextView tvDebugExportTime;

  @NonNull
  public final AppUILightTextView tvExportingTip;

  private PageEditExportProgressViewContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull AppUIMediumTextView tvDebugExportTime,
      @NonNull AppUILightTextView tvExportingTip) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvDebugExportTime = tvDebugExportTime;
    this.tvExportingTip = tvExportingTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditExportProgressViewContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditExportProgressViewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root can be added with addView only when requested;
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.page_edit_export_progress_view_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditExportProgressViewContentBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in field order, and the first null ends the block. For example, a
    // missing tv_debug_export_time stops the block before tv_exporting_tip is looked up, so only
    // the first missing ID is ever reported.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_debug_export_time;
      AppUIMediumTextView tvDebugExportTime = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDebugExportTime == null) {
        break missingId;
      }

      id = R.id.tv_exporting_tip;
      AppUILightTextView tvExportingTip = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExportingTip == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, or a
      // ClassCastException is thrown.
      return new PageEditExportProgressViewContentBinding((ConstraintLayout) rootView, progressBar,
          tvDebugExportTime, tvExportingTip);
    }
    // The id left by the break becomes a package:type/entry name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Null is returned only if NullChecks.throwNullPointer does not throw.
    return null;
  }
}
