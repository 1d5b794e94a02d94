/*
 * Binds the per-usage instruction dialog view: a description and a title text view under a
 * ConstraintLayout root. inflate builds the layout and calls bind, which looks up tv_desc, then
 * tv_title. It constructs the binding only when both are found, and otherwise reports the first id
 * it could not find.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraSettingPerUsageInstructionDialogViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * tvDesc and tvTitle are of different text view classes, so each view in the layout must match
   * its field's class, or bind throws ClassCastException.
   */
  public final AppUIRegularTextView tvDesc;

  public final AppUISemiBoldTextView tvTitle;

  private PageCameraSettingPerUsageInstructionDialogViewBinding(
      ConstraintLayout rootView, AppUIRegularTextView tvDesc,
      AppUISemiBoldTextView tvTitle) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageCameraSettingPerUsageInstructionDialogViewBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageCameraSettingPerUsageInstructionDialogViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets parent shape the root's layout params; the root
    // is attached below only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.page_camera_setting_per_usage_instruction_dialog_view,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The rootView must be a ConstraintLayout. tv_title resolves through com.prilaren.hpe.R, and
   * tv_desc through the app's R.
   */
  public static PageCameraSettingPerUsageInstructionDialogViewBinding bind(
      View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // id is declared before the block so that after a break it still names the view whose lookup
    // failed.
    missingId: {
      id = R.id.tv_desc;
      AppUIRegularTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = com.prilaren.hpe.R.id.tv_title;
      AppUISemiBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PageCameraSettingPerUsageInstructionDialogViewBinding((ConstraintLayout) rootView,
          tvDesc, tvTitle);
    }
    // Example: if tv_desc is missing, the block breaks before tv_title is tried, and the message
    // names tv_desc's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
