/*
 * Binds the focus-and-exposure overlay layout to typed references. inflate turns the layout
 * resource into a view tree and hands its root to bind, which looks up eleven child views by id
 * and wraps them, with the root, in a holder whose fields never change. Callers reach the root
 * through getRoot and the children through the public final fields. Lookups run in a fixed order
 * and stop at the first absent id, whose resource name goes into the failure message. The root
 * must be a CanSwitchLayerConstraintLayout or the cast in bind fails.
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
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.focusAndExposureOperationView.CanSwitchLayerConstraintLayout;
import com.weltetec.depthEditor.app.page.camera.view.exposureControl.ExposureControlView;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds eleven child references fixed at construction; instances come only from bind, since the
 * constructor is private.
 */
public final class PageCameraOverlayFeatureFocusAndExposureOperationViewBinding implements ViewBinding {
  @NonNull
  private final CanSwitchLayerConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clExposure;

  @NonNull
  public final ConstraintLayout clFocus;

  @NonNull
  public final ExposureControlView exposureControl;

  @NonNull
  public final ImageView ivExposure;

  @NonNull
  public final ImageView ivExposureHide;

  @NonNull
  public final ImageView ivExposureLock;

  @NonNull
  public final ImageView ivFocus;

  @NonNull
  public final ImageView ivFocusHide;

  @NonNull
  public final ImageView ivFocusLock;

  @NonNull
  public final AppUIMediumTextView tvExposureTitle;

  @NonNull
  public final AppUIMediumTextView tvFocusTitle;

  /**
   * Stores the references as given without checking them; bind reaches this call only after every
   * lookup returned non-null.
   */
  private PageCameraOverlayFeatureFocusAndExposureOperationViewBinding(
      @NonNull CanSwitchLayerConstraintLayout rootView, @NonNull ConstraintLayout clExposure,
      @NonNull ConstraintLayout clFocus, @NonNull ExposureControlView exposureControl,
      @NonNull ImageView ivExposure, @NonNull ImageView ivExposureHide,
      @NonNull ImageView ivExposureLock, @NonNull ImageView ivFocus,
      @NonNull ImageView ivFocusHide, @NonNull ImageView ivFocusLock,
      @NonNull AppUIMediumTextView tvExposureTitle, @NonNull AppUIMediumTextView tvFocusTitle) {
    this.rootView = rootView;
    this.clExposure = clExposure;
    this.clFocus = clFocus;
    this.exposureControl = exposureControl;
    this.ivExposure = ivExposure;
    this.ivExposureHide = ivExposureHide;
    this.ivExposureLock = ivExposureLock;
    this.ivFocus = ivFocus;
    this.ivFocusHide = ivFocusHide;
    this.ivFocusLock = ivFocusLock;
    this.tvExposureTitle = tvExposureTitle;
    this.tvFocusTitle = tvFocusTitle;
  }

  @Override
  @NonNull
  public CanSwitchLayerConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static PageCameraOverlayFeatureFocusAndExposureOperationViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayFeatureFocusAndExposureOperationViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that match it; attaching
    // is left to the next step, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.page_camera_overlay_feature_focus_and_exposure_operation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these ids, not only one made by inflate; findChildViewById
   * searches the children of rootView, so the root's own id is never matched.
   */
  @NonNull
  public static PageCameraOverlayFeatureFocusAndExposureOperationViewBinding bind(
      @NonNull View rootView) {
    // Each failed lookup breaks out to report the id of the missing view.
    int id;
    // Each step writes id before its lookup, so a break leaves id naming the absent view. For
    // example, if cl_exposure is found but cl_focus is not, the message reports cl_focus and the
    // nine later lookups never run.
    missingId: {
      id = R.id.cl_exposure;
      ConstraintLayout clExposure = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clExposure == null) {
        break missingId;
      }

      id = R.id.cl_focus;
      ConstraintLayout clFocus = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFocus == null) {
        break missingId;
      }

      id = R.id.exposure_control;
      ExposureControlView exposureControl = (ExposureControlView) ViewBindings.findChildViewById(rootView, id);
      if (exposureControl == null) {
        break missingId;
      }

      id = R.id.iv_exposure;
      ImageView ivExposure = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExposure == null) {
        break missingId;
      }

      id = R.id.iv_exposure_hide;
      ImageView ivExposureHide = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExposureHide == null) {
        break missingId;
      }

      id = R.id.iv_exposure_lock;
      ImageView ivExposureLock = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExposureLock == null) {
        break missingId;
      }

      id = R.id.iv_focus;
      ImageView ivFocus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFocus == null) {
        break missingId;
      }

      id = R.id.iv_focus_hide;
      ImageView ivFocusHide = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFocusHide == null) {
        break missingId;
      }

      id = R.id.iv_focus_lock;
      ImageView ivFocusLock = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFocusLock == null) {
        break missingId;
      }

      id = R.id.tv_exposure_title;
      AppUIMediumTextView tvExposureTitle = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExposureTitle == null) {
        break missingId;
      }

      id = R.id.tv_focus_title;
      AppUIMediumTextView tvFocusTitle = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFocusTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast throws ClassCastException if the
      // root is of another type.
      return new PageCameraOverlayFeatureFocusAndExposureOperationViewBinding((CanSwitchLayerConstraintLayout) rootView,
          clExposure, clFocus, exposureControl, ivExposure, ivExposureHide, ivExposureLock,
          ivFocus, ivFocusHide, ivFocusLock, tvExposureTitle, tvFocusTitle);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name for a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Gives the method a return value on the failure path, as Java requires after a call the
    // compiler treats as able to return.
    return null;
  }
}
