/*
 * Holds typed references to the views of the layout_camera_top_first_flash_view layout, so callers
 * can reach them without their own lookups. Either inflate overload builds the view tree from that
 * layout and hands its root to bind. bind can also be called directly on a tree inflated
 * elsewhere. It fetches the 27 required children by id and passes them, with the root, to the
 * private constructor. Every reference is set once there and never changed, so a binding stays
 * tied to the one tree it was built from. Only bind calls the constructor, and only after every
 * lookup has succeeded, so no binding has a null child field.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCameraTopFirstFlashViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind supplies it by casting the root of the
   * tree it was given.
   */
  private final ConstraintLayout rootView;

  /**
   * Each public field below is filled from one id in the layout. Snake_case ids map to camelCase
   * names, so horizontal_scroll_view fills horizontalScrollView and iv_bright_digital_flash fills
   * ivBrightDigitalFlash. Renaming an id in the layout therefore means changing the matching R.id
   * reference in bind.
   */
  public final ConstraintLayout clTop;

  public final ConstraintLayout clTopFlashPanel;

  public final HorizontalScrollView horizontalScrollView;

  public final ImageView ivAutoFlash;

  public final ImageView ivBrightDigitalFlash;

  public final ImageView ivBrightDigitalLimf;

  public final ImageView ivBrightFlash;

  public final ImageView ivClose;

  public final ImageView ivCloseFlash;

  public final ImageView ivDarkDigitalFlash;

  public final ImageView ivLimf2;

  public final ImageView ivNightFlash;

  public final ImageView ivStandardFlash;

  public final ImageView ivTorchFlash;

  public final LinearLayout llBrightDigitalFlash;

  public final LinearLayout llContainer;

  public final LinearLayout llDarkDigitalFlash;

  public final LinearLayout llTorchFlash;

  public final AppUIRegularTextView tvAutoFlash;

  public final AppUIRegularTextView tvBrightDigitalFlash;

  public final AppUIRegularTextView tvBrightFlash;

  public final AppUIRegularTextView tvCloseFlash;

  public final AppUIRegularTextView tvDarkDigitalFlash;

  public final AppUIRegularTextView tvNightFlash;

  public final AppUIRegularTextView tvStandardFlash;

  public final AppUIRegularTextView tvTorchFlash;

  /**
   * Typed only as View, so this lookup accepts a child of any view class with that id. The other
   * fields need the found view to fit their declared class when bind assigns it.
   */
  public final View vTouch;

  /**
   * Parameters follow the field declaration order, and bind passes its arguments in that same
   * order. Adding a view means adding a field, a parameter, an assignment and an argument in bind,
   * each in the matching position.
   */
  private LayoutCameraTopFirstFlashViewBinding(ConstraintLayout rootView,
      ConstraintLayout clTop, ConstraintLayout clTopFlashPanel,
      HorizontalScrollView horizontalScrollView, ImageView ivAutoFlash,
      ImageView ivBrightDigitalFlash, ImageView ivBrightDigitalLimf,
      ImageView ivBrightFlash, ImageView ivClose, ImageView ivCloseFlash,
      ImageView ivDarkDigitalFlash, ImageView ivLimf2,
      ImageView ivNightFlash, ImageView ivStandardFlash,
      ImageView ivTorchFlash, LinearLayout llBrightDigitalFlash,
      LinearLayout llContainer, LinearLayout llDarkDigitalFlash,
      LinearLayout llTorchFlash, AppUIRegularTextView tvAutoFlash,
      AppUIRegularTextView tvBrightDigitalFlash,
      AppUIRegularTextView tvBrightFlash, AppUIRegularTextView tvCloseFlash,
      AppUIRegularTextView tvDarkDigitalFlash, AppUIRegularTextView tvNightFlash,
      AppUIRegularTextView tvStandardFlash, AppUIRegularTextView tvTorchFlash,
      View vTouch) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.clTopFlashPanel = clTopFlashPanel;
    this.horizontalScrollView = horizontalScrollView;
    this.ivAutoFlash = ivAutoFlash;
    this.ivBrightDigitalFlash = ivBrightDigitalFlash;
    this.ivBrightDigitalLimf = ivBrightDigitalLimf;
    this.ivBrightFlash = ivBrightFlash;
    this.ivClose = ivClose;
    this.ivCloseFlash = ivCloseFlash;
    this.ivDarkDigitalFlash = ivDarkDigitalFlash;
    this.ivLimf2 = ivLimf2;
    this.ivNightFlash = ivNightFlash;
    this.ivStandardFlash = ivStandardFlash;
    this.ivTorchFlash = ivTorchFlash;
    this.llBrightDigitalFlash = llBrightDigitalFlash;
    this.llContainer = llContainer;
    this.llDarkDigitalFlash = llDarkDigitalFlash;
    this.llTorchFlash = llTorchFlash;
    this.tvAutoFlash = tvAutoFlash;
    this.tvBrightDigitalFlash = tvBrightDigitalFlash;
    this.tvBrightFlash = tvBrightFlash;
    this.tvCloseFlash = tvCloseFlash;
    this.tvDarkDigitalFlash = tvDarkDigitalFlash;
    this.tvNightFlash = tvNightFlash;
    this.tvStandardFlash = tvStandardFlash;
    this.tvTorchFlash = tvTorchFlash;
    this.vTouch = vTouch;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutCameraTopFirstFlashViewBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  public static LayoutCameraTopFirstFlashViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without
    // attaching, so attaching happens at most once, just below. Calling with attachToParent true
    // and a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_camera_top_first_flash_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when a child is missing the root has already been added to
    // parent.
    return bind(root);
  }

  public static LayoutCameraTopFirstFlashViewBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A break out of this block skips the return at its end and reaches the error path below.
    // Control leaves the block only that way or by returning the finished binding.
    missingId: {
      id = R.id.clTop;
      // ViewBindings.findChildViewById is expected to return the child with this id typed to the variable's class, or null
      // when no such child exists.
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.clTopFlashPanel;
      ConstraintLayout clTopFlashPanel = ViewBindings.findChildViewById(rootView, id);
      if (clTopFlashPanel == null) {
        break missingId;
      }

      id = R.id.horizontal_scroll_view;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.ivAutoFlash;
      ImageView ivAutoFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoFlash == null) {
        break missingId;
      }

      id = R.id.iv_bright_digital_flash;
      ImageView ivBrightDigitalFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivBrightDigitalFlash == null) {
        break missingId;
      }

      id = R.id.iv_bright_digital_limf;
      ImageView ivBrightDigitalLimf = ViewBindings.findChildViewById(rootView, id);
      if (ivBrightDigitalLimf == null) {
        break missingId;
      }

      id = R.id.ivBrightFlash;
      ImageView ivBrightFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivBrightFlash == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCloseFlash;
      ImageView ivCloseFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseFlash == null) {
        break missingId;
      }

      id = R.id.iv_dark_digital_flash;
      ImageView ivDarkDigitalFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivDarkDigitalFlash == null) {
        break missingId;
      }

      id = R.id.ivLimf2;
      ImageView ivLimf2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLimf2 == null) {
        break missingId;
      }

      id = R.id.ivNightFlash;
      ImageView ivNightFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivNightFlash == null) {
        break missingId;
      }

      id = R.id.ivStandardFlash;
      ImageView ivStandardFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivStandardFlash == null) {
        break missingId;
      }

      id = R.id.ivTorchFlash;
      ImageView ivTorchFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivTorchFlash == null) {
        break missingId;
      }

      id = R.id.ll_bright_digital_flash;
      LinearLayout llBrightDigitalFlash = ViewBindings.findChildViewById(rootView, id);
      if (llBrightDigitalFlash == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_dark_digital_flash;
      LinearLayout llDarkDigitalFlash = ViewBindings.findChildViewById(rootView, id);
      if (llDarkDigitalFlash == null) {
        break missingId;
      }

      id = R.id.llTorchFlash;
      LinearLayout llTorchFlash = ViewBindings.findChildViewById(rootView, id);
      if (llTorchFlash == null) {
        break missingId;
      }

      id = R.id.tvAutoFlash;
      AppUIRegularTextView tvAutoFlash = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoFlash == null) {
        break missingId;
      }

      id = R.id.tv_bright_digital_flash;
      AppUIRegularTextView tvBrightDigitalFlash = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightDigitalFlash == null) {
        break missingId;
      }

      id = R.id.tvBrightFlash;
      AppUIRegularTextView tvBrightFlash = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightFlash == null) {
        break missingId;
      }

      id = R.id.tvCloseFlash;
      AppUIRegularTextView tvCloseFlash = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseFlash == null) {
        break missingId;
      }

      id = R.id.tv_dark_digital_flash;
      AppUIRegularTextView tvDarkDigitalFlash = ViewBindings.findChildViewById(rootView, id);
      if (tvDarkDigitalFlash == null) {
        break missingId;
      }

      id = R.id.tvNightFlash;
      AppUIRegularTextView tvNightFlash = ViewBindings.findChildViewById(rootView, id);
      if (tvNightFlash == null) {
        break missingId;
      }

      id = R.id.tvStandardFlash;
      AppUIRegularTextView tvStandardFlash = ViewBindings.findChildViewById(rootView, id);
      if (tvStandardFlash == null) {
        break missingId;
      }

      id = R.id.tvTorchFlash;
      AppUIRegularTextView tvTorchFlash = ViewBindings.findChildViewById(rootView, id);
      if (tvTorchFlash == null) {
        break missingId;
      }

      id = R.id.vTouch;
      View vTouch = ViewBindings.findChildViewById(rootView, id);
      if (vTouch == null) {
        break missingId;
      }

      // The cast runs only after all 27 lookups succeed. A root that is not a ConstraintLayout
      // therefore causes a ClassCastException here, not a missing-id message.
      return new LayoutCameraTopFirstFlashViewBinding((ConstraintLayout) rootView, clTop,
          clTopFlashPanel, horizontalScrollView, ivAutoFlash, ivBrightDigitalFlash,
          ivBrightDigitalLimf, ivBrightFlash, ivClose, ivCloseFlash, ivDarkDigitalFlash, ivLimf2,
          ivNightFlash, ivStandardFlash, ivTorchFlash, llBrightDigitalFlash, llContainer,
          llDarkDigitalFlash, llTorchFlash, tvAutoFlash, tvBrightDigitalFlash, tvBrightFlash,
          tvCloseFlash, tvDarkDigitalFlash, tvNightFlash, tvStandardFlash, tvTorchFlash, vTouch);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // If ivClose and tvTorchFlash are both absent, the break happens at the ivClose check with id
    // set to R.id.ivClose, so only ivClose is named because its lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing resource name is passed to NullChecks.throwNullPointer, and null is returned afterwards so that no
    // binding is ever built with a null field.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
