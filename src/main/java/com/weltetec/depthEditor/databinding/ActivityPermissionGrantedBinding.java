/*
 * Holds typed references to the views of the activity_permission_granted layout, whose root is a
 * ConstraintLayout. inflate creates the tree from the layout, optionally attaches it to a parent,
 * and hands the root to bind. bind fetches sixteen child views in a fixed order and stops at the
 * first id it cannot find. Only when all sixteen are present does it build the holder through the
 * private constructor. The public fields are final, so a binding keeps the views that were found
 * when bind ran.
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
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPermissionGrantedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * There are four per-permission containers, for camera, location, microphone and photo, and each
   * has a matching check-box ImageView and title text view further down. clPermissionContainer is
   * looked up by its own id, and this code does not tie it to any single permission.
   */
  @NonNull
  public final ConstraintLayout clCameraPermissionContainer;

  @NonNull
  public final ConstraintLayout clLocationPermissionContainer;

  @NonNull
  public final ConstraintLayout clMicrophonePermissionContainer;

  @NonNull
  public final ConstraintLayout clPermissionContainer;

  @NonNull
  public final ConstraintLayout clPhotoPermissionContainer;

  @NonNull
  public final ImageView ivCameraCheckBox;

  @NonNull
  public final ImageView ivLocationCheckBox;

  @NonNull
  public final ImageView ivMicrophoneCheckBox;

  @NonNull
  public final ImageView ivPhotoCheckBox;

  /**
   * The four titles and tvContinue are AppUIRegularTextView, while tvSubTitle and tvTitle use
   * other text view classes. Each lookup result is assigned to its declared type, so the layout
   * must declare matching classes or the assignment fails with a ClassCastException.
   */
  @NonNull
  public final AppUIRegularTextView tvCameraTitle;

  @NonNull
  public final AppUIRegularTextView tvContinue;

  @NonNull
  public final AppUIRegularTextView tvLocationTitle;

  @NonNull
  public final AppUIRegularTextView tvMicrophoneTitle;

  @NonNull
  public final AppUIRegularTextView tvPhotoTitle;

  @NonNull
  public final AppUIMediumTextView tvSubTitle;

  @NonNull
  public final AppUISemiBoldTextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded. The arguments must follow the same order as the fields.
   */
  private ActivityPermissionGrantedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCameraPermissionContainer,
      @NonNull ConstraintLayout clLocationPermissionContainer,
      @NonNull ConstraintLayout clMicrophonePermissionContainer,
      @NonNull ConstraintLayout clPermissionContainer,
      @NonNull ConstraintLayout clPhotoPermissionContainer, @NonNull ImageView ivCameraCheckBox,
      @NonNull ImageView ivLocationCheckBox, @NonNull ImageView ivMicrophoneCheckBox,
      @NonNull ImageView ivPhotoCheckBox, @NonNull AppUIRegularTextView tvCameraTitle,
      @NonNull AppUIRegularTextView tvContinue, @NonNull AppUIRegularTextView tvLocationTitle,
      @NonNull AppUIRegularTextView tvMicrophoneTitle, @NonNull AppUIRegularTextView tvPhotoTitle,
      @NonNull AppUIMediumTextView tvSubTitle, @NonNull AppUISemiBoldTextView tvTitle) {
    this.rootView = rootView;
    this.clCameraPermissionContainer = clCameraPermissionContainer;
    this.clLocationPermissionContainer = clLocationPermissionContainer;
    this.clMicrophonePermissionContainer = clMicrophonePermissionContainer;
    this.clPermissionContainer = clPermissionContainer;
    this.clPhotoPermissionContainer = clPhotoPermissionContainer;
    this.ivCameraCheckBox = ivCameraCheckBox;
    this.ivLocationCheckBox = ivLocationCheckBox;
    this.ivMicrophoneCheckBox = ivMicrophoneCheckBox;
    this.ivPhotoCheckBox = ivPhotoCheckBox;
    this.tvCameraTitle = tvCameraTitle;
    this.tvContinue = tvContinue;
    this.tvLocationTitle = tvLocationTitle;
    this.tvMicrophoneTitle = tvMicrophoneTitle;
    this.tvPhotoTitle = tvPhotoTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * The covariant return type gives callers the ConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionGrantedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated without parent layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionGrantedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, so the layout params can come from parent while
    // addView controls attachment. A null parent together with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_permission_granted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionGrantedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The lookups follow the field declaration order. To add a view, add a block here, a
      // constructor parameter and a field, keeping all three in the same order.
      id = R.id.cl_camera_permission_container;
      ConstraintLayout clCameraPermissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCameraPermissionContainer == null) {
        break missingId;
      }

      id = R.id.cl_location_permission_container;
      ConstraintLayout clLocationPermissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (clLocationPermissionContainer == null) {
        break missingId;
      }

      id = R.id.cl_microphone_permission_container;
      ConstraintLayout clMicrophonePermissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (clMicrophonePermissionContainer == null) {
        break missingId;
      }

      id = R.id.cl_permission_container;
      ConstraintLayout clPermissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (clPermissionContainer == null) {
        break missingId;
      }

      id = R.id.cl_photo_permission_container;
      ConstraintLayout clPhotoPermissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (clPhotoPermissionContainer == null) {
        break missingId;
      }

      id = R.id.iv_camera_check_box;
      ImageView ivCameraCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraCheckBox == null) {
        break missingId;
      }

      id = R.id.iv_location_check_box;
      ImageView ivLocationCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationCheckBox == null) {
        break missingId;
      }

      id = R.id.iv_microphone_check_box;
      ImageView ivMicrophoneCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ivMicrophoneCheckBox == null) {
        break missingId;
      }

      id = R.id.iv_photo_check_box;
      ImageView ivPhotoCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoCheckBox == null) {
        break missingId;
      }

      id = R.id.tv_camera_title;
      AppUIRegularTextView tvCameraTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraTitle == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      AppUIRegularTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_location_title;
      AppUIRegularTextView tvLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTitle == null) {
        break missingId;
      }

      id = R.id.tv_microphone_title;
      AppUIRegularTextView tvMicrophoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMicrophoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_photo_title;
      AppUIRegularTextView tvPhotoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      AppUIMediumTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Unlike every other id here, this one comes from com.prilaren.hpe.R rather than the app's
      // R. The layout's title view must carry that id or the lookup fails.
      id = com.prilaren.hpe.R.id.tv_title;
      AppUISemiBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a different root type fails
      // here even when every child was found.
      return new ActivityPermissionGrantedBinding((ConstraintLayout) rootView,
          clCameraPermissionContainer, clLocationPermissionContainer,
          clMicrophonePermissionContainer, clPermissionContainer, clPhotoPermissionContainer,
          ivCameraCheckBox, ivLocationCheckBox, ivMicrophoneCheckBox, ivPhotoCheckBox,
          tvCameraTitle, tvContinue, tvLocationTitle, tvMicrophoneTitle, tvPhotoTitle, tvSubTitle,
          tvTitle);
    }
    // Because id is overwritten before each lookup, it names the view that failed. For example, if
    // the five containers and ivCameraCheckBox are found but iv_location_check_box is not, the
    // message ends with ":id/iv_location_check_box".
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
