/*
 * Binds the views of the page_camera_new_user_guide layout to typed fields, so callers reach each
 * child without their own findViewById calls. Either inflate overload builds the view tree from
 * that layout and hands its root to bind; a caller can also pass an already inflated root straight
 * to bind. bind looks up thirty-four required children by id in a fixed order and stops at the
 * first one that is absent. Otherwise it passes the root and every found child to the private
 * constructor, which only stores them. getRoot and the public final fields then return the same
 * view instances for the binding's whole life.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.media3.ui.PlayerView;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, so code that handles bindings generically can get the root through
 * getRoot without knowing this class. Instances come only from bind, because the constructor is
 * private.
 */
public final class PageCameraBelreTroBinding implements ViewBinding {
  /**
   * The root passed to bind, already cast to ConstraintLayout. It stays private and is reached
   * only through getRoot, while the children are public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomPanel;

  @NonNull
  public final ConstraintLayout clBottomPanel2;

  @NonNull
  public final ConstraintLayout clCameraModeTips;

  @NonNull
  public final ConstraintLayout clCameraModeTipsLineFrame;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clIsoTips;

  @NonNull
  public final ConstraintLayout clPresetTips;

  /**
   * Holds a CardView, not a ConstraintLayout, even though it is found under the id cl_wb_continue.
   * Code using this field must work with the CardView type declared here.
   */
  @NonNull
  public final CardView clWbContinue;

  @NonNull
  public final ConstraintLayout clWbGuide;

  @NonNull
  public final ConstraintLayout clWbTips;

  @NonNull
  public final ConstraintLayout clWbTitle;

  @NonNull
  public final CardView cvCameraMode;

  @NonNull
  public final CardView cvIso;

  @NonNull
  public final CardView cvPreset;

  @NonNull
  public final CardView cvWb;

