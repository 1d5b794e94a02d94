/*
 * Binds the single-video export progress layout, a RelativeLayout with cancel, estimated-time and
 * title text views and an ExportVideoLoadingView. Callers either inflate it through the overloads,
 * which optionally attach it to a parent, or pass an existing view to bind. bind checks each
 * required child in field order and builds the holder only when all four are found.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.weltetec.depthEditor.app.page.cameraAlbum.view.ExportVideoLoadingView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.hpe.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraAlbumExportVideoViewBinding implements ViewBinding {

  private final RelativeLayout rootView;

  public final AppUIRegularTextView tvCancel;

  public final AppUIRegularTextView tvEstimateTime;

  public final AppUIMediumTextView tvTitle;

  public final ExportVideoLoadingView vExportVideo;

  private PageCameraAlbumExportVideoViewBinding(RelativeLayout rootView,
      AppUIRegularTextView tvCancel, AppUIRegularTextView tvEstimateTime,
      AppUIMediumTextView tvTitle, ExportVideoLoadingView vExportVideo) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvEstimateTime = tvEstimateTime;
    this.tvTitle = tvTitle;
    this.vExportVideo = vExportVideo;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PageCameraAlbumExportVideoViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageCameraAlbumExportVideoViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout resource and two of the ids come from com.accordion.pro.camera.R, while tv_cancel
    // and tv_title come from com.prilaren.hpe.R, so each lookup depends on ids from both classes
    // being present in this one layout.
    View root = inflater.inflate(
        com.accordion.pro.camera.R.layout.page_camera_album_export_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageCameraAlbumExportVideoViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_cancel;
      AppUIRegularTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // tv_estimate_time is checked only after tv_cancel is found; with both missing, the error
      // reports tv_cancel.
      id = com.accordion.pro.camera.R.id.tv_estimate_time;
      AppUIRegularTextView tvEstimateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimateTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppUIMediumTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ExportVideoLoadingView lookup is generic, so the found view is taken as that type; a
      // view of another type under this id would fail on assignment.
      id = com.accordion.pro.camera.R.id.v_export_video;
      ExportVideoLoadingView vExportVideo = ViewBindings.findChildViewById(rootView, id);
      if (vExportVideo == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with any other root type fails here with
      // ClassCastException.
      return new PageCameraAlbumExportVideoViewBinding((RelativeLayout) rootView, tvCancel,
          tvEstimateTime, tvTitle, vExportVideo);
    }
    // id still holds the value from the failed lookup, so the message names the first required
    // view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
