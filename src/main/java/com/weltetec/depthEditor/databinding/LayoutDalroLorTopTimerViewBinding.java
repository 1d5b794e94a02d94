/*
 * Gives typed access to the views of the timer panel layout. Both inflate overloads end in bind,
 * and a caller can also hand an already inflated root to bind directly. bind looks up nine
 * required children of the root in a fixed order, casting each to its field's type. It builds an
 * instance only when every lookup succeeds, and that instance's fields never change afterwards. A
 * missing child ends the lookup and produces an error naming that child's resource.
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

public final class LayoutDalroLorTopTimerViewBinding implements ViewBinding {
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

  private LayoutDalroLorTopTimerViewBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutDalroLorTopTimerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDalroLorTopTimerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent is passed
    // only so the root's layout_ attributes become LayoutParams for that parent; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.layout_dslr_camera_top_timer_view, parent, false);
    // When attachToParent is true, parent must be non-null or addView fails on null. The root is
    // attached before bind runs, so if a required child is missing the root is already inside the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDalroLorTopTimerViewBinding bind(@NonNull View rootView) {
    // Every required child must exist; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed. The block ends in a return, so the code after it runs only on failure. Example: if
    // iv_timer_0s and tv_timer_5s are both absent, the iv_timer_0s check breaks first and only
    // that ID is reported.
    missingId: {
      id = R.id.cl_container;
      // findChildViewById searches the root's descendants, not the root itself. If a view is found
      // but has a different class, the typed assignment throws ClassCastException instead of
      // producing a missing-ID error.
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

      // The root is cast here, so bind throws ClassCastException when given a root that is not a
      // ConstraintLayout.
      return new LayoutDalroLorTopTimerViewBinding((ConstraintLayout) rootView, clContainer,
          clTopPanelTimerFeature, ivTimer0s, ivTimer3s, ivTimer5s, ivTimerBack, tvTimer0s,
          tvTimer3s, tvTimer5s);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
