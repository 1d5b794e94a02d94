/*
 * Binds the focus-demo screen's layout to typed fields so callers can reach its controls without
 * looking them up again. A caller either inflates the layout through one of the inflate overloads,
 * which both end in bind, or passes an already-inflated root straight to bind. bind looks up each
 * required child in a fixed order and builds the binding only when every lookup succeeds. The
 * first missing view stops the search and is reported by its resource name. The fields are final,
 * so one binding stays tied to the one view tree it was built from.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Holds one reference per required view: twenty-two SeekBars, twelve TextViews, one RelativeLayout
 * and one ScrollView, plus the root.
 */
public final class ActivityFocusDemoBinding implements ViewBinding {
  /**
   * Unlike the public child fields, the root is private and is reached only through getRoot.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout rlSf;

  public final SeekBar sbBilinear;

  public final SeekBar sbBlurRadius;

  public final SeekBar sbDistortion;

  public final SeekBar sbErosion;

  public final SeekBar sbField;

  public final SeekBar sbFocus;

  public final SeekBar sbGamma1;

  public final SeekBar sbGamma2;

  public final SeekBar sbHighlight;

  public final SeekBar sbIntensity;

  public final SeekBar sbOffRadiate;

  public final SeekBar sbOffRotate;

  public final SeekBar sbPerformance;

  public final SeekBar sbResolution;

  public final SeekBar sbRotate;

  public final SeekBar sbShapeEdge;

  public final SeekBar sbShapeStar;

  public final SeekBar sbSlice;

  public final SeekBar sbSmoothing;

  public final SeekBar sbSqueeze;

  public final SeekBar sbXTransverse;

  public final SeekBar sbYTransverse;

  public final ScrollView scrollView;

  public final TextView tvBlurRadius;

  public final TextView tvCpuLevel;

  public final TextView tvCpuName;

  public final TextView tvExport;

  public final TextView tvExportTime;

  public final TextView tvFocus;

  public final TextView tvImport;

  public final TextView tvPerformance;

  public final TextView tvRenderTime;

  public final TextView tvResolution;

  public final TextView tvSlice;

  public final TextView tvTest;

  /**
   * Private, so instances come only from bind, and each argument is already non-null when it
   * arrives.
   */
  private ActivityFocusDemoBinding(RelativeLayout rootView, RelativeLayout rlSf,
      SeekBar sbBilinear, SeekBar sbBlurRadius, SeekBar sbDistortion,
      SeekBar sbErosion, SeekBar sbField, SeekBar sbFocus,
      SeekBar sbGamma1, SeekBar sbGamma2, SeekBar sbHighlight,
      SeekBar sbIntensity, SeekBar sbOffRadiate, SeekBar sbOffRotate,
      SeekBar sbPerformance, SeekBar sbResolution, SeekBar sbRotate,
      SeekBar sbShapeEdge, SeekBar sbShapeStar, SeekBar sbSlice,
      SeekBar sbSmoothing, SeekBar sbSqueeze, SeekBar sbXTransverse,
      SeekBar sbYTransverse, ScrollView scrollView,
      TextView tvBlurRadius, TextView tvCpuLevel, TextView tvCpuName,
      TextView tvExport, TextView tvExportTime, TextView tvFocus,
      TextView tvImport, TextView tvPerformance, TextView tvRenderTime,
      TextView tvResolution, TextView tvSlice, TextView tvTest) {
    // Only stores the references; no view state is read or changed here.
    this.rootView = rootView;
    this.rlSf = rlSf;
    this.sbBilinear = sbBilinear;
    this.sbBlurRadius = sbBlurRadius;
    this.sbDistortion = sbDistortion;
    this.sbErosion = sbErosion;
    this.sbField = sbField;
    this.sbFocus = sbFocus;
    this.sbGamma1 = sbGamma1;
    this.sbGamma2 = sbGamma2;
    this.sbHighlight = sbHighlight;
    this.sbIntensity = sbIntensity;
    this.sbOffRadiate = sbOffRadiate;
    this.sbOffRotate = sbOffRotate;
    this.sbPerformance = sbPerformance;
    this.sbResolution = sbResolution;
    this.sbRotate = sbRotate;
    this.sbShapeEdge = sbShapeEdge;
    this.sbShapeStar = sbShapeStar;
    this.sbSlice = sbSlice;
    this.sbSmoothing = sbSmoothing;
    this.sbSqueeze = sbSqueeze;
    this.sbXTransverse = sbXTransverse;
    this.sbYTransverse = sbYTransverse;
    this.scrollView = scrollView;
    this.tvBlurRadius = tvBlurRadius;
    this.tvCpuLevel = tvCpuLevel;
    this.tvCpuName = tvCpuName;
    this.tvExport = tvExport;
    this.tvExportTime = tvExportTime;
    this.tvFocus = tvFocus;
    this.tvImport = tvImport;
    this.tvPerformance = tvPerformance;
    this.tvRenderTime = tvRenderTime;
    this.tvResolution = tvResolution;
    this.tvSlice = tvSlice;
    this.tvTest = tvTest;
  }

