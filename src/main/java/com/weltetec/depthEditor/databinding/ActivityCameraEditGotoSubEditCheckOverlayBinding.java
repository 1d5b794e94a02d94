/*
 * Wraps the inflated check-overlay layout, a ConstraintLayout root with four text views, and
 * exposes those views as final fields so callers need no repeated findViewById calls. Either
 * inflate overload builds the view tree and passes it to bind. bind looks up each required child
 * in a fixed order and creates the binding only when all four are found. Otherwise it reports the
 * first absent ID by its resource name.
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

public final class ActivityCameraEditGotoSubEditCheckOverlayBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppUIRegularTextView tvCancel;

  public final AppUIRegularTextView tvGo;

  public final AppUIRegularTextView tvText;

  public final AppUIRegularTextView tvTitle;

  private ActivityCameraEditGotoSubEditCheckOverlayBinding(ConstraintLayout rootView,
      AppUIRegularTextView tvCancel, AppUIRegularTextView tvGo,
      AppUIRegularTextView tvText, AppUIRegularTextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvGo = tvGo;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent container, so the root gets no layout params from a parent and stays
   * detached.
   */
  public static ActivityCameraEditGotoSubEditCheckOverlayBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCameraEditGotoSubEditCheckOverlayBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from the parent
    // while leaving attachment to the next step; parent must be non-null whenever attachToParent
    // is true, or addView fails.
    View root = inflater.inflate(com.accordion.pro.camera.R.layout.activity_camera_edit_goto_sub_edit_check_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCameraEditGotoSubEditCheckOverlayBinding bind(View rootView) {
    // Holds the ID most recently looked up, so after a break it names exactly the view that was
    // not found: if tv_go is absent, the message names tv_go and tv_text and tv_title are never
    // tried.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      AppUIRegularTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_go;
      AppUIRegularTextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_text;
      AppUIRegularTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppUIRegularTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityCameraEditGotoSubEditCheckOverlayBinding((ConstraintLayout) rootView,
          tvCancel, tvGo, tvText, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view; null is returned if that does not throw.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
