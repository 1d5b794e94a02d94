/*
 * Gives typed access to a panel layout with a ConstraintLayout root: a Guideline, eight
 * LinearLayout rows, two custom text views and a plain spacer View. Both inflate overloads end in
 * bind, which checks twelve ids in declaration order and constructs the object only after all of
 * them are found. A missing id stops the chain at that point, and its resource name becomes part
 * of the failure message.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayFeatureAwbControlPanelViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout llParamAuto;

  @NonNull
  public final LinearLayout llParamCloud;

  @NonNull
  public final LinearLayout llParamDay;

  @NonNull
  public final LinearLayout llParamFluore;

  @NonNull
  public final LinearLayout llParamIncande;

  @NonNull
  public final LinearLayout llParamManual;

  @NonNull
  public final LinearLayout llParamShade;

  @NonNull
  public final LinearLayout llPortrait;

  @NonNull
  public final AppUIMediumTextView tvPortraitOff;

  @NonNull
  public final AppUIMediumTextView tvPortraitOn;

  @NonNull
  public final View vBlankSpace;

  /**
   * Private, so bind is the only caller and every argument has already been checked for null.
   */
  private PageCameraOverlayFeatureAwbControlPanelViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull LinearLayout llParamAuto,
      @NonNull LinearLayout llParamCloud, @NonNull LinearLayout llParamDay,
      @NonNull LinearLayout llParamFluore, @NonNull LinearLayout llParamIncande,
      @NonNull LinearLayout llParamManual, @NonNull LinearLayout llParamShade,
      @NonNull LinearLayout llPortrait, @NonNull AppUIMediumTextView tvPortraitOff,
      @NonNull AppUIMediumTextView tvPortraitOn, @NonNull View vBlankSpace) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.llParamAuto = llParamAuto;
    this.llParamCloud = llParamCloud;
    this.llParamDay = llParamDay;
    this.llParamFluore = llParamFluore;
    this.llParamIncande = llParamIncande;
    this.llParamManual = llParamManual;
    this.llParamShade = llParamShade;
    this.llPortrait = llPortrait;
    this.tvPortraitOff = tvPortraitOff;
    this.tvPortraitOn = tvPortraitOn;
    this.vBlankSpace = vBlankSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraOverlayFeatureAwbControlPanelViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayFeatureAwbControlPanelViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent, if any, only shapes layout params, and the
    // conditional addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.page_camera_overlay_feature_awb_control_panel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns null after reporting the first missing view through NullChecks.throwNullPointer. A root that is not a
   * ConstraintLayout fails at the cast when the object is built.
   */
  @NonNull
  public static PageCameraOverlayFeatureAwbControlPanelViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    // Any break out of this block skips construction and leaves id set to the first child that was
    // not found, which the code after the block reports.
    missingId: {
      id = R.id.guideline;
      // A view with this id that is not a Guideline fails at the cast with ClassCastException
      // rather than being treated as missing.
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ll_param_auto;
      LinearLayout llParamAuto = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llParamAuto == null) {
        break missingId;
      }

      id = R.id.ll_param_cloud;
      LinearLayout llParamCloud = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llParamCloud == null) {
        break missingId;
      }

      id = R.id.ll_param_day;
      LinearLayout llParamDay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llParamDay == null) {
        break missingId;
      }

      id = R.id.ll_param_fluore;
      LinearLayout llParamFluore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llParamFluore == null) {
        break missingId;
      }

      id = R.id.ll_param_incande;
      LinearLayout llParamIncande = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llParamIncande == null) {
        break missingId;
      }

      // The rows are looked up one by one in a fixed order, so if two are absent only the earlier
      // one, in this order, shows up in the message.
      id = R.id.ll_param_manual;
      LinearLayout llParamManual = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llParamManual == null) {
        break missingId;
      }

      id = R.id.ll_param_shade;
      LinearLayout llParamShade = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llParamShade == null) {
        break missingId;
      }

      id = R.id.ll_portrait;
      LinearLayout llPortrait = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPortrait == null) {
        break missingId;
      }

      id = R.id.tv_portrait_off;
      // Both text views are cast to the custom text view type, so the layout must declare that
      // exact class or a subclass for these ids.
      AppUIMediumTextView tvPortraitOff = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPortraitOff == null) {
        break missingId;
      }

      id = R.id.tv_portrait_on;
      AppUIMediumTextView tvPortraitOn = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPortraitOn == null) {
        break missingId;
      }

      id = R.id.v_blank_space;
      // No cast is applied, so any kind of view with this id is accepted and only its absence
      // counts as a failure.
      View vBlankSpace = ViewBindings.findChildViewById(rootView, id);
      if (vBlankSpace == null) {
        break missingId;
      }

      // Runs only after all twelve lookups succeeded; casting the root to ConstraintLayout is the
      // last thing that can fail.
      return new PageCameraOverlayFeatureAwbControlPanelViewBinding((ConstraintLayout) rootView,
          guideline, llParamAuto, llParamCloud, llParamDay, llParamFluore, llParamIncande,
          llParamManual, llParamShade, llPortrait, tvPortraitOff, tvPortraitOn, vBlankSpace);
    }
    // Converts the int id into a name such as package:id/entry so the message identifies the child
    // instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
