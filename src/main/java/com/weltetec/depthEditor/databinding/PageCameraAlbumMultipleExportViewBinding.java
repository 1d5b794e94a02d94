/*
 * Binds the multi-item export progress layout: a RelativeLayout root with a cancel text view, a
 * save-progress text view and an ExportVideoLoadingView. inflate produces the view from the
 * layout, optionally attaches it, and passes it to bind. bind requires all three children and
 * reports the first one it cannot find.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.weltetec.depthEditor.app.page.cameraAlbum.view.ExportVideoLoadingView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.hpe.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraAlbumMultipleExportViewBinding implements ViewBinding {

  private final RelativeLayout rootView;

  public final AppUIRegularTextView tvCancel;

  public final AppUIRegularTextView tvSaveProgress;

  public final ExportVideoLoadingView vExportVideo;

  private PageCameraAlbumMultipleExportViewBinding(RelativeLayout rootView,
      AppUIRegularTextView tvCancel, AppUIRegularTextView tvSaveProgress,
      ExportVideoLoadingView vExportVideo) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvSaveProgress = tvSaveProgress;
    this.vExportVideo = vExportVideo;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PageCameraAlbumMultipleExportViewBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageCameraAlbumMultipleExportViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Layout from com.accordion.pro.camera.R; ids below mix that class and com.prilaren.hpe.R,
    // and both must resolve to views inside this layout.
    View root = inflater.inflate(
        com.accordion.pro.camera.R.layout.page_camera_album_multiple_export_view, parent, false);
    // Attaching is done here rather than by the inflater, so the root returned from inflate is
    // always the layout root itself, whether or not it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageCameraAlbumMultipleExportViewBinding bind(View rootView) {
    int id;
    missingId: {
      // tv_cancel is resolved through the imported R, while the two lookups that follow use the
      // other R class explicitly.
      id = R.id.tv_cancel;
      AppUIRegularTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_save_progress;
      AppUIRegularTextView tvSaveProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveProgress == null) {
        break missingId;
      }

      // If tv_save_progress is found but v_export_video is missing, id holds R.id.v_export_video
      // at the break, and the message names it.
      id = com.accordion.pro.camera.R.id.v_export_video;
      ExportVideoLoadingView vExportVideo = ViewBindings.findChildViewById(rootView, id);
      if (vExportVideo == null) {
        break missingId;
      }

      // All three children are non-null at this point, and the cast requires the root to be a
      // RelativeLayout.
      return new PageCameraAlbumMultipleExportViewBinding((RelativeLayout) rootView, tvCancel,
          tvSaveProgress, vExportVideo);
    }
    // The name is read from the root view's own Resources, so the id must resolve in that
    // package's resources for the message to be built.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
