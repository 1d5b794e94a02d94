/*
 * Holds typed references to the views of the layout_camera_top_first_more_feature_view layout. The
 * inflate overloads build that tree and hand its root to bind. bind finds the ten required
 * children by id before the private constructor stores them. With only bind able to build an
 * instance, every field of a binding refers to a child of its root.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCameraTopFirstMoreFeatureViewBinding implements ViewBinding {
  /**
   * Private and read through getRoot; bind supplies it by casting the root view.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout clContainer;

  public final ConstraintLayout clTopPanelBaseFeature;

  public final ImageView ivAssistant;

  public final ImageView ivGrid;

  public final ImageView ivQuickStart;

  public final ImageView ivSetting;

  public final ImageView ivSize;

  public final ImageView ivTimer;

  public final AppUIRegularTextView tvAssistantTitle;

  public final AppUIRegularTextView tvTimerTitle;

  /**
   * Parameter order matches field order and the argument list in bind. Six ImageView parameters
   * sit side by side, so keep positions aligned when adding or removing one.
   */
  private LayoutCameraTopFirstMoreFeatureViewBinding(ConstraintLayout rootView,
      ConstraintLayout clContainer, ConstraintLayout clTopPanelBaseFeature,
      ImageView ivAssistant, ImageView ivGrid, ImageView ivQuickStart,
      ImageView ivSetting, ImageView ivSize, ImageView ivTimer,
      AppUIRegularTextView tvAssistantTitle, AppUIRegularTextView tvTimerTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clTopPanelBaseFeature = clTopPanelBaseFeature;
    this.ivAssistant = ivAssistant;
    this.ivGrid = ivGrid;
    this.ivQuickStart = ivQuickStart;
    this.ivSetting = ivSetting;
    this.ivSize = ivSize;
    this.ivTimer = ivTimer;
    this.tvAssistantTitle = tvAssistantTitle;
    this.tvTimerTitle = tvTimerTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutCameraTopFirstMoreFeatureViewBinding inflate(LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  public static LayoutCameraTopFirstMoreFeatureViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. Attaching is done once by addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_camera_top_first_more_feature_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutCameraTopFirstMoreFeatureViewBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Ten lookups run in order, starting with cl_container and ending with tv_timer_title; none of
    // them is for a vTouch view. The first null result breaks out of the block with id still set
    // to the id that failed.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_top_panel_base_feature;
      ConstraintLayout clTopPanelBaseFeature = ViewBindings.findChildViewById(rootView, id);
      if (clTopPanelBaseFeature == null) {
        break missingId;
      }

      id = R.id.iv_assistant;
      ImageView ivAssistant = ViewBindings.findChildViewById(rootView, id);
      if (ivAssistant == null) {
        break missingId;
      }

      id = R.id.iv_grid;
      ImageView ivGrid = ViewBindings.findChildViewById(rootView, id);
      if (ivGrid == null) {
        break missingId;
      }

      id = R.id.iv_quick_start;
      ImageView ivQuickStart = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickStart == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_size;
      ImageView ivSize = ViewBindings.findChildViewById(rootView, id);
      if (ivSize == null) {
        break missingId;
      }

      id = R.id.iv_timer;
      ImageView ivTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivTimer == null) {
        break missingId;
      }

      id = R.id.tv_assistant_title;
      AppUIRegularTextView tvAssistantTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantTitle == null) {
        break missingId;
      }

      id = R.id.tv_timer_title;
      AppUIRegularTextView tvTimerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root must be a ConstraintLayout, or this
      // cast throws a ClassCastException.
      return new LayoutCameraTopFirstMoreFeatureViewBinding((ConstraintLayout) rootView, clContainer,
          clTopPanelBaseFeature, ivAssistant, ivGrid, ivQuickStart, ivSetting, ivSize, ivTimer,
          tvAssistantTitle, tvTimerTitle);
    }
    // For example, if iv_grid is absent, the lookups for cl_container, cl_top_panel_base_feature
    // and iv_assistant have already succeeded. The break then leaves id at R.id.iv_grid, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
