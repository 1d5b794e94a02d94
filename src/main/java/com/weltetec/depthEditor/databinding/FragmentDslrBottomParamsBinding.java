/*
 * Ties the eighteen required child views of the fragment_dslr_bottom_params layout to typed final
 * fields, including several AppUIRegularTextView and AppUISemiBoldTextView text views. inflate
 * builds the tree from that layout and calls bind on its root. bind looks up the ids in a fixed
 * order and constructs the binding only when none of them is missing. When one is absent, the
 * resource name of the first missing id is put into the failure message and no binding is created.
 * Every field is assigned once in the private constructor.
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
import androidx.constraintlayout.widget.Guideline;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, since the constructor is private; inflate is a shortcut that also
 * creates the views.
 */
public final class FragmentDslrBottomParamsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParams;

  @NonNull
  public final ConstraintLayout clZoomGuide;

  @NonNull
  public final ConstraintLayout clZoomMode;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivColorPanel;

  @NonNull
  public final ImageView ivZoomMode;

  /**
   * The view with id ll_scale must be a ConstraintLayout or a subclass, because bind assigns the
   * lookup result to this field type; another class causes a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llScale;

  @NonNull
  public final LinearLayout llZoom;

  /**
   * tv1x, tv2x and tv3x each come from their own id, tv_1x, tv_2x and tv_3x, and must be
   * AppUIRegularTextView views in the layout.
   */
  @NonNull
  public final AppUIRegularTextView tv1x;

  @NonNull
  public final AppUIRegularTextView tv2x;

  @NonNull
  public final AppUIRegularTextView tv3x;

  /**
   * The views for tv_beauty, tv_beauty_type and tv_zoom_guide must be AppUISemiBoldTextView, a
   * different declared type from the regular text views above.
   */
  @NonNull
  public final AppUISemiBoldTextView tvBeauty;

  @NonNull
  public final AppUISemiBoldTextView tvBeautyType;

  @NonNull
  public final AppUIRegularTextView tvScale;

  @NonNull
  public final AppUIRegularTextView tvScaleName;

  @NonNull
  public final AppUISemiBoldTextView tvZoomGuide;

  /**
   * This field is filled from the view with id v_camera_guide, not an id matching the field name,
   * so layout changes to v_camera_guide affect this field.
   */
  @NonNull
  public final View vDalleVia;

  private FragmentDslrBottomParamsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParams, @NonNull ConstraintLayout clZoomGuide,
      @NonNull ConstraintLayout clZoomMode, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull ImageView ivColorPanel, @NonNull ImageView ivZoomMode,
      @NonNull ConstraintLayout llScale, @NonNull LinearLayout llZoom,
      @NonNull AppUIRegularTextView tv1x, @NonNull AppUIRegularTextView tv2x,
      @NonNull AppUIRegularTextView tv3x, @NonNull AppUISemiBoldTextView tvBeauty,
      @NonNull AppUISemiBoldTextView tvBeautyType, @NonNull AppUIRegularTextView tvScale,
      @NonNull AppUIRegularTextView tvScaleName, @NonNull AppUISemiBoldTextView tvZoomGuide,
      @NonNull View vDalleVia) {
    this.rootView = rootView;
    this.clParams = clParams;
    this.clZoomGuide = clZoomGuide;
    this.clZoomMode = clZoomMode;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivColorPanel = ivColorPanel;
    this.ivZoomMode = ivZoomMode;
    this.llScale = llScale;
    this.llZoom = llZoom;
    this.tv1x = tv1x;
    this.tv2x = tv2x;
    this.tv3x = tv3x;
    this.tvBeauty = tvBeauty;
    this.tvBeautyType = tvBeautyType;
    this.tvScale = tvScale;
    this.tvScaleName = tvScaleName;
    this.tvZoomGuide = tvZoomGuide;
    this.vDalleVia = vDalleVia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDslrBottomParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDslrBottomParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the layout root comes back rather than parent;
    // parent, when given, still shapes the layout parameters.
    View root = inflater.inflate(R.layout.fragment_dslr_bottom_params, parent, false);
    if (attachToParent) {
      // Attachment happens by hand and before bind, so a failed bind leaves the view already
      // inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDslrBottomParamsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_params;
      // A null result means no descendant of rootView has this id; the lookup does not match
      // rootView itself.
      ConstraintLayout clParams = ViewBindings.findChildViewById(rootView, id);
      if (clParams == null) {
        break missingId;
      }

      id = R.id.cl_zoom_guide;
      ConstraintLayout clZoomGuide = ViewBindings.findChildViewById(rootView, id);
      if (clZoomGuide == null) {
        break missingId;
      }

      id = R.id.cl_zoom_mode;
      ConstraintLayout clZoomMode = ViewBindings.findChildViewById(rootView, id);
      if (clZoomMode == null) {
        break missingId;
      }

      id = R.id.guideline1;
      // guideline1 and guideline2 come from ids of those exact names; the camera area binding uses
      // separate ids, guide_line_1 and guide_line_2.
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.iv_color_panel;
      ImageView ivColorPanel = ViewBindings.findChildViewById(rootView, id);
      if (ivColorPanel == null) {
        break missingId;
      }

      id = R.id.iv_zoom_mode;
      ImageView ivZoomMode = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomMode == null) {
        break missingId;
      }

      id = R.id.ll_scale;
      ConstraintLayout llScale = ViewBindings.findChildViewById(rootView, id);
      if (llScale == null) {
        break missingId;
      }

      id = R.id.ll_zoom;
      LinearLayout llZoom = ViewBindings.findChildViewById(rootView, id);
      if (llZoom == null) {
        break missingId;
      }

      id = R.id.tv_1x;
      AppUIRegularTextView tv1x = ViewBindings.findChildViewById(rootView, id);
      if (tv1x == null) {
        break missingId;
      }

      id = R.id.tv_2x;
      AppUIRegularTextView tv2x = ViewBindings.findChildViewById(rootView, id);
      if (tv2x == null) {
        break missingId;
      }

      id = R.id.tv_3x;
      AppUIRegularTextView tv3x = ViewBindings.findChildViewById(rootView, id);
      if (tv3x == null) {
        break missingId;
      }

      id = R.id.tv_beauty;
      AppUISemiBoldTextView tvBeauty = ViewBindings.findChildViewById(rootView, id);
      if (tvBeauty == null) {
        break missingId;
      }

      id = R.id.tv_beauty_type;
      AppUISemiBoldTextView tvBeautyType = ViewBindings.findChildViewById(rootView, id);
      if (tvBeautyType == null) {
        break missingId;
      }

      id = R.id.tv_scale;
      AppUIRegularTextView tvScale = ViewBindings.findChildViewById(rootView, id);
      if (tvScale == null) {
        break missingId;
      }

      id = R.id.tv_scale_name;
      AppUIRegularTextView tvScaleName = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleName == null) {
        break missingId;
      }

      id = R.id.tv_zoom_guide;
      AppUISemiBoldTextView tvZoomGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvZoomGuide == null) {
        break missingId;
      }

      id = R.id.v_camera_guide;
      // This is the last lookup; reaching the constructor below means all eighteen views were
      // found.
      View vDalleVia = ViewBindings.findChildViewById(rootView, id);
      if (vDalleVia == null) {
        break missingId;
      }

      // The root cast requires the top-level view of fragment_dslr_bottom_params to be a
      // ConstraintLayout; a different root class throws here after all lookups pass.
      return new FragmentDslrBottomParamsBinding((ConstraintLayout) rootView, clParams,
          clZoomGuide, clZoomMode, guideline1, guideline2, ivColorPanel, ivZoomMode, llScale,
          llZoom, tv1x, tv2x, tv3x, tvBeauty, tvBeautyType, tvScale, tvScaleName, tvZoomGuide,
          vDalleVia);
    }
    // id holds whichever id failed; for example, if tv_scale is absent, the lookups of
    // tv_scale_name and later ids never run and the message names tv_scale.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
