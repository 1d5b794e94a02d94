/*
 * Binds a camera guide tip layout, exposing its root ConstraintLayout, a guideline, a tips row and
 * a regular-weight text view as final fields. Both inflate overloads end in bind, which looks up
 * the three children in declaration order. The binding is built only when all three are present;
 * otherwise the first missing id is reported by name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayTipDalleViaView1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a layout helper, but it is looked up and held like any other child view.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final AppUIRegularTextView tvTip;

  private PageCameraOverlayTipDalleViaView1Binding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline1, @NonNull LinearLayout llTips,
      @NonNull AppUIRegularTextView tvTip) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.llTips = llTips;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraOverlayTipDalleViaView1Binding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent and false leave the root without parent layout params and detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayTipDalleViaView1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource inflated is page_camera_overlay_tip_camera_guide_view_1, so searching for a
    // layout named after this class will not find it.
    View root = inflater.inflate(R.layout.page_camera_overlay_tip_camera_guide_view_1, parent, false);
    // The inflater does not attach the view itself, so parent must be non-null when attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraOverlayTipDalleViaView1Binding bind(@NonNull View rootView) {
    // Declared before the labeled block so that a break leaves it holding the id that failed.
    int id;
    missingId: {
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      // Checked last, so a missing tv_tip is reported only after guideline1 and ll_tips were both
      // found.
      id = R.id.tv_tip;
      AppUIRegularTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new PageCameraOverlayTipDalleViaView1Binding((ConstraintLayout) rootView, guideline1,
          llTips, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
