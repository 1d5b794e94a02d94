/*
 * Binds a debug layout whose RelativeLayout root holds eight plain TextViews, exposing each one as
 * a public final field. inflate creates the tree and calls bind. bind checks the eight ids in
 * declaration order and builds the binding only if every lookup succeeds.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageHomeEditRenderDebugViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tv336;

  @NonNull
  public final TextView tv448;

  @NonNull
  public final TextView tv518;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMidas;

  @NonNull
  public final TextView tvSaveProject;

  @NonNull
  public final TextView tvUseAlgorithm;

  @NonNull
  public final TextView tvUseAnimate;

  /**
   * All eight views are typed as plain TextView, so any TextView subclass in the layout passes the
   * casts in bind.
   */
  private PageHomeEditRenderDebugViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tv336, @NonNull TextView tv448, @NonNull TextView tv518,
      @NonNull TextView tvCancel, @NonNull TextView tvMidas, @NonNull TextView tvSaveProject,
      @NonNull TextView tvUseAlgorithm, @NonNull TextView tvUseAnimate) {
    this.rootView = rootView;
    this.tv336 = tv336;
    this.tv448 = tv448;
    this.tv518 = tv518;
    this.tvCancel = tvCancel;
    this.tvMidas = tvMidas;
    this.tvSaveProject = tvSaveProject;
    this.tvUseAlgorithm = tvUseAlgorithm;
    this.tvUseAnimate = tvUseAnimate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomeEditRenderDebugViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no LayoutParams from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeEditRenderDebugViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root. When attachToParent
    // is true, addView attaches it afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.page_home_edit_render_debug_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHomeEditRenderDebugViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view leaves its id behind.
    int id;
    missingId: {
      // Checks run in the same order as the constructor parameters, so the first absent id in that
      // order is the one reported.
      id = R.id.tv_336;
      TextView tv336 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv336 == null) {
        break missingId;
      }

      id = R.id.tv_448;
      TextView tv448 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv448 == null) {
        break missingId;
      }

      id = R.id.tv_518;
      TextView tv518 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv518 == null) {
        break missingId;
      }

      // tvCancel takes its id from the com.prilaren.hpe R class, unlike the other views here.
      id = com.prilaren.hpe.R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_midas;
      TextView tvMidas = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMidas == null) {
        break missingId;
      }

      id = R.id.tv_save_project;
      TextView tvSaveProject = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSaveProject == null) {
        break missingId;
      }

      id = R.id.tv_use_algorithm;
      TextView tvUseAlgorithm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUseAlgorithm == null) {
        break missingId;
      }

      // tv_use_animate is reached only after the other seven were found. If it alone is absent, id
      // still holds R.id.tv_use_animate when the block exits, and the message names it.
      id = R.id.tv_use_animate;
      TextView tvUseAnimate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUseAnimate == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all eight children were found, so a root of
      // another type throws ClassCastException rather than the missing-view error.
      return new PageHomeEditRenderDebugViewBinding((RelativeLayout) rootView, tv336, tv448, tv518,
          tvCancel, tvMidas, tvSaveProject, tvUseAlgorithm, tvUseAnimate);
    }
    // The resource name has package:id/entry form, for example ending in :id/tv_midas when
    // tv_midas is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // This is reached only if NullChecks.throwNullPointer returns, which makes the @NonNull on bind false for that path.
    return null;
  }
}
