/*
 * Binds the eleven named children of the recycle_item_home_photo layout to typed final fields on a
 * ConstraintLayout root. The children include two constraint containers, several image views, a
 * RelativeLayout, text views and a CountdownPieView. Callers get an instance from either inflate
 * overload, or from bind on a view they already hold. Every path ends in bind, which looks the
 * children up one at a time and constructs the binding only once all eleven are non-null. The
 * first lookup that returns null stops the search, and its id's resource name goes into the
 * message passed to NullChecks.throwNullPointer.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.cameraAlbum.view.CountdownPieView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemHomePhotoBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; it is the same view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPermission;

  @NonNull
  public final ConstraintLayout clPhoto;

  @NonNull
  public final ImageView ivIconHasPrjFile;

  @NonNull
  public final ImageView ivPermissionIcon;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageFilterView ivScale;

  @NonNull
  public final RelativeLayout rlCamera;

  @NonNull
  public final TextView tvDebugSize;

  @NonNull
  public final AppUIRegularTextView tvPermissionTips;

  @NonNull
  public final TextView tvTry;

  @NonNull
  public final CountdownPieView vCp;

  /**
   * Private; bind is the only caller and hands over references it has checked for null.
   */
  private RecycleItemHomePhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPermission, @NonNull ConstraintLayout clPhoto,
      @NonNull ImageView ivIconHasPrjFile, @NonNull ImageView ivPermissionIcon,
      @NonNull ImageView ivPic, @NonNull ImageFilterView ivScale, @NonNull RelativeLayout rlCamera,
      @NonNull TextView tvDebugSize, @NonNull AppUIRegularTextView tvPermissionTips,
      @NonNull TextView tvTry, @NonNull CountdownPieView vCp) {
    this.rootView = rootView;
    this.clPermission = clPermission;
    this.clPhoto = clPhoto;
    this.ivIconHasPrjFile = ivIconHasPrjFile;
    this.ivPermissionIcon = ivPermissionIcon;
    this.ivPic = ivPic;
    this.ivScale = ivScale;
    this.rlCamera = rlCamera;
    this.tvDebugSize = tvDebugSize;
    this.tvPermissionTips = tvPermissionTips;
    this.tvTry = tvTry;
    this.vCp = vCp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemHomePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemHomePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, even when a parent is given; the parent only supplies
    // layout params. addView below does the attach, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.recycle_item_home_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecycleItemHomePhotoBinding bind(@NonNull View rootView) {
    // Leaving the block early means id holds the view that was not found.
    int id;
    // The eleven lookups run top to bottom and each assigns id first. If iv_pic were the only view
    // absent, the block would be left after five lookups with id equal to R.id.iv_pic, and later
    // views such as vCp would never be searched.
    missingId: {
      id = R.id.cl_permission;
      // findChildViewById searches the views below rootView. A match whose class differs from the
      // cast type throws ClassCastException here instead of reaching the missing-id report.
      ConstraintLayout clPermission = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPermission == null) {
        break missingId;
      }

      id = R.id.cl_photo;
      ConstraintLayout clPhoto = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPhoto == null) {
        break missingId;
      }

      id = R.id.iv_icon_has_prj_file;
      ImageView ivIconHasPrjFile = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconHasPrjFile == null) {
        break missingId;
      }

      id = R.id.iv_permission_icon;
      ImageView ivPermissionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPermissionIcon == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_scale;
      ImageFilterView ivScale = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (ivScale == null) {
        break missingId;
      }

      id = R.id.rl_camera;
      RelativeLayout rlCamera = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlCamera == null) {
        break missingId;
      }

      id = R.id.tv_debug_size;
      TextView tvDebugSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDebugSize == null) {
        break missingId;
      }

      id = R.id.tv_permission_tips;
      AppUIRegularTextView tvPermissionTips = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTips == null) {
        break missingId;
      }

      id = R.id.tv_try;
      TextView tvTry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTry == null) {
        break missingId;
      }

      id = R.id.vCp;
      CountdownPieView vCp = (CountdownPieView) ViewBindings.findChildViewById(rootView, id);
      if (vCp == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed; casting rootView needs a ConstraintLayout at
      // the top of the layout.
      return new RecycleItemHomePhotoBinding((ConstraintLayout) rootView, clPermission, clPhoto,
          ivIconHasPrjFile, ivPermissionIcon, ivPic, ivScale, rlCamera, tvDebugSize,
          tvPermissionTips, tvTry, vCp);
    }
    // Converts the failing numeric id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