  /**
   * Returns the same view that was passed to bind, typed as RelativeLayout.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent to build LayoutParams from, so the root's layout_
   * attributes are not applied and the root comes back detached.
   */
  public static ActivityFocusDemoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFocusDemoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. Passing parent still lets the inflater build
    // LayoutParams of the parent's type, and the explicit addView below does the attaching. This
    // way bind always receives the layout's own root, not the parent that an attaching inflate
    // call would return.
    View root = inflater.inflate(R.layout.activity_focus_demo, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child by id and builds the binding only if all of them are found. Any
   * failed lookup breaks out of the labeled block and skips the constructor call.
   */
  public static ActivityFocusDemoBinding bind(View rootView) {
    int id;
    // id is assigned just before each lookup, so after a break it names the first missing view,
    // and the views after it are never searched. For example, if the layout lacks sb_focus, the
    // six lookups from rl_sf through sb_field succeed, id holds R.id.sb_focus, and control leaves
    // the block at that check.
    missingId: {
      id = R.id.rl_sf;
      // findChildViewById searches the views below rootView, not rootView itself. The cast assumes
      // this id is on a RelativeLayout and throws ClassCastException for any other view type,
      // without taking the missing-view path.
      RelativeLayout rlSf = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSf == null) {
        break missingId;
      }

      id = R.id.sb_bilinear;
      SeekBar sbBilinear = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbBilinear == null) {
        break missingId;
      }

      id = R.id.sb_blur_radius;
      SeekBar sbBlurRadius = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbBlurRadius == null) {
        break missingId;
      }

