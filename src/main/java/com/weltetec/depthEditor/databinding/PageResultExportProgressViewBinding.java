/*
 * Binds a RelativeLayout-rooted view tree and exposes its ten required descendants as final
 * fields. These include a CommonCircleProgressView, two plain TextView fields and two LinearLayout
 * rows alongside text views from the shared text view classes. Either inflate overload builds the
 * tree and passes its root to bind, which can also wrap a root inflated elsewhere. bind looks the
 * children up in a fixed order and constructs the binding only once all ten are found, so no field
 * of a returned instance is null.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.commonViews.CommonCircleProgressView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageResultExportProgressViewBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; bind fills it with the same root object it was
   * given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llAttention;

  @NonNull
  public final LinearLayout llEstimatedTime;

  /**
   * Looked up below the root by ViewBindings.findChildViewById, so this RelativeLayout is a
   * different view from rootView.
   */
  @NonNull
  public final RelativeLayout normalExportProgressView;

  @NonNull
  public final TextView tvDebugExportTime;

  @NonNull
  public final TextView tvDebugExporterProgress;

  @NonNull
  public final AppUIRegularTextView tvEstimateTime;

  @NonNull
  public final AppUIMediumTextView tvLoadingText;

  @NonNull
  public final AppUIMediumTextView tvProgress;

  @NonNull
  public final CommonCircleProgressView vProgress;

  private PageResultExportProgressViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llAttention,
      @NonNull LinearLayout llEstimatedTime, @NonNull RelativeLayout normalExportProgressView,
      @NonNull TextView tvDebugExportTime, @NonNull TextView tvDebugExporterProgress,
      @NonNull AppUIRegularTextView tvEstimateTime, @NonNull AppUIMediumTextView tvLoadingText,
      @NonNull AppUIMediumTextView tvProgress, @NonNull CommonCircleProgressView vProgress) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llAttention = llAttention;
    this.llEstimatedTime = llEstimatedTime;
    this.normalExportProgressView = normalExportProgressView;
    this.tvDebugExportTime = tvDebugExportTime;
    this.tvDebugExporterProgress = tvDebugExporterProgress;
    this.tvEstimateTime = tvEstimateTime;
    this.tvLoadingText = tvLoadingText;
    this.tvProgress = tvProgress;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageResultExportProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageResultExportProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only borrows layout params from parent. The addView
    // below does the attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.page_result_export_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageResultExportProgressViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming the first missing view. For
    // example, if the first five views exist but tv_debug_exporter_progress does not, the last
    // four lookups are skipped and the message names tv_debug_exporter_progress.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_attention;
      LinearLayout llAttention = ViewBindings.findChildViewById(rootView, id);
      if (llAttention == null) {
        break missingId;
      }

      id = R.id.ll_estimated_time;
      LinearLayout llEstimatedTime = ViewBindings.findChildViewById(rootView, id);
      if (llEstimatedTime == null) {
        break missingId;
      }

      id = R.id.normal_export_progress_view;
      RelativeLayout normalExportProgressView = ViewBindings.findChildViewById(rootView, id);
      if (normalExportProgressView == null) {
        break missingId;
      }

      id = R.id.tv_debug_export_time;
      TextView tvDebugExportTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDebugExportTime == null) {
        break missingId;
      }

      id = R.id.tv_debug_exporter_progress;
      TextView tvDebugExporterProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvDebugExporterProgress == null) {
        break missingId;
      }

      id = R.id.tv_estimate_time;
      AppUIRegularTextView tvEstimateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimateTime == null) {
        break missingId;
      }

      id = R.id.tv_loading_text;
      AppUIMediumTextView tvLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppUIMediumTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.v_progress;
      CommonCircleProgressView vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, where adjacent parameters share types,
      // such as the two LinearLayouts, two TextViews and two AppUIMediumTextViews. Swapping a
      // neighbour would therefore still compile. The cast needs the root to be a RelativeLayout.
      return new PageResultExportProgressViewBinding((RelativeLayout) rootView, ivIcon, llAttention,
          llEstimatedTime, normalExportProgressView, tvDebugExportTime, tvDebugExporterProgress,
          tvEstimateTime, tvLoadingText, tvProgress, vProgress);
    }
    // Converts the failing numeric id into its resource name for the message passed to
    // NullChecks.throwNullPointer.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
