/*
 * Binds the three required child views of the fragment_dslr_overlay_area layout to final fields:
 * two ConstraintLayouts and a Guideline. inflate creates the views and passes the root to bind,
 * which checks the ids in order and builds the binding only when all three are found. Otherwise
 * the first missing id's resource name goes into the failure message.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The private constructor leaves bind as the only path to an instance.
 */
public final class FragmentDslrOverlayAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFlashAdjust;

  @NonNull
  public final ConstraintLayout clNormalView;

  @NonNull
  public final Guideline guidelineTopArea;

  private FragmentDslrOverlayAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFlashAdjust, @NonNull ConstraintLayout clNormalView,
      @NonNull Guideline guidelineTopArea) {
    this.rootView = rootView;
    this.clFlashAdjust = clFlashAdjust;
    this.clNormalView = clNormalView;
    this.guidelineTopArea = guidelineTopArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDslrOverlayAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDslrOverlayAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than parent; attaching is
    // done below when requested.
    View root = inflater.inflate(R.layout.fragment_dslr_overlay_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDslrOverlayAreaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_flash_adjust;
      // The lookup returns null when no descendant has the id, and a view of another class fails
      // the assignment with ClassCastException.
      ConstraintLayout clFlashAdjust = ViewBindings.findChildViewById(rootView, id);
      if (clFlashAdjust == null) {
        break missingId;
      }

      id = R.id.cl_normal_view;
      ConstraintLayout clNormalView = ViewBindings.findChildViewById(rootView, id);
      if (clNormalView == null) {
        break missingId;
      }

      id = R.id.guideline_top_area;
      Guideline guidelineTopArea = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTopArea == null) {
        break missingId;
      }

      // The top-level view of the layout must itself be a ConstraintLayout for this cast to pass.
      return new FragmentDslrOverlayAreaBinding((ConstraintLayout) rootView, clFlashAdjust,
          clNormalView, guidelineTopArea);
    }
    // For example, with guideline_top_area absent, id still holds R.id.guideline_top_area and its
    // full resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
