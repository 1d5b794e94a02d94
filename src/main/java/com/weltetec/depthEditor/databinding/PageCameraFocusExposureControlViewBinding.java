/*
 * Maps the focus and exposure control layout onto an icon image view and two line views under a
 * ConstraintLayout root. inflate creates the tree and passes it to bind. bind finds the three
 * children in order and fails on the first absent one.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraFocusExposureControlViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivShotLightIcon;

  /**
   * vBottomLine and vTopLine are plain Views, so any view class carrying v_bottom_line or
   * v_top_line is accepted.
   */
  public final View vBottomLine;

  public final View vTopLine;

  private PageCameraFocusExposureControlViewBinding(ConstraintLayout rootView,
      ImageView ivShotLightIcon, View vBottomLine, View vTopLine) {
    this.rootView = rootView;
    this.ivShotLightIcon = ivShotLightIcon;
    this.vBottomLine = vBottomLine;
    this.vTopLine = vTopLine;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageCameraFocusExposureControlViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageCameraFocusExposureControlViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params at inflation. Attachment is done afterwards by addView,
    // so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.page_camera_focus_exposure_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageCameraFocusExposureControlViewBinding bind(View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // The order is iv_shot_light_icon, v_bottom_line, v_top_line. If the icon is missing, neither
    // line is looked up, and the icon's id is what gets reported.
    missingId: {
      id = R.id.iv_shot_light_icon;
      ImageView ivShotLightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShotLightIcon == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      id = R.id.v_top_line;
      View vTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopLine == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for any other root type, even after
      // all three children were found.
      return new PageCameraFocusExposureControlViewBinding((ConstraintLayout) rootView,
          ivShotLightIcon, vBottomLine, vTopLine);
    }
    // id identifies the failed lookup, and getResourceName converts it into the readable name used
    // in the message for NullChecks.throwNullPointer.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
