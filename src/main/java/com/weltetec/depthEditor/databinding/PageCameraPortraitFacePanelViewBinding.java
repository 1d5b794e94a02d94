/*
 * Gathers twenty-four children of the portrait face panel layout, under a RelativeLayout root,
 * into typed final fields. Both inflate overloads build the tree and pass its root to bind. bind
 * looks up each child in declaration order and leaves at the first missing one, reporting its
 * resource name. A binding exists only after every lookup succeeds, so none of its public fields
 * is null, and getRoot returns the RelativeLayout that bind handed to the constructor.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.weltetec.depthEditor.app.page.camera.view.CameraLiveLoadingCircleView;
import com.weltetec.depthEditor.app.page.camera.view.SeekbarView2;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraPortraitFacePanelViewBinding implements ViewBinding {
  /**
   * Private and typed as RelativeLayout; bind casts the inflated root to this class, so a layout
   * whose root is a different class fails with ClassCastException before any binding is returned.
   */
  private final RelativeLayout rootView;

  public final ImageView btnBack;

  public final ImageView btnContrast;

  public final RelativeLayout btnFace;

  public final RelativeLayout btnFacial;

  public final ImageView btnNone;

  public final ImageView btnReset;

  public final RelativeLayout btnShape;

  public final ImageView dot1;

  public final ImageView dot2;

  public final ImageView dot3;

  public final FrameLayout flTop;

  public final ImageView ivLoading;

  /**
   * Looked up as the Material ShapeableImageView, so the layout must declare that class, or a
   * subclass, for iv_result_thumbnail.
   */
  public final ShapeableImageView ivResultThumbnail;

  public final ImageView ivShootCamera;

  public final ImageView ivShutterStyle;

  public final RelativeLayout rlBottom;

  public final RelativeLayout rlContainer;

  public final RelativeLayout rlResultThumbnail;

  /**
   * Held as a ConstraintLayout; the layout entry with id rlTop must be that class or a subclass
   * for the cast in bind to succeed.
   */
  public final ConstraintLayout rlTop;

  public final RecyclerView rvBeauty;

  public final SeekbarView2 sbBeauty;

  public final AppUIRegularTextView tvBeautyNumber;

  public final AppUIRegularTextView tvShape;

  public final CameraLiveLoadingCircleView vLiveLoadingBtn;

  /**
   * Receives only views already checked for null; it is private, so the only way to get an
   * instance is through bind.
   */
  private PageCameraPortraitFacePanelViewBinding(RelativeLayout rootView,
      ImageView btnBack, ImageView btnContrast, RelativeLayout btnFace,
      RelativeLayout btnFacial, ImageView btnNone, ImageView btnReset,
      RelativeLayout btnShape, ImageView dot1, ImageView dot2,
      ImageView dot3, FrameLayout flTop, ImageView ivLoading,
      ShapeableImageView ivResultThumbnail, ImageView ivShootCamera,
      ImageView ivShutterStyle, RelativeLayout rlBottom,
      RelativeLayout rlContainer, RelativeLayout rlResultThumbnail,
      ConstraintLayout rlTop, RecyclerView rvBeauty,
      SeekbarView2 sbBeauty, AppUIRegularTextView tvBeautyNumber,
      AppUIRegularTextView tvShape,
      CameraLiveLoadingCircleView vLiveLoadingBtn) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnContrast = btnContrast;
    this.btnFace = btnFace;
    this.btnFacial = btnFacial;
    this.btnNone = btnNone;
    this.btnReset = btnReset;
    this.btnShape = btnShape;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.flTop = flTop;
    this.ivLoading = ivLoading;
    this.ivResultThumbnail = ivResultThumbnail;
    this.ivShootCamera = ivShootCamera;
    this.ivShutterStyle = ivShutterStyle;
    this.rlBottom = rlBottom;
    this.rlContainer = rlContainer;
    this.rlResultThumbnail = rlResultThumbnail;
    this.rlTop = rlTop;
    this.rvBeauty = rvBeauty;
    this.sbBeauty = sbBeauty;
    this.tvBeautyNumber = tvBeautyNumber;
    this.tvShape = tvShape;
    this.vLiveLoadingBtn = vLiveLoadingBtn;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PageCameraPortraitFacePanelViewBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout parameters are not
    // resolved against any parent, and the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  public static PageCameraPortraitFacePanelViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asks to attach, then adds the root by
    // hand. This still resolves layout parameters against parent, and bind receives the layout's
    // own root, whereas inflating with attach set to true would return the parent. Passing true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.page_camera_portrait_face_panel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageCameraPortraitFacePanelViewBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The labelled block either returns a finished binding or is left by break with id still
    // holding the last lookup attempted, which is the first missing view; all later lookups are
    // skipped.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnContrast;
      ImageView btnContrast = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnContrast == null) {
        break missingId;
      }

      id = R.id.btnFace;
      RelativeLayout btnFace = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnFace == null) {
        break missingId;
      }

      id = R.id.btnFacial;
      RelativeLayout btnFacial = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnFacial == null) {
        break missingId;
      }

      id = R.id.btnNone;
      ImageView btnNone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnNone == null) {
        break missingId;
      }

      id = R.id.btnReset;
      ImageView btnReset = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnShape;
      RelativeLayout btnShape = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnShape == null) {
        break missingId;
      }

      id = R.id.dot1;
      ImageView dot1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      ImageView dot2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      ImageView dot3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.flTop;
      FrameLayout flTop = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      // Several ids use snake_case, so the field ivLoading corresponds to R.id.iv_loading; search
      // the layout by the id, not by the field name.
      id = R.id.iv_loading;
      ImageView ivLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_result_thumbnail;
      ShapeableImageView ivResultThumbnail = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivResultThumbnail == null) {
        break missingId;
      }

      id = R.id.ivShootCamera;
      ImageView ivShootCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShootCamera == null) {
        break missingId;
      }

      // If iv_shutter_style is missing, the fourteen earlier lookups have passed, id is
      // R.id.iv_shutter_style, and rlBottom through v_live_loading_btn are never looked up.
      id = R.id.iv_shutter_style;
      ImageView ivShutterStyle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShutterStyle == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rlContainer;
      RelativeLayout rlContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rl_result_thumbnail;
      RelativeLayout rlResultThumbnail = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlResultThumbnail == null) {
        break missingId;
      }

      id = R.id.rlTop;
      ConstraintLayout rlTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rvBeauty;
      RecyclerView rvBeauty = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvBeauty == null) {
        break missingId;
      }

      id = R.id.sbBeauty;
      // A view with this id but a different class raises ClassCastException here, which the break
      // path does not handle.
      SeekbarView2 sbBeauty = (SeekbarView2) ViewBindings.findChildViewById(rootView, id);
      if (sbBeauty == null) {
        break missingId;
      }

      id = R.id.tvBeautyNumber;
      AppUIRegularTextView tvBeautyNumber = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBeautyNumber == null) {
        break missingId;
      }

      id = R.id.tvShape;
      AppUIRegularTextView tvShape = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShape == null) {
        break missingId;
      }

      id = R.id.v_live_loading_btn;
      CameraLiveLoadingCircleView vLiveLoadingBtn = (CameraLiveLoadingCircleView) ViewBindings.findChildViewById(rootView, id);
      if (vLiveLoadingBtn == null) {
        break missingId;
      }

      // All twenty-four references are non-null at this point, and the root is cast to
      // RelativeLayout to match the rootView field type.
      return new PageCameraPortraitFacePanelViewBinding((RelativeLayout) rootView, btnBack,
          btnContrast, btnFace, btnFacial, btnNone, btnReset, btnShape, dot1, dot2, dot3, flTop,
          ivLoading, ivResultThumbnail, ivShootCamera, ivShutterStyle, rlBottom, rlContainer,
          rlResultThumbnail, rlTop, rvBeauty, sbBeauty, tvBeautyNumber, tvShape, vLiveLoadingBtn);
    }
    // Resolves the id to its full resource name so the message says which view is missing instead
    // of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Returns null after NullChecks.throwNullPointer, so a caller that dereferences the result without a check will get
    // a NullPointerException.
    return null;
  }
}
