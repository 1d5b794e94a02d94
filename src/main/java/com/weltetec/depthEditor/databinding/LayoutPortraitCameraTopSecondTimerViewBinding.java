/*
 * Holds typed references to the root and nine child views of
 * layout_portrait_camera_top_second_timer_view. Either inflate overload builds the view tree from
 * that layout and hands the root to bind, and bind can also be called on a tree inflated
 * elsewhere. bind looks each child up by id in a fixed order and constructs the object only when
 * every lookup succeeds, so a caller holding an instance can use all public fields without null
 * checks. When a lookup fails, that view's id is turned into its resource name for the error
 * message.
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

public final class LayoutPortraitCameraTopSecondTimerViewBinding implements ViewBinding {
  /**
   * The same View object that was passed to bind, narrowed to ConstraintLayout; getRoot returns it
   * so callers can add the tree to a window or container.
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
  public final ImageView ivTimer3s;

  @NonNull
  public final ImageView ivTimer5s;

  @NonNull
  public final ImageView ivTimerBack;

  @NonNull
  public final AppUIRegularTextView tvTimer0s;

  @NonNull
  public final AppUIRegularTextView tvTimer3s;

  @NonNull
  public final AppUIRegularTextView tvTimer5s;

  private LayoutPortraitCameraTopSecondTimerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clTopPanelTimerFeature,
      @NonNull ImageView ivTimer0s, @NonNull ImageView ivTimer3s, @NonNull ImageView ivTimer5s,
      @NonNull ImageView ivTimerBack, @NonNull AppUIRegularTextView tvTimer0s,
      @NonNull AppUIRegularTextView tvTimer3s, @NonNull AppUIRegularTextView tvTimer5s) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clTopPanelTimerFeature = clTopPanelTimerFeature;
    this.ivTimer0s = ivTimer0s;
    this.ivTimer3s = ivTimer3s;
    this.ivTimer5s = ivTimer5s;
    this.ivTimerBack = ivTimerBack;
    this.tvTimer0s = tvTimer0s;
    this.tvTimer3s = tvTimer3s;
    this.tvTimer5s = tvTimer5s;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPortraitCameraTopSecondTimerViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given layout params from a
    // container; the caller must add getRoot() somewhere to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPortraitCameraTopSecondTimerViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so parent only supplies layout
    // params here and the add happens in the next step; passing true for attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_portrait_camera_top_second_timer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPortraitCameraTopSecondTimerViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_container;
      // findChildViewById searches below the root, and its generic result is cast to the local's
      // type, so a view with this id but another class throws ClassCastException instead of taking
      // the break.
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

      // The root is cast only after all nine lookups succeed, so a root of any other class fails
      // here with ClassCastException rather than with the missing-view message.
      return new LayoutPortraitCameraTopSecondTimerViewBinding((ConstraintLayout) rootView,
          clContainer, clTopPanelTimerFeature, ivTimer0s, ivTimer3s, ivTimer5s, ivTimerBack,
          tvTimer0s, tvTimer3s, tvTimer5s);
    }
    // Example: if tv_timer_3s alone is absent, the first seven lookups succeed and id still holds
    // R.id.tv_timer_3s when control leaves the block, so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only when NullChecks.throwNullPointer returns; the method then hands back null despite its NonNull mark.
    return null;
  }
}
