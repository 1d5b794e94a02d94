/*
 * Gives typed, final access to the thirty-one child views of the fragment_dslr_bottom_area layout,
 * among them two Guidelines, two ShapeableImageViews and a CameraLiveLoadingCircleView. inflate
 * creates the view tree and passes its root to bind. bind resolves each id in a fixed order and
 * builds the binding through the private constructor only when every lookup returns a view. The
 * first id not found is converted to its resource name and used in a "Missing required view"
 * message. Layout ids mix camelCase and snake_case, but every field name is camelCase, so fields
 * and ids do not always match letter for letter.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.accordion.pro.camera.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.weltetec.depthEditor.app.page.camera.view.CameraLiveLoadingCircleView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds references only and no state of its own; because the fields are final, one binding always
 * refers to the views of the single layout instance it was bound to.
 */
public final class FragmentDslrBottomAreaBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; bind casts it to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnPure;

  @NonNull
  public final ConstraintLayout clAlbumPanel;

  @NonNull
  public final ConstraintLayout clBottomPanel;

  @NonNull
  public final ConstraintLayout clCounts;

  @NonNull
  public final ConstraintLayout clManualMode;

  @NonNull
  public final ConstraintLayout clProject;

  @NonNull
  public final FrameLayout flRemindTime;

  /**
   * Guideline is a ConstraintLayout helper that draws nothing, yet it is still a child view with
   * an id and is looked up like the others.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineCount;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivDslrMode;

  @NonNull
  public final ShapeableImageView ivMediaBean;

  @NonNull
  public final ShapeableImageView ivMediaBeanAnimation;

  @NonNull
  public final ImageView ivShoot;

  @NonNull
  public final ImageView ivShutterStyle;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final View ivVipRemain;

  @NonNull
  public final LinearLayout llCameraModeSwitch;

  @NonNull
  public final ConstraintLayout llDslrMode;

  @NonNull
  public final LinearLayout llPhotoMode;

  @NonNull
  public final LinearLayout llVideoMode;

  @NonNull
  public final AppUISemiBoldTextView tvCounts;

  @NonNull
  public final AppUIRegularTextView tvNew;

  @NonNull
  public final AppUIMediumTextView tvPhotoMode;

  @NonNull
  public final AppUISemiBoldTextView tvRemainTime;

  @NonNull
  public final AppUIMediumTextView tvVideoMode;

  @NonNull
  public final CameraLiveLoadingCircleView vLiveLoadingBtn;

  @NonNull
  public final View vPhotoPoint;

  @NonNull
  public final View vPhotoPointInvisible;

  /**
   * Private, so instances are made only by bind; the arguments after rootView follow the same
   * order as the lookups in bind.
   */
  private FragmentDslrBottomAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnPure, @NonNull ConstraintLayout clAlbumPanel,
      @NonNull ConstraintLayout clBottomPanel, @NonNull ConstraintLayout clCounts,
      @NonNull ConstraintLayout clManualMode, @NonNull ConstraintLayout clProject,
      @NonNull FrameLayout flRemindTime, @NonNull Guideline guideline,
      @NonNull Guideline guidelineCount, @NonNull ImageView ivAlbum, @NonNull ImageView ivBack,
      @NonNull ImageView ivCamera, @NonNull ImageView ivDslrMode,
      @NonNull ShapeableImageView ivMediaBean, @NonNull ShapeableImageView ivMediaBeanAnimation,
      @NonNull ImageView ivShoot, @NonNull ImageView ivShutterStyle, @NonNull ImageView ivVipIcon,
      @NonNull View ivVipRemain, @NonNull LinearLayout llCameraModeSwitch,
      @NonNull ConstraintLayout llDslrMode, @NonNull LinearLayout llPhotoMode,
      @NonNull LinearLayout llVideoMode, @NonNull AppUISemiBoldTextView tvCounts,
      @NonNull AppUIRegularTextView tvNew, @NonNull AppUIMediumTextView tvPhotoMode,
      @NonNull AppUISemiBoldTextView tvRemainTime, @NonNull AppUIMediumTextView tvVideoMode,
      @NonNull CameraLiveLoadingCircleView vLiveLoadingBtn, @NonNull View vPhotoPoint,
      @NonNull View vPhotoPointInvisible) {
    this.rootView = rootView;
    this.btnPure = btnPure;
    this.clAlbumPanel = clAlbumPanel;
    this.clBottomPanel = clBottomPanel;
    this.clCounts = clCounts;
    this.clManualMode = clManualMode;
    this.clProject = clProject;
    this.flRemindTime = flRemindTime;
    this.guideline = guideline;
    this.guidelineCount = guidelineCount;
    this.ivAlbum = ivAlbum;
    this.ivBack = ivBack;
    this.ivCamera = ivCamera;
    this.ivDslrMode = ivDslrMode;
    this.ivMediaBean = ivMediaBean;
    this.ivMediaBeanAnimation = ivMediaBeanAnimation;
    this.ivShoot = ivShoot;
    this.ivShutterStyle = ivShutterStyle;
    this.ivVipIcon = ivVipIcon;
    this.ivVipRemain = ivVipRemain;
    this.llCameraModeSwitch = llCameraModeSwitch;
    this.llDslrMode = llDslrMode;
    this.llPhotoMode = llPhotoMode;
    this.llVideoMode = llVideoMode;
    this.tvCounts = tvCounts;
    this.tvNew = tvNew;
    this.tvPhotoMode = tvPhotoMode;
    this.tvRemainTime = tvRemainTime;
    this.tvVideoMode = tvVideoMode;
    this.vLiveLoadingBtn = vLiveLoadingBtn;
    this.vPhotoPoint = vPhotoPoint;
    this.vPhotoPointInvisible = vPhotoPointInvisible;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, never the parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static FragmentDslrBottomAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no layout params are created for the root; the
    // caller supplies them when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDslrBottomAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater build layout params for the root. attachToRoot false
    // makes the call return the root itself instead of parent, which is the view bind needs to
    // search and cast.
    View root = inflater.inflate(R.layout.fragment_dslr_bottom_area, parent, false);
    if (attachToParent) {
      // Attaching after inflation puts the root in parent without changing which view is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDslrBottomAreaBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // Every break from this labeled block skips the constructor call and goes to the error path
    // with id set to the failed lookup; if both iv_album and tv_new are absent, iv_album is
    // reached first in this order and is the one reported.
    missingId: {
      id = R.id.btnPure;
      // findChildViewById checks the descendants of rootView, not rootView itself, and returns
      // null when none has the id.
      ImageView btnPure = ViewBindings.findChildViewById(rootView, id);
      if (btnPure == null) {
        break missingId;
      }

      id = R.id.cl_album_panel;
      ConstraintLayout clAlbumPanel = ViewBindings.findChildViewById(rootView, id);
      if (clAlbumPanel == null) {
        break missingId;
      }

      // This id and a few others, such as flRemindTime and ivVipRemain, are camelCase in the
      // layout, so their R.id constants keep that spelling; renaming an id in the XML changes the
      // constant referenced here.
      id = R.id.clBottomPanel;
      ConstraintLayout clBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (clBottomPanel == null) {
        break missingId;
      }

      id = R.id.cl_counts;
      ConstraintLayout clCounts = ViewBindings.findChildViewById(rootView, id);
      if (clCounts == null) {
        break missingId;
      }

      id = R.id.cl_manual_mode;
      ConstraintLayout clManualMode = ViewBindings.findChildViewById(rootView, id);
      if (clManualMode == null) {
        break missingId;
      }

      id = R.id.cl_project;
      ConstraintLayout clProject = ViewBindings.findChildViewById(rootView, id);
      if (clProject == null) {
        break missingId;
      }

      id = R.id.flRemindTime;
      FrameLayout flRemindTime = ViewBindings.findChildViewById(rootView, id);
      if (flRemindTime == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline_count;
      Guideline guidelineCount = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCount == null) {
        break missingId;
      }

      id = R.id.iv_album;
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_dslr_mode;
      ImageView ivDslrMode = ViewBindings.findChildViewById(rootView, id);
      if (ivDslrMode == null) {
        break missingId;
      }

      id = R.id.iv_media_bean;
      // The lookup is generic, so the cast to ShapeableImageView happens on assignment; if the
      // layout element were a plain ImageView this line would throw ClassCastException instead of
      // taking the missing-id path.
      ShapeableImageView ivMediaBean = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaBean == null) {
        break missingId;
      }

      id = R.id.iv_media_bean_animation;
      ShapeableImageView ivMediaBeanAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaBeanAnimation == null) {
        break missingId;
      }

      id = R.id.iv_shoot;
      ImageView ivShoot = ViewBindings.findChildViewById(rootView, id);
      if (ivShoot == null) {
        break missingId;
      }

      id = R.id.iv_shutter_style;
      ImageView ivShutterStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivShutterStyle == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.ivVipRemain;
      // Typed as plain View, so any element with this id satisfies the lookup.
      View ivVipRemain = ViewBindings.findChildViewById(rootView, id);
      if (ivVipRemain == null) {
        break missingId;
      }

      id = R.id.ll_camera_mode_switch;
      LinearLayout llCameraModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llCameraModeSwitch == null) {
        break missingId;
      }

      id = R.id.ll_dslr_mode;
      ConstraintLayout llDslrMode = ViewBindings.findChildViewById(rootView, id);
      if (llDslrMode == null) {
        break missingId;
      }

      id = R.id.ll_photo_mode;
      LinearLayout llPhotoMode = ViewBindings.findChildViewById(rootView, id);
      if (llPhotoMode == null) {
        break missingId;
      }

      id = R.id.ll_video_mode;
      LinearLayout llVideoMode = ViewBindings.findChildViewById(rootView, id);
      if (llVideoMode == null) {
        break missingId;
      }

      id = R.id.tv_counts;
      AppUISemiBoldTextView tvCounts = ViewBindings.findChildViewById(rootView, id);
      if (tvCounts == null) {
        break missingId;
      }

      id = R.id.tv_new;
      AppUIRegularTextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_photo_mode;
      AppUIMediumTextView tvPhotoMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoMode == null) {
        break missingId;
      }

      id = R.id.tvRemainTime;
      AppUISemiBoldTextView tvRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTime == null) {
        break missingId;
      }

      id = R.id.tv_video_mode;
      AppUIMediumTextView tvVideoMode = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoMode == null) {
        break missingId;
      }

      id = R.id.v_live_loading_btn;
      CameraLiveLoadingCircleView vLiveLoadingBtn = ViewBindings.findChildViewById(rootView, id);
      if (vLiveLoadingBtn == null) {
        break missingId;
      }

      id = R.id.v_photo_point;
      View vPhotoPoint = ViewBindings.findChildViewById(rootView, id);
      if (vPhotoPoint == null) {
        break missingId;
      }

      id = R.id.v_photo_point_invisible;
      View vPhotoPointInvisible = ViewBindings.findChildViewById(rootView, id);
      if (vPhotoPointInvisible == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups found a view; the cast to ConstraintLayout throws
      // ClassCastException if the layout's root is some other type.
      return new FragmentDslrBottomAreaBinding((ConstraintLayout) rootView, btnPure, clAlbumPanel,
          clBottomPanel, clCounts, clManualMode, clProject, flRemindTime, guideline,
          guidelineCount, ivAlbum, ivBack, ivCamera, ivDslrMode, ivMediaBean, ivMediaBeanAnimation,
          ivShoot, ivShutterStyle, ivVipIcon, ivVipRemain, llCameraModeSwitch, llDslrMode,
          llPhotoMode, llVideoMode, tvCounts, tvNew, tvPhotoMode, tvRemainTime, tvVideoMode,
          vLiveLoadingBtn, vPhotoPoint, vPhotoPointInvisible);
    }
    // getResourceName turns the numeric id into package:type/entry form, so a missing tv_counts is
    // reported by a name ending in id/tv_counts rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing view. Later ids are never checked, so fixing one
    // may reveal the next on the following run.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
