/*
 * Binds the filter image preview layout, exposing its root RelativeLayout, an indicator row and a
 * ViewPager2 as final fields. Both inflate overloads end in bind. bind looks up the two children
 * in order and builds the binding only if both exist; otherwise it reports the name of the first
 * missing id.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayFilterImagePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final ViewPager2 vp;

  private PageCameraOverlayFilterImagePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llIndicator, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.llIndicator = llIndicator;
    this.vp = vp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraOverlayFilterImagePreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayFilterImagePreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_camera_overlay_filter_image_preview, parent, false);
    // parent must be non-null when attachToParent is true, because attachment is done here rather
    // than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraOverlayFilterImagePreviewBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that the id that failed is still available for the error
    // message after a break.
    int id;
    missingId: {
      id = R.id.ll_indicator;
      LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Casting requires the layout root to be a RelativeLayout, matching the type that getRoot
      // returns.
      return new PageCameraOverlayFilterImagePreviewBinding((RelativeLayout) rootView, llIndicator,
          vp);
    }
    // If ll_indicator is missing, vp is never looked up, and only ll_indicator appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
