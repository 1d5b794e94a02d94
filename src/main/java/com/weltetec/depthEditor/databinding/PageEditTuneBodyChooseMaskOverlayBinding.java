/*
 * Binds the body-choose mask overlay: a RelativeLayout root that holds a BodyChooseMaskView and a
 * plain gesture View, and both are required. inflate creates the view tree detached, adds it to
 * the parent only on request and then calls bind. bind checks the children in a fixed order and
 * either returns a complete binding or reports the missing id through NullChecks.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.commonViews.BodyChooseMaskView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditTuneBodyChooseMaskOverlayBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final BodyChooseMaskView bodyChooseMaskView;

  /**
   * vGesture is typed as a plain View, so bind applies no cast to it and accepts any view type
   * with that id.
   */
  public final View vGesture;

  private PageEditTuneBodyChooseMaskOverlayBinding(RelativeLayout rootView,
      BodyChooseMaskView bodyChooseMaskView, View vGesture) {
    this.rootView = rootView;
    this.bodyChooseMaskView = bodyChooseMaskView;
    this.vGesture = vGesture;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PageEditTuneBodyChooseMaskOverlayBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageEditTuneBodyChooseMaskOverlayBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_edit_tune_body_choose_mask_overlay, parent, false);
    // Done after inflating rather than through the inflater, so the returned view is the layout
    // root in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageEditTuneBodyChooseMaskOverlayBinding bind(View rootView) {
    int id;
    missingId: {
      // The mask view is looked up first, so when both children are missing the message names
      // body_choose_mask_view.
      id = R.id.body_choose_mask_view;
      BodyChooseMaskView bodyChooseMaskView = (BodyChooseMaskView) ViewBindings.findChildViewById(rootView, id);
      if (bodyChooseMaskView == null) {
        break missingId;
      }

      id = R.id.v_gesture;
      View vGesture = ViewBindings.findChildViewById(rootView, id);
      if (vGesture == null) {
        break missingId;
      }

      return new PageEditTuneBodyChooseMaskOverlayBinding((RelativeLayout) rootView,
          bodyChooseMaskView, vGesture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
