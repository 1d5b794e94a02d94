/*
 * Gives typed access to the three child views of the layout_dslr_camera_crop_frame layout: a
 * RoundHighLightView, a text view and a plain View. inflate inflates the layout, attaches it to
 * the parent only on request, and hands the root to bind. bind finds the children by id and builds
 * the binding, or reports the first missing id through NullChecks.throwNullPointer.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.pokecut.widget.bubble.RoundHighLightView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutDalroLorCropFrameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundHighLightView hlView;

  @NonNull
  public final AppUIRegularTextView tvScale;

  @NonNull
  public final View vFrame;

  private LayoutDalroLorCropFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundHighLightView hlView, @NonNull AppUIRegularTextView tvScale,
      @NonNull View vFrame) {
    this.rootView = rootView;
    this.hlView = hlView;
    this.tvScale = tvScale;
    this.vFrame = vFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDalroLorCropFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDalroLorCropFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attaching is done by addView below, so bind always
    // receives the layout root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dslr_camera_crop_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDalroLorCropFrameBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order hl_view, tv_scale, v_frame. If tv_scale and v_frame are both
    // absent, only tv_scale is reported, because the block is left at the first failure.
    missingId: {
      id = R.id.hl_view;
      RoundHighLightView hlView = ViewBindings.findChildViewById(rootView, id);
      if (hlView == null) {
        break missingId;
      }

      id = R.id.tv_scale;
      AppUIRegularTextView tvScale = ViewBindings.findChildViewById(rootView, id);
      if (tvScale == null) {
        break missingId;
      }

      id = R.id.v_frame;
      View vFrame = ViewBindings.findChildViewById(rootView, id);
      if (vFrame == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutDalroLorCropFrameBinding((ConstraintLayout) rootView, hlView, tvScale,
          vFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
