/*
 * Gives typed access to the page_home_guide_view layout: a ConstraintLayout root with a Guideline,
 * back and next images, a SerialFramesView and two text views. bind resolves the six children in a
 * fixed order, iv_back from com.prilaren.hpe.R and the rest from the app's R, and builds the
 * binding only if every one is found; inflate just creates the view tree and delegates to bind.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.vavcomposition.serialframes.SerialFramesView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageHomeGuideViewBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout, the same object bind received.
   */
  private final ConstraintLayout rootView;

  public final Guideline guideline;

  public final ImageView ivBack;

  public final ImageView ivNext;

  public final SerialFramesView serialFrameView;

  public final AppUIRegularTextView tvEnd;

  public final AppUIRegularTextView tvSkip;

  private PageHomeGuideViewBinding(ConstraintLayout rootView, Guideline guideline,
      ImageView ivBack, ImageView ivNext,
      SerialFramesView serialFrameView, AppUIRegularTextView tvEnd,
      AppUIRegularTextView tvSkip) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.serialFrameView = serialFrameView;
    this.tvEnd = tvEnd;
    this.tvSkip = tvSkip;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageHomeGuideViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageHomeGuideViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, comes back; attaching happens in the
    // next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.page_home_guide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageHomeGuideViewBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out with id set to that view's ID; e.g. if guideline, iv_back and
    // iv_next are found but serial_frame_view is not, the message names serial_frame_view and
    // tv_end and tv_skip are never looked up.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // iv_back is resolved through com.prilaren.hpe.R.ViewIds, not the app's R, so the layout
      // must use that ID.
      id = com.prilaren.hpe.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.serial_frame_view;
      // The lookup result is cast to SerialFramesView on assignment, so a view of another type
      // under this ID throws ClassCastException.
      SerialFramesView serialFrameView = ViewBindings.findChildViewById(rootView, id);
      if (serialFrameView == null) {
        break missingId;
      }

      id = R.id.tv_end;
      AppUIRegularTextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      AppUIRegularTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      return new PageHomeGuideViewBinding((ConstraintLayout) rootView, guideline, ivBack, ivNext,
          serialFrameView, tvEnd, tvSkip);
    }
    // If NullChecks.throwNullPointer returns, bind returns null, so callers must handle a null binding.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