  /**
   * The three Guideline fields are ConstraintLayout helper views found by id like the other
   * children, so they are required too. A layout without any one of them makes bind stop.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView ivWbClose;

  @NonNull
  public final ImageView ivWbCover;

  /**
   * A media3 PlayerView taken from the layout. This binding only holds the reference and attaches
   * no player to it.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final AppUIRegularTextView tvWbGuideContinue;

  @NonNull
  public final AppUIRegularTextView tvWbTitle;

  @NonNull
  public final View vCameraMode;

  @NonNull
  public final View vCameraModeVerticalLine;

  @NonNull
  public final View vInterceptor;

  @NonNull
  public final View vIso;

  @NonNull
  public final View vIsoLine;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vPreset;

  @NonNull
  public final View vPresetTipsLine;

  @NonNull
  public final View vWb;

  @NonNull
  public final View vWbLine;

  /**
   * Takes the root and all thirty-four children in the same order as the fields and stores each
   * one as given. It checks nothing, which is why it is private and only called after bind has
   * found every view.
   */
  private PageCameraBelreTroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomPanel, @NonNull ConstraintLayout clBottomPanel2,
      @NonNull ConstraintLayout clCameraModeTips,
      @NonNull ConstraintLayout clCameraModeTipsLineFrame,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clIsoTips,
      @NonNull ConstraintLayout clPresetTips, @NonNull CardView clWbContinue,
      @NonNull ConstraintLayout clWbGuide, @NonNull ConstraintLayout clWbTips,
      @NonNull ConstraintLayout clWbTitle, @NonNull CardView cvCameraMode, @NonNull CardView cvIso,
      @NonNull CardView cvPreset, @NonNull CardView cvWb, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull ImageView ivWbClose,
      @NonNull ImageView ivWbCover, @NonNull PlayerView playerView,
      @NonNull AppUIRegularTextView tvWbGuideContinue, @NonNull AppUIRegularTextView tvWbTitle,
      @NonNull View vCameraMode, @NonNull View vCameraModeVerticalLine,
      @NonNull View vInterceptor, @NonNull View vIso, @NonNull View vIsoLine, @NonNull View vLine,
      @NonNull View vLine2, @NonNull View vPreset, @NonNull View vPresetTipsLine,
      @NonNull View vWb, @NonNull View vWbLine) {
    this.rootView = rootView;
    this.clBottomPanel = clBottomPanel;
    this.clBottomPanel2 = clBottomPanel2;
    this.clCameraModeTips = clCameraModeTips;
    this.clCameraModeTipsLineFrame = clCameraModeTipsLineFrame;
    this.clContainer = clContainer;
    this.clIsoTips = clIsoTips;
    this.clPresetTips = clPresetTips;
    this.clWbContinue = clWbContinue;
    this.clWbGuide = clWbGuide;
    this.clWbTips = clWbTips;
    this.clWbTitle = clWbTitle;
    this.cvCameraMode = cvCameraMode;
    this.cvIso = cvIso;
    this.cvPreset = cvPreset;
    this.cvWb = cvWb;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.ivWbClose = ivWbClose;
    this.ivWbCover = ivWbCover;
    this.playerView = playerView;
    this.tvWbGuideContinue = tvWbGuideContinue;
    this.tvWbTitle = tvWbTitle;
    this.vCameraMode = vCameraMode;
    this.vCameraModeVerticalLine = vCameraModeVerticalLine;
    this.vInterceptor = vInterceptor;
    this.vIso = vIso;
    this.vIsoLine = vIsoLine;
    this.vLine = vLine;
    this.vLine2 = vLine2;
    this.vPreset = vPreset;
    this.vPresetTipsLine = vPresetTipsLine;
    this.vWb = vWb;
    this.vWbLine = vWbLine;
  }

  /**
   * Returns the root instance that bind received, typed as ConstraintLayout rather than the plain
   * View that the ViewBinding interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so LayoutInflater does not turn the layout_
   * attributes of the root element into layout params.
   */
  public static PageCameraBelreTroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent but never lets the inflater attach. When attachToParent is true it
   * adds the root itself, so parent must then be non-null. The result of bind is returned either
   * way.
   */
  public static PageCameraBelreTroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets LayoutInflater build the root's layout params
    // from the parent's type while leaving the root detached. It also makes inflate return the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.page_camera_new_user_guide, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs, so the root is already inside parent even when bind
      // then reports a missing child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required child of rootView in a fixed order and builds the binding only when all
   * thirty-four are found. For each child it stores the id in id, looks that id up under rootView,
   * casts the result to the field's type and leaves the labeled block on null. Only the first
   * missing id is reported. For example, if both cl_bottom_panel_2 and v_wb_line are absent, the
   * lookups stop at cl_bottom_panel_2 and the message names that id. A child whose view class does
   * not match its cast makes the cast throw ClassCastException instead.
   */
  public static PageCameraBelreTroBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the id of the failed lookup can still be read
    // after the break.
    int id;
    // A labeled block rather than a loop. break leaves it at the first null, skipping the
    // remaining lookups and the constructor call. Reaching the return inside the block is the only
    // way to produce a binding.
    missingId: {
      id = R.id.cl_bottom_panel;
      ConstraintLayout clBottomPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottomPanel == null) {
        break missingId;
      }

      id = R.id.cl_bottom_panel_2;
      ConstraintLayout clBottomPanel2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottomPanel2 == null) {
        break missingId;
      }

      id = R.id.cl_camera_mode_tips;
      ConstraintLayout clCameraModeTips = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCameraModeTips == null) {
        break missingId;
      }

      id = R.id.cl_camera_mode_tips_line_frame;
      ConstraintLayout clCameraModeTipsLineFrame = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCameraModeTipsLineFrame == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_iso_tips;
      ConstraintLayout clIsoTips = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clIsoTips == null) {
        break missingId;
      }

      id = R.id.cl_preset_tips;
      ConstraintLayout clPresetTips = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPresetTips == null) {
        break missingId;
      }

      id = R.id.cl_wb_continue;
      CardView clWbContinue = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (clWbContinue == null) {
        break missingId;
      }

      id = R.id.cl_wb_guide;
      ConstraintLayout clWbGuide = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clWbGuide == null) {
        break missingId;
      }

      id = R.id.cl_wb_tips;
      ConstraintLayout clWbTips = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clWbTips == null) {
        break missingId;
      }

      id = R.id.cl_wb_title;
      ConstraintLayout clWbTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clWbTitle == null) {
        break missingId;
      }

      id = R.id.cv_camera_mode;
      CardView cvCameraMode = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvCameraMode == null) {
        break missingId;
      }

      id = R.id.cv_iso;
      CardView cvIso = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvIso == null) {
        break missingId;
      }

      id = R.id.cv_preset;
      CardView cvPreset = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvPreset == null) {
        break missingId;
      }

      id = R.id.cv_wb;
      CardView cvWb = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvWb == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.iv_wb_close;
      ImageView ivWbClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWbClose == null) {
        break missingId;
      }

      id = R.id.iv_wb_cover;
      ImageView ivWbCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWbCover == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tv_wb_guide_continue;
      AppUIRegularTextView tvWbGuideContinue = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWbGuideContinue == null) {
        break missingId;
      }

      id = R.id.tv_wb_title;
      AppUIRegularTextView tvWbTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWbTitle == null) {
        break missingId;
      }

      id = R.id.v_camera_mode;
      // From here on the children are plain Views, so no cast is needed and any view class under
      // these ids is accepted.
      View vCameraMode = ViewBindings.findChildViewById(rootView, id);
      if (vCameraMode == null) {
        break missingId;
      }

      id = R.id.v_camera_mode_vertical_line;
      View vCameraModeVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (vCameraModeVerticalLine == null) {
        break missingId;
      }

      id = R.id.v_interceptor;
      View vInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (vInterceptor == null) {
        break missingId;
      }

      id = R.id.v_iso;
      View vIso = ViewBindings.findChildViewById(rootView, id);
      if (vIso == null) {
        break missingId;
      }

      id = R.id.v_iso_line;
      View vIsoLine = ViewBindings.findChildViewById(rootView, id);
      if (vIsoLine == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_line_2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.v_preset;
      View vPreset = ViewBindings.findChildViewById(rootView, id);
      if (vPreset == null) {
        break missingId;
      }

      id = R.id.v_preset_tips_line;
      View vPresetTipsLine = ViewBindings.findChildViewById(rootView, id);
      if (vPresetTipsLine == null) {
        break missingId;
      }

      id = R.id.v_wb;
      View vWb = ViewBindings.findChildViewById(rootView, id);
      if (vWb == null) {
        break missingId;
      }

      id = R.id.v_wb_line;
      View vWbLine = ViewBindings.findChildViewById(rootView, id);
      if (vWbLine == null) {
        break missingId;
      }

      // rootView is cast only here, after all children are found. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException only when every child is present.
      return new PageCameraBelreTroBinding((ConstraintLayout) rootView, clBottomPanel,
          clBottomPanel2, clCameraModeTips, clCameraModeTipsLineFrame, clContainer, clIsoTips,
          clPresetTips, clWbContinue, clWbGuide, clWbTips, clWbTitle, cvCameraMode, cvIso, cvPreset,
          cvWb, guideline, guideline2, guideline3, ivWbClose, ivWbCover, playerView,
          tvWbGuideContinue, tvWbTitle, vCameraMode, vCameraModeVerticalLine, vInterceptor, vIso,
          vIsoLine, vLine, vLine2, vPreset, vPresetTipsLine, vWb, vWbLine);
    }
    // Turns the numeric id of the first missing child into its full resource name, in
    // package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // The method returns null when NullChecks.throwNullPointer returns normally, so the @NonNull fields are never
    // observed unset, but callers must handle a null binding.
    return null;
  }
}
