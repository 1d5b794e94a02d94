/*
 * Gives typed access to the views of the layout_camera_top_second_timer_view layout. Either
 * inflate overload inflates that layout, attaches it to a parent only when asked, and passes the
 * root to bind. bind looks up thirteen child views by id in a fixed order and constructs the
 * binding only when every one is found. At the first missing id, bind stops looking and passes
 * that id's resource name to NullChecks.throwNullPointer. All fields are final, so a binding keeps
 * the views it was built with.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCameraTopSecondTimerViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it is given to
   * ConstraintLayout, so that view must be the layout's top-level view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clTopPanelTimerFeature;

  @NonNull
  public final ImageView ivTimer0s;

  @NonNull
  public final ImageView ivTimer10s;

  @NonNull
  public final ImageView ivTimer15s;

  @NonNull
  public final ImageView ivTimer3s;

  @NonNull
  public final ImageView ivTimer5s;

  @NonNull
  public final ImageView ivTimerBack;

  @NonNull
  public final AppUIRegularTextView tvTimer0s;

  @NonNull
  public final AppUIRegularTextView tvTimer10s;

  @NonNull
  public final AppUIRegularTextView tvTimer15s;

  @NonNull
  public final AppUIRegularTextView tvTimer3s;

  @NonNull
  public final AppUIRegularTextView tvTimer5s;

  /**
   * Private, so bind is the only way to build a binding, and bind calls this only after every
   * lookup has returned a non-null view.
   */
  private LayoutCameraTopSecondTimerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clTopPanelTimerFeature,
      @NonNull ImageView ivTimer0s, @NonNull ImageView ivTimer10s, @NonNull ImageView ivTimer15s,
      @NonNull ImageView ivTimer3s, @NonNull ImageView ivTimer5s, @NonNull ImageView ivTimerBack,
      @NonNull AppUIRegularTextView tvTimer0s, @NonNull AppUIRegularTextView tvTimer10s,
      @NonNull AppUIRegularTextView tvTimer15s, @NonNull AppUIRegularTextView tvTimer3s,
      @NonNull AppUIRegularTextView tvTimer5s) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clTopPanelTimerFeature = clTopPanelTimerFeature;
    this.ivTimer0s = ivTimer0s;
    this.ivTimer10s = ivTimer10s;
    this.ivTimer15s = ivTimer15s;
    this.ivTimer3s = ivTimer3s;
    this.ivTimer5s = ivTimer5s;
    this.ivTimerBack = ivTimerBack;
    this.tvTimer0s = tvTimer0s;
    this.tvTimer10s = tvTimer10s;
    this.tvTimer15s = tvTimer15s;
    this.tvTimer3s = tvTimer3s;
    this.tvTimer5s = tvTimer5s;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching. The root therefore gets no LayoutParams from a parent,
   * and the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static LayoutCameraTopSecondTimerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraTopSecondTimerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the layout root rather than the parent, and
    // bind needs the root. Passing parent still lets the inflater build LayoutParams suited to it.
    View root = inflater.inflate(R.layout.layout_camera_top_second_timer_view, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraTopSecondTimerViewBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break it names the view that was not found.
    int id;
    // Each break jumps past this labeled block to the error path. Example: if cl_container is
    // found but cl_top_panel_timer_feature is not, id stays R.id.cl_top_panel_timer_feature and
    // none of the eleven later lookups run.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_top_panel_timer_feature;
      ConstraintLayout clTopPanelTimerFeature = ViewBindings.findChildViewById(rootView, id);
      if (clTopPanelTimerFeature == null) {
        break missingId;
      }

      id = R.id.iv_timer_0s;
      ImageView ivTimer0s = ViewBindings.findChildViewById(rootView, id);
      if (ivTimer0s == null) {
        break missingId;
      }

      id = R.id.iv_timer_10s;
      ImageView ivTimer10s = ViewBindings.findChildViewById(rootView, id);
      if (ivTimer10s == null) {
        break missingId;
      }

      id = R.id.iv_timer_15s;
      ImageView ivTimer15s = ViewBindings.findChildViewById(rootView, id);
      if (ivTimer15s == null) {
        break missingId;
      }

      id = R.id.iv_timer_3s;
      ImageView ivTimer3s = ViewBindings.findChildViewById(rootView, id);
      if (ivTimer3s == null) {
        break missingId;
      }

      id = R.id.iv_timer_5s;
      ImageView ivTimer5s = ViewBindings.findChildViewById(rootView, id);
      if (ivTimer5s == null) {
        break missingId;
      }

      id = R.id.iv_timer_back;
      ImageView ivTimerBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTimerBack == null) {
        break missingId;
      }

      id = R.id.tv_timer_0s;
      AppUIRegularTextView tvTimer0s = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer0s == null) {
        break missingId;
      }

      id = R.id.tv_timer_10s;
      AppUIRegularTextView tvTimer10s = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer10s == null) {
        break missingId;
      }

      id = R.id.tv_timer_15s;
      AppUIRegularTextView tvTimer15s = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer15s == null) {
        break missingId;
      }

      id = R.id.tv_timer_3s;
      AppUIRegularTextView tvTimer3s = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer3s == null) {
        break missingId;
      }

      id = R.id.tv_timer_5s;
      AppUIRegularTextView tvTimer5s = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer5s == null) {
        break missingId;
      }

      // The root itself is not looked up; it is cast. A root that is not a ConstraintLayout throws
      // ClassCastException here, even when all children exist.
      return new LayoutCameraTopSecondTimerViewBinding((ConstraintLayout) rootView, clContainer,
          clTopPanelTimerFeature, ivTimer0s, ivTimer10s, ivTimer15s, ivTimer3s, ivTimer5s,
          ivTimerBack, tvTimer0s, tvTimer10s, tvTimer15s, tvTimer3s, tvTimer5s);
    }
    // getResourceName turns the id into its full package:type/entry name for the message. It
    // throws Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only after NullChecks.throwNullPointer is called, and returns null despite the @NonNull on the method.
    // Callers that dereference the result fail here if NullChecks.throwNullPointer returns normally.
    return null;
  }
}
