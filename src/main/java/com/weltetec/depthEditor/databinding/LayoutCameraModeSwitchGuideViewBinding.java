/*
 * Binds a layout with a ConstraintLayout root and four required descendants: a ConstraintLayout, a
 * Guideline, an image view and a plain View. Both inflate overloads inflate detached, optionally
 * attach to a parent, and call bind, which resolves the children by ID in declaration order. The
 * private constructor runs only after all four are found; otherwise the first missing child's
 * resource name is reported.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCameraModeSwitchGuideViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomPanel;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivCameraMode;

  /**
   * Typed as View, so any view class with this ID satisfies the lookup and no cast is needed.
   */
  @NonNull
  public final View vLine;

  private LayoutCameraModeSwitchGuideViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomPanel, @NonNull Guideline guideline,
      @NonNull ImageView ivCameraMode, @NonNull View vLine) {
    this.rootView = rootView;
    this.clBottomPanel = clBottomPanel;
    this.guideline = guideline;
    this.ivCameraMode = ivCameraMode;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutCameraModeSwitchGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutCameraModeSwitchGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_camera_mode_switch_guide_view, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutCameraModeSwitchGuideViewBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its ID for the error message.
    int id;
    missingId: {
      id = R.id.cl_bottom_panel;
      ConstraintLayout clBottomPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottomPanel == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The Guideline is looked up by ID like any other child, so the cast fails if the view with
      // this ID has another class.
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_camera_mode;
      ImageView ivCameraMode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCameraMode == null) {
        break missingId;
      }

      id = R.id.v_line;
      // No cast here, so only absence, not the wrong class, can make this step fail.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new LayoutCameraModeSwitchGuideViewBinding((ConstraintLayout) rootView, clBottomPanel,
          guideline, ivCameraMode, vLine);
    }
    // id holds the ID that failed; a missing iv_camera_mode gives a message naming iv_camera_mode,
    // and v_line is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
