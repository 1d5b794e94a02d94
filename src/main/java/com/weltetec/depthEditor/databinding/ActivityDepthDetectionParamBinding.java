/*
 * Binds the depth detection parameter screen, whose layout places four EditText fields and four
 * TextView fields under a LinearLayout root. inflate loads the layout from the imported R and
 * passes its root to bind. bind looks up the eight views by id, in the same order as the fields,
 * and builds the binding only when every one is present. The binding only holds references: it
 * reads and parses none of the text, so any reading of the fields as numbers happens elsewhere.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

/**
 * Instances come only from bind, so every public field is non-null once a caller holds one.
 */
public final class ActivityDepthDetectionParamBinding implements ViewBinding {
  /**
   * The root that bind receives, cast to LinearLayout; a root of another type fails that cast with
   * a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds whatever text the user typed; the binding neither validates nor converts it.
   */
  @NonNull
  public final EditText etDepthGp10DetectorInputMaxEdgeSize;

  @NonNull
  public final EditText etDepthGp13DetectorOutputDepthImageAreaSize;

  @NonNull
  public final EditText etExportResolution;

  @NonNull
  public final EditText etGp13DepthDetectorInnerProcessEdgeSize;

  /**
   * Plain TextView, unlike the typed text views in the other bindings of this package, so the
   * layout must declare a TextView or a subclass under this id.
   */
  @NonNull
  public final TextView tvExportResolution;

  @NonNull
  public final TextView tvGp13LabelDepthDetectorInnerProcessEdgeSize;

  @NonNull
  public final TextView tvLabelGp10DepthDetectorInputMaxEdgeSize;

  @NonNull
  public final TextView tvLabelGp13DepthDetectorOutputDepthImageAreaSize;

  /**
   * Stores the found views unchecked; keeping it private makes bind the only caller, and bind
   * passes it only non-null views.
   */
  private ActivityDepthDetectionParamBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etDepthGp10DetectorInputMaxEdgeSize,
      @NonNull EditText etDepthGp13DetectorOutputDepthImageAreaSize,
      @NonNull EditText etExportResolution,
      @NonNull EditText etGp13DepthDetectorInnerProcessEdgeSize,
      @NonNull TextView tvExportResolution,
      @NonNull TextView tvGp13LabelDepthDetectorInnerProcessEdgeSize,
      @NonNull TextView tvLabelGp10DepthDetectorInputMaxEdgeSize,
      @NonNull TextView tvLabelGp13DepthDetectorOutputDepthImageAreaSize) {
    this.rootView = rootView;
    this.etDepthGp10DetectorInputMaxEdgeSize = etDepthGp10DetectorInputMaxEdgeSize;
    this.etDepthGp13DetectorOutputDepthImageAreaSize = etDepthGp13DetectorOutputDepthImageAreaSize;
    this.etExportResolution = etExportResolution;
    this.etGp13DepthDetectorInnerProcessEdgeSize = etGp13DepthDetectorInnerProcessEdgeSize;
    this.tvExportResolution = tvExportResolution;
    this.tvGp13LabelDepthDetectorInnerProcessEdgeSize = tvGp13LabelDepthDetectorInnerProcessEdgeSize;
    this.tvLabelGp10DepthDetectorInputMaxEdgeSize = tvLabelGp10DepthDetectorInputMaxEdgeSize;
    this.tvLabelGp13DepthDetectorOutputDepthImageAreaSize = tvLabelGp13DepthDetectorOutputDepthImageAreaSize;
  }

  /**
   * Returns the LinearLayout given to bind, typed so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attaching off, leaving the root without container layout params
   * for the caller to place.
   */
  @NonNull
  public static ActivityDepthDetectionParamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so the parent only supplies layout params for the root; addView
   * attaches it when attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static ActivityDepthDetectionParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_depth_detection_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDepthDetectionParamBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup first writes its id to id, so after a break id names exactly the view that was
    // missing. For example, if et_export_resolution is absent, the two edit fields found before it
    // are discarded and the message names et_export_resolution.
    missingId: {
      id = R.id.et_depth_gp_1_0_detector_input_max_edge_size;
      EditText etDepthGp10DetectorInputMaxEdgeSize = ViewBindings.findChildViewById(rootView, id);
      if (etDepthGp10DetectorInputMaxEdgeSize == null) {
        break missingId;
      }

      id = R.id.et_depth_gp_1_3_detector_output_depth_image_area_size;
      EditText etDepthGp13DetectorOutputDepthImageAreaSize = ViewBindings.findChildViewById(rootView, id);
      if (etDepthGp13DetectorOutputDepthImageAreaSize == null) {
        break missingId;
      }

      id = R.id.et_export_resolution;
      EditText etExportResolution = ViewBindings.findChildViewById(rootView, id);
      if (etExportResolution == null) {
        break missingId;
      }

      id = R.id.et_gp_1_3_depth_detector_inner_process_edge_size;
      EditText etGp13DepthDetectorInnerProcessEdgeSize = ViewBindings.findChildViewById(rootView, id);
      if (etGp13DepthDetectorInnerProcessEdgeSize == null) {
        break missingId;
      }

      id = R.id.tv_export_resolution;
      TextView tvExportResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvExportResolution == null) {
        break missingId;
      }

      id = R.id.tv_gp_1_3_label_depth_detector_inner_process_edge_size;
      TextView tvGp13LabelDepthDetectorInnerProcessEdgeSize = ViewBindings.findChildViewById(rootView, id);
      if (tvGp13LabelDepthDetectorInnerProcessEdgeSize == null) {
        break missingId;
      }

      id = R.id.tv_label_gp_1_0_depth_detector_input_max_edge_size;
      TextView tvLabelGp10DepthDetectorInputMaxEdgeSize = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelGp10DepthDetectorInputMaxEdgeSize == null) {
        break missingId;
      }

      id = R.id.tv_label_gp_1_3_depth_detector_output_depth_image_area_size;
      TextView tvLabelGp13DepthDetectorOutputDepthImageAreaSize = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelGp13DepthDetectorOutputDepthImageAreaSize == null) {
        break missingId;
      }

      return new ActivityDepthDetectionParamBinding((LinearLayout) rootView,
          etDepthGp10DetectorInputMaxEdgeSize, etDepthGp13DetectorOutputDepthImageAreaSize,
          etExportResolution, etGp13DepthDetectorInnerProcessEdgeSize, tvExportResolution,
          tvGp13LabelDepthDetectorInnerProcessEdgeSize, tvLabelGp10DepthDetectorInputMaxEdgeSize,
          tvLabelGp13DepthDetectorOutputDepthImageAreaSize);
    }
    // getResourceName gives the id's package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // The method must end in a return; null reaches a caller only if the reporting call above
    // returns normally.
    return null;
  }
}
