/*
 * Binds the quit-dialog layout: a ConstraintLayout root plus the no, text and yes views, exposed
 * as final fields. inflate builds the tree and hands it to bind. bind resolves the three children
 * in order and stops at the first one that is absent, reporting that ID's resource name instead of
 * building a binding.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.hpe.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCameraPortraitQuitDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppUIRegularTextView tvNo;

  public final AppUIRegularTextView tvText;

  public final AppUIRegularTextView tvYes;

  private ActivityCameraPortraitQuitDialogBinding(ConstraintLayout rootView,
      AppUIRegularTextView tvNo, AppUIRegularTextView tvText,
      AppUIRegularTextView tvYes) {
    this.rootView = rootView;
    this.tvNo = tvNo;
    this.tvText = tvText;
    this.tvYes = tvYes;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityCameraPortraitQuitDialogBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCameraPortraitQuitDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached and is added by hand only when attachToParent is true,
    // so a null parent works only with attachToParent false.
    View root = inflater.inflate(com.accordion.pro.camera.R.layout.activity_camera_portrait_quit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches each child of rootView and the child's descendants,
   * not rootView itself, and returns null when rootView is not a ViewGroup. The result is cast to
   * the declared type, so a view with a matching ID but another class throws ClassCastException.
   */
  public static ActivityCameraPortraitQuitDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_no;
      AppUIRegularTextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_text;
      AppUIRegularTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      AppUIRegularTextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityCameraPortraitQuitDialogBinding((ConstraintLayout) rootView, tvNo, tvText,
          tvYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view; null is returned if that does not throw.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
