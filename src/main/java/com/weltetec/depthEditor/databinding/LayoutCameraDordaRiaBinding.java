/*
 * Inflates or wraps a layout whose root is a ConstraintLayout and holds typed references to eight
 * required descendants: two image views, a container, a linear layout, a PAG animation view and
 * three text views. Both inflate overloads end in bind, and bind may also be called directly on a
 * view inflated elsewhere. bind resolves every child by ID in a fixed order and calls the private
 * constructor only after all eight are found, so an instance never has an unset field. A missing
 * child stops the search at once and its resource name is reported instead.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import org.libpag.PAGView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCameraDordaRiaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final LinearLayout llBenefit;

  @NonNull
  public final PAGView pagView;

  @NonNull
  public final AppUILightTextView tvBenefitsContent;

  @NonNull
  public final AppUIRegularTextView tvContinue;

  @NonNull
  public final AppUISemiBoldTextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance; the views are stored exactly as bind
   * found them, with no further checks.
   */
  private LayoutCameraDordaRiaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivCamera,
      @NonNull ImageView ivFlash, @NonNull LinearLayout llBenefit, @NonNull PAGView pagView,
      @NonNull AppUILightTextView tvBenefitsContent, @NonNull AppUIRegularTextView tvContinue,
      @NonNull AppUISemiBoldTextView tvTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivCamera = ivCamera;
    this.ivFlash = ivFlash;
    this.llBenefit = llBenefit;
    this.pagView = pagView;
    this.tvBenefitsContent = tvBenefitsContent;
    this.tvContinue = tvContinue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutCameraDordaRiaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is left
    // detached, for the caller to add later.
    return inflate(inflater, null, false);
  }

  public static LayoutCameraDordaRiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here so the inflater uses parent only to build layout params and returns the
    // inflated view itself; attaching inside inflate would return the parent instead of the layout
    // root.
    View root = inflater.inflate(R.layout.layout_camera_new_user_benefits, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutCameraDordaRiaBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its ID for the error message.
    int id;
    missingId: {
      id = R.id.cl_container;
      // findChildViewById searches the children of rootView, not rootView itself; a view that has
      // the ID but another class fails this cast with ClassCastException rather than reaching the
      // null check.
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_flash;
      ImageView ivFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.ll_benefit;
      LinearLayout llBenefit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBenefit == null) {
        break missingId;
      }

      id = R.id.pag_view;
      PAGView pagView = (PAGView) ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      id = R.id.tv_benefits_content;
      AppUILightTextView tvBenefitsContent = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitsContent == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      AppUIRegularTextView tvContinue = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      // This ID is taken from com.prilaren.hpe.R. The same ID is bound as AppUIRegularTextView in
      // LayoutCameraFilterPresetCustomPanelBinding, so the class expected depends on the layout.
      id = com.prilaren.hpe.R.id.tv_title;
      AppUISemiBoldTextView tvTitle = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast means bind accepts only a ConstraintLayout as root, even when every child was
      // found.
      return new LayoutCameraDordaRiaBinding((ConstraintLayout) rootView, clContainer,
          ivCamera, ivFlash, llBenefit, pagView, tvBenefitsContent, tvContinue, tvTitle);
    }
    // After a break, id still holds the ID that failed; for example, if ll_benefit is absent, the
    // search stops there and the message names ll_benefit in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns normally, in which case the caller gets null
    // instead of a binding.
    return null;
  }
}
