/*
 * Binds the page_camera_introduce_view layout: a ConstraintLayout root holding clIntroduce, a
 * plain gesture View and two ViewPagers. inflate builds the tree and passes its root to bind. bind
 * looks up the four children in field order and constructs the binding only when all of them are
 * present.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraIntroduceViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clIntroduce;

  @NonNull
  public final View vGesture;

  /**
   * Both pagers are returned as found. This binding sets no adapter or page listener on vpFilter
   * or vpPreset.
   */
  @NonNull
  public final ViewPager vpFilter;

  @NonNull
  public final ViewPager vpPreset;

  private PageCameraIntroduceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clIntroduce, @NonNull View vGesture, @NonNull ViewPager vpFilter,
      @NonNull ViewPager vpPreset) {
    this.rootView = rootView;
    this.clIntroduce = clIntroduce;
    this.vGesture = vGesture;
    this.vpFilter = vpFilter;
    this.vpPreset = vpPreset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageCameraIntroduceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so the returned tree is the inflated root. When
   * attachToParent is true the root is added here, which requires a non-null parent.
   */
  public static PageCameraIntroduceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_camera_introduce_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up cl_introduce, v_gesture, vp_filter and vp_preset in that order. With vp_filter
   * missing, for example, vp_preset is never checked and the message names vp_filter. rootView
   * must be a ConstraintLayout, or the cast at the return throws ClassCastException.
   */
  public static PageCameraIntroduceViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_introduce;
      ConstraintLayout clIntroduce = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clIntroduce == null) {
        break missingId;
      }

      id = R.id.v_gesture;
      View vGesture = ViewBindings.findChildViewById(rootView, id);
      if (vGesture == null) {
        break missingId;
      }

      id = R.id.vp_filter;
      ViewPager vpFilter = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vpFilter == null) {
        break missingId;
      }

      id = R.id.vp_preset;
      ViewPager vpPreset = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vpPreset == null) {
        break missingId;
      }

      return new PageCameraIntroduceViewBinding((ConstraintLayout) rootView, clIntroduce, vGesture,
          vpFilter, vpPreset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This resolves the id of the view that was not found into its resource name for the message.
    // The method returns null if NullChecks.throwNullPointer returns normally.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
