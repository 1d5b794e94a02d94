/*
 * Maps the bokeh debug info layout onto typed fields: one LinearLayout panel and fifteen TextViews
 * beneath a RelativeLayout root. The static inflate methods create the view tree and delegate to
 * bind. bind resolves the sixteen children by id one after another and calls the constructor only
 * once all of them are found. The binding holds nothing but these final references, so any text
 * shown lives in the views themselves, not in this object.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditOverlayBokehInfoDebugViewBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the root to RelativeLayout, so the
   * layout's top element must stay that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llDetailPanel;

  @NonNull
  public final TextView tvAlgorithm;

  @NonNull
  public final TextView tvApertureSize;

  @NonNull
  public final TextView tvBokehTime;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvDetectMemory;

  @NonNull
  public final TextView tvDetectTime;

  @NonNull
  public final TextView tvEdge;

  @NonNull
  public final TextView tvFaceTime;

  @NonNull
  public final TextView tvHighlightTime;

  @NonNull
  public final TextView tvModelType;

  @NonNull
  public final TextView tvPostRenderTime;

  @NonNull
  public final TextView tvPreviewSize;

  @NonNull
  public final TextView tvRenderMemory;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * Each parameter is stored unchanged in the matching field. Fifteen parameters share the
   * TextView type, so swapping two of them here or in bind's call would still compile and silently
   * mislabel the views.
   */
  private PageEditOverlayBokehInfoDebugViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llDetailPanel, @NonNull TextView tvAlgorithm,
      @NonNull TextView tvApertureSize, @NonNull TextView tvBokehTime, @NonNull TextView tvClose,
      @NonNull TextView tvDetail, @NonNull TextView tvDetectMemory, @NonNull TextView tvDetectTime,
      @NonNull TextView tvEdge, @NonNull TextView tvFaceTime, @NonNull TextView tvHighlightTime,
      @NonNull TextView tvModelType, @NonNull TextView tvPostRenderTime,
      @NonNull TextView tvPreviewSize, @NonNull TextView tvRenderMemory,
      @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.llDetailPanel = llDetailPanel;
    this.tvAlgorithm = tvAlgorithm;
    this.tvApertureSize = tvApertureSize;
    this.tvBokehTime = tvBokehTime;
    this.tvClose = tvClose;
    this.tvDetail = tvDetail;
    this.tvDetectMemory = tvDetectMemory;
    this.tvDetectTime = tvDetectTime;
    this.tvEdge = tvEdge;
    this.tvFaceTime = tvFaceTime;
    this.tvHighlightTime = tvHighlightTime;
    this.tvModelType = tvModelType;
    this.tvPostRenderTime = tvPostRenderTime;
    this.tvPreviewSize = tvPreviewSize;
    this.tvRenderMemory = tvRenderMemory;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditOverlayBokehInfoDebugViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and attach false, so the result is a detached tree without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditOverlayBokehInfoDebugViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; the inflater never attaches. When attachToParent is
    // true the root is appended through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.page_edit_overlay_bokeh_info_debug_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout's own root, not the parent, because inflate was told not to attach.
    return bind(root);
  }

  @NonNull
  public static PageEditOverlayBokehInfoDebugViewBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block to the shared error path. The block can only
    // finish normally through its final return.
    missingId: {
      // Lookups run in declaration order. If both ll_detail_panel and tv_total_time are absent,
      // only ll_detail_panel is reported.
      id = R.id.ll_detail_panel;
      LinearLayout llDetailPanel = ViewBindings.findChildViewById(rootView, id);
      if (llDetailPanel == null) {
        break missingId;
      }

      id = R.id.tv_algorithm;
      TextView tvAlgorithm = ViewBindings.findChildViewById(rootView, id);
      if (tvAlgorithm == null) {
        break missingId;
      }

      id = R.id.tv_aperture_size;
      TextView tvApertureSize = ViewBindings.findChildViewById(rootView, id);
      if (tvApertureSize == null) {
        break missingId;
      }

      id = R.id.tv_bokeh_time;
      TextView tvBokehTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBokehTime == null) {
        break missingId;
      }

      // tv_close is resolved through com.prilaren.hpe.R.ViewIds, not R.Id, so the layout has to
      // declare it under that shared id.
      id = com.prilaren.hpe.R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_detect_memory;
      TextView tvDetectMemory = ViewBindings.findChildViewById(rootView, id);
      if (tvDetectMemory == null) {
        break missingId;
      }

      id = R.id.tv_detect_time;
      TextView tvDetectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDetectTime == null) {
        break missingId;
      }

      id = R.id.tv_edge;
      TextView tvEdge = ViewBindings.findChildViewById(rootView, id);
      if (tvEdge == null) {
        break missingId;
      }

      id = R.id.tv_face_time;
      TextView tvFaceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceTime == null) {
        break missingId;
      }

      id = R.id.tv_highlight_time;
      TextView tvHighlightTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHighlightTime == null) {
        break missingId;
      }

      id = R.id.tv_model_type;
      TextView tvModelType = ViewBindings.findChildViewById(rootView, id);
      if (tvModelType == null) {
        break missingId;
      }

      id = R.id.tv_post_render_time;
      TextView tvPostRenderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPostRenderTime == null) {
        break missingId;
      }

      id = R.id.tv_preview_size;
      TextView tvPreviewSize = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewSize == null) {
        break missingId;
      }

      id = R.id.tv_render_memory;
      TextView tvRenderMemory = ViewBindings.findChildViewById(rootView, id);
      if (tvRenderMemory == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameter list. Adding a view means inserting it
      // at the same position in both lists.
      return new PageEditOverlayBokehInfoDebugViewBinding((RelativeLayout) rootView, llDetailPanel,
          tvAlgorithm, tvApertureSize, tvBokehTime, tvClose, tvDetail, tvDetectMemory, tvDetectTime,
          tvEdge, tvFaceTime, tvHighlightTime, tvModelType, tvPostRenderTime, tvPreviewSize,
          tvRenderMemory, tvTotalTime);
    }
    // id still holds the value assigned just before the failed lookup, so the printed resource
    // name is that of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if the reporting call above returns instead of throwing.
    return null;
  }
}
