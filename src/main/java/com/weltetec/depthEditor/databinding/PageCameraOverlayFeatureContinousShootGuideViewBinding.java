/*
 * Gives typed access to a layout with a ConstraintLayout root that holds a LinearLayout indicator
 * row and a ViewPager2. Both inflate overloads end in bind, which looks the two children up in
 * order and builds the object only when both exist. Otherwise the first missing id is turned into
 * a named failure message.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayFeatureContinousShootGuideViewBinding implements ViewBinding {
  /**
   * Root cast to ConstraintLayout by bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llIndicator;

  /**
   * Filled from the view with id vp_continuous_shoot_guide; the field name is not derived from
   * that id, so renaming the field has no effect on the lookup.
   */
  @NonNull
  public final ViewPager2 vpDalnoTorGuide;

  /**
   * Private, so instances exist only after bind has checked both children.
   */
  private PageCameraOverlayFeatureContinousShootGuideViewBinding(
      @NonNull ConstraintLayout rootView, @NonNull LinearLayout llIndicator,
      @NonNull ViewPager2 vpDalnoTorGuide) {
    this.rootView = rootView;
    this.llIndicator = llIndicator;
    this.vpDalnoTorGuide = vpDalnoTorGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraOverlayFeatureContinousShootGuideViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayFeatureContinousShootGuideViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only provides layout params; the addView below
    // attaches the root when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.page_camera_overlay_feature_continous_shoot_guide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns null after reporting through NullChecks.throwNullPointer if either child is missing; the root must be a
   * ConstraintLayout or the cast fails.
   */
  @NonNull
  public static PageCameraOverlayFeatureContinousShootGuideViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    // Leaving this block through break skips construction and keeps id set to the child that was
    // not found.
    missingId: {
      id = R.id.ll_indicator;
      LinearLayout llIndicator = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      // The id read here differs from the field name it is stored in, so a search for the field
      // name will not find this layout id.
      id = R.id.vp_continuous_shoot_guide;
      ViewPager2 vpDalnoTorGuide = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpDalnoTorGuide == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root that is not a ConstraintLayout throws at
      // this cast.
      return new PageCameraOverlayFeatureContinousShootGuideViewBinding((ConstraintLayout) rootView,
          llIndicator, vpDalnoTorGuide);
    }
    // Maps the failing numeric id to its package:type/entry name for the message passed to
    // NullChecks.throwNullPointer.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
