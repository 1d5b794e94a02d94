/*
 * Binds the self-timer operation content layout, a ConstraintLayout root holding a RecyclerView
 * and two AppUIMediumTextView children. inflate creates the view tree and passes its root to bind.
 * bind finds each child by id, casts it, and builds the binding only when all three are present.
 * When a child is missing, bind passes the name of the first missing id to NullChecks.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayFeatureSelfTimerOperationContentViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to ConstraintLayout to set it.
   */
  private final ConstraintLayout rootView;

  public final RecyclerView rvSelfTimerParams;

  public final AppUIMediumTextView tvDescribe;

  public final AppUIMediumTextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance, and it passes only non-null children.
   */
  private PageCameraOverlayFeatureSelfTimerOperationContentViewBinding(
      ConstraintLayout rootView, RecyclerView rvSelfTimerParams,
      AppUIMediumTextView tvDescribe, AppUIMediumTextView tvTitle) {
    this.rootView = rootView;
    this.rvSelfTimerParams = rvSelfTimerParams;
    this.tvDescribe = tvDescribe;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageCameraOverlayFeatureSelfTimerOperationContentViewBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageCameraOverlayFeatureSelfTimerOperationContentViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is left false so that inflate returns the new root itself; attaching, if asked for,
    // happens through addView below.
    View root = inflater.inflate(R.layout.page_camera_overlay_feature_self_timer_operation_content_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageCameraOverlayFeatureSelfTimerOperationContentViewBinding bind(
      View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.rv_self_timer_params;
      RecyclerView rvSelfTimerParams = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSelfTimerParams == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      AppUIMediumTextView tvDescribe = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      // tv_title comes from com.prilaren.hpe.R rather than the default R, so the layout must use
      // that id for the title.
      id = com.prilaren.hpe.R.id.tv_title;
      AppUIMediumTextView tvTitle = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails this cast even when all three
      // children exist.
      return new PageCameraOverlayFeatureSelfTimerOperationContentViewBinding((ConstraintLayout) rootView,
          rvSelfTimerParams, tvDescribe, tvTitle);
    }
    // id holds the value assigned just before the failed lookup; for example, if
    // rv_self_timer_params is missing, neither text view is searched and rv_self_timer_params is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
