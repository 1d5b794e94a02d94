/*
 * Binds the page_camera_album_second_level_menu_watermark_device_edit_view layout: a
 * ConstraintLayout root with three required AppUIRegularTextViews. inflate creates the tree and
 * passes it to bind. bind looks up btn_restore, tv_content and tv_label in that order and
 * constructs the binding only when each is found. The first failed lookup is reported by its
 * resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PageCameraAlbumSecondLevelMenuWatermarkDeviceEditViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts it to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final AppUIRegularTextView btnRestore;

  public final AppUIRegularTextView tvContent;

  public final AppUIRegularTextView tvLabel;

  /**
   * Private; reachable only through bind after all three views resolve.
   */
  private PageCameraAlbumSecondLevelMenuWatermarkDeviceEditViewBinding(
      ConstraintLayout rootView, AppUIRegularTextView btnRestore,
      AppUIRegularTextView tvContent, AppUIRegularTextView tvLabel) {
    this.rootView = rootView;
    this.btnRestore = btnRestore;
    this.tvContent = tvContent;
    this.tvLabel = tvLabel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageCameraAlbumSecondLevelMenuWatermarkDeviceEditViewBinding inflate(
      LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  public static PageCameraAlbumSecondLevelMenuWatermarkDeviceEditViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps attaching separate; a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.page_camera_album_second_level_menu_watermark_device_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageCameraAlbumSecondLevelMenuWatermarkDeviceEditViewBinding bind(
      View rootView) {
    // Holds the last attempted id, which the failure path turns into a name.
    int id;
    missingId: {
      id = R.id.btn_restore;
      AppUIRegularTextView btnRestore = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      // Unlike its siblings, this id comes from com.prilaren.hpe.R, not the app's R, so the view
      // in the layout must use that id.
      id = com.prilaren.hpe.R.id.tv_content;
      AppUIRegularTextView tvContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppUIRegularTextView tvLabel = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top element is a
      // ConstraintLayout.
      return new PageCameraAlbumSecondLevelMenuWatermarkDeviceEditViewBinding(
          (ConstraintLayout) rootView, btnRestore, tvContent, tvLabel);
    }
    // getResourceName also resolves the tv_content id, so a missing tv_content is reported under
    // that id's own package.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
