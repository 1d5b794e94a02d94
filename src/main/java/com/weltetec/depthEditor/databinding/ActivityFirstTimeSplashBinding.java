package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.firstTimeSplash.RingView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Typed references for the activity_first_time_splash layout (the first-run page).
 */
public final class ActivityFirstTimeSplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView depthPreview;

  @NonNull
  public final ImageView aperturePreview;

  @NonNull
  public final ImageView overlayImage;

  @NonNull
  public final RingView ringView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView depthButton;

  @NonNull
  public final ImageView apertureButton;

  @NonNull
  public final ImageView enterButton;

  private ActivityFirstTimeSplashBinding(@NonNull FrameLayout rootView, @NonNull SurfaceView surfaceView, @NonNull ImageView backgroundImage, @NonNull ImageView depthPreview, @NonNull ImageView aperturePreview, @NonNull ImageView overlayImage, @NonNull RingView ringView, @NonNull TextView titleText, @NonNull TextView contentText, @NonNull ImageView depthButton, @NonNull ImageView apertureButton, @NonNull ImageView enterButton) {
    this.rootView = rootView;
    this.surfaceView = surfaceView;
    this.backgroundImage = backgroundImage;
    this.depthPreview = depthPreview;
    this.aperturePreview = aperturePreview;
    this.overlayImage = overlayImage;
    this.ringView = ringView;
    this.titleText = titleText;
    this.contentText = contentText;
    this.depthButton = depthButton;
    this.apertureButton = apertureButton;
    this.enterButton = enterButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstTimeSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstTimeSplashBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_first_time_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstTimeSplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.depth_preview;
      ImageView depthPreview = ViewBindings.findChildViewById(rootView, id);
      if (depthPreview == null) {
        break missingId;
      }

      id = R.id.aperture_preview;
      ImageView aperturePreview = ViewBindings.findChildViewById(rootView, id);
      if (aperturePreview == null) {
        break missingId;
      }

      id = R.id.overlay_image;
      ImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      id = R.id.ring_view;
      RingView ringView = ViewBindings.findChildViewById(rootView, id);
      if (ringView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.depth_button;
      ImageView depthButton = ViewBindings.findChildViewById(rootView, id);
      if (depthButton == null) {
        break missingId;
      }

      id = R.id.aperture_button;
      ImageView apertureButton = ViewBindings.findChildViewById(rootView, id);
      if (apertureButton == null) {
        break missingId;
      }

      id = R.id.enter_button;
      ImageView enterButton = ViewBindings.findChildViewById(rootView, id);
      if (enterButton == null) {
        break missingId;
      }

      return new ActivityFirstTimeSplashBinding((FrameLayout) rootView, surfaceView, backgroundImage, depthPreview, aperturePreview, overlayImage, ringView, titleText, contentText, depthButton, apertureButton, enterButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