      id = R.id.sb_distortion;
      SeekBar sbDistortion = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbDistortion == null) {
        break missingId;
      }

      id = R.id.sb_erosion;
      SeekBar sbErosion = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbErosion == null) {
        break missingId;
      }

      id = R.id.sb_field;
      SeekBar sbField = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbField == null) {
        break missingId;
      }

      id = R.id.sb_focus;
      SeekBar sbFocus = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbFocus == null) {
        break missingId;
      }

      id = R.id.sb_gamma1;
      SeekBar sbGamma1 = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbGamma1 == null) {
        break missingId;
      }

      id = R.id.sb_gamma2;
      SeekBar sbGamma2 = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbGamma2 == null) {
        break missingId;
      }

      id = R.id.sb_highlight;
      SeekBar sbHighlight = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbHighlight == null) {
        break missingId;
      }

      id = R.id.sb_intensity;
      SeekBar sbIntensity = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbIntensity == null) {
        break missingId;
      }

      id = R.id.sb_offRadiate;
      SeekBar sbOffRadiate = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbOffRadiate == null) {
        break missingId;
      }

      id = R.id.sb_offRotate;
      SeekBar sbOffRotate = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbOffRotate == null) {
        break missingId;
      }

      id = R.id.sb_performance;
      SeekBar sbPerformance = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbPerformance == null) {
        break missingId;
      }

      id = R.id.sb_resolution;
      SeekBar sbResolution = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbResolution == null) {
        break missingId;
      }

      id = R.id.sb_rotate;
      SeekBar sbRotate = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbRotate == null) {
        break missingId;
      }

      id = R.id.sb_shapeEdge;
      SeekBar sbShapeEdge = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbShapeEdge == null) {
        break missingId;
      }

      id = R.id.sb_shapeStar;
      SeekBar sbShapeStar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbShapeStar == null) {
        break missingId;
      }

      id = R.id.sb_slice;
      SeekBar sbSlice = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbSlice == null) {
        break missingId;
      }

      id = R.id.sb_smoothing;
      SeekBar sbSmoothing = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbSmoothing == null) {
        break missingId;
      }

      id = R.id.sb_squeeze;
      SeekBar sbSqueeze = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbSqueeze == null) {
        break missingId;
      }

      id = R.id.sb_xTransverse;
      SeekBar sbXTransverse = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbXTransverse == null) {
        break missingId;
      }

      id = R.id.sb_yTransverse;
      SeekBar sbYTransverse = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbYTransverse == null) {
        break missingId;
      }

      // This id comes from the LitePal library's resources, not the app's.
      id = org.litepal.R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_blur_radius;
      TextView tvBlurRadius = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBlurRadius == null) {
        break missingId;
      }

      id = R.id.tv_cpu_level;
      TextView tvCpuLevel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCpuLevel == null) {
        break missingId;
      }

      id = R.id.tv_cpu_name;
      TextView tvCpuName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCpuName == null) {
        break missingId;
      }

      id = R.id.tv_export;
      TextView tvExport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      id = R.id.tv_export_time;
      TextView tvExportTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExportTime == null) {
        break missingId;
      }

      id = R.id.tv_focus;
      TextView tvFocus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFocus == null) {
        break missingId;
      }

      id = R.id.tv_import;
      TextView tvImport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvImport == null) {
        break missingId;
      }

      id = R.id.tv_performance;
      TextView tvPerformance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPerformance == null) {
        break missingId;
      }

      id = R.id.tv_render_time;
      TextView tvRenderTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRenderTime == null) {
        break missingId;
      }

      id = R.id.tv_resolution;
      TextView tvResolution = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      id = R.id.tv_slice;
      TextView tvSlice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSlice == null) {
        break missingId;
      }

      id = R.id.tv_test;
      TextView tvTest = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      // Reached only after all thirty-six lookups have passed. The root cast also requires the
      // layout's top-level element to be a RelativeLayout.
      return new ActivityFocusDemoBinding((RelativeLayout) rootView, rlSf, sbBilinear,
          sbBlurRadius, sbDistortion, sbErosion, sbField, sbFocus, sbGamma1, sbGamma2, sbHighlight,
          sbIntensity, sbOffRadiate, sbOffRotate, sbPerformance, sbResolution, sbRotate, sbShapeEdge,
          sbShapeStar, sbSlice, sbSmoothing, sbSqueeze, sbXTransverse, sbYTransverse, scrollView,
          tvBlurRadius, tvCpuLevel, tvCpuName, tvExport, tvExportTime, tvFocus, tvImport,
          tvPerformance, tvRenderTime, tvResolution, tvSlice, tvTest);
    }
    // Turns the numeric id that failed into its full resource name from Resources.getResourceName,
    // so the message is readable. In the sb_focus example, the name ends in id/sb_focus.
    String missingId = rootView.getResources().getResourceName(id);
    // Reporting is left to NullChecks. If that call returns instead of throwing, bind returns
    // null, and the inflate overloads pass that null on to their callers.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
