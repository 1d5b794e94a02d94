/*
 * Gives typed access to ten child views of the layout_dslr_camera_introduce_item layout. They
 * include two ConstraintLayouts, two CardViews, two ImageViews, a RecyclerView, two text views of
 * different font styles and a plain View. inflate inflates the layout, adds it to a parent only
 * when asked, and passes the root to bind. bind looks the children up by id in declaration order
 * and builds the binding once all are found; otherwise it passes the first missing id's resource
 * name to NullChecks.throwNullPointer.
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
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutDalroLorIntroduceItemBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. bind fills it by casting the view it receives, not by an
   * id lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clImageContainer;

  @NonNull
  public final ConstraintLayout clOverlay;

  @NonNull
  public final CardView cvUseNow;

  @NonNull
  public final CardView cvVip;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final AppUIRegularTextView tvTry;

  @NonNull
  public final AppUISemiBoldTextView tvUnlock;

  @NonNull
  public final View vPlaceHolder;

  private LayoutDalroLorIntroduceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clImageContainer, @NonNull ConstraintLayout clOverlay,
      @NonNull CardView cvUseNow, @NonNull CardView cvVip, @NonNull ImageView ivNext,
      @NonNull ImageView ivPre, @NonNull RecyclerView rvImage, @NonNull AppUIRegularTextView tvTry,
      @NonNull AppUISemiBoldTextView tvUnlock, @NonNull View vPlaceHolder) {
    this.rootView = rootView;
    this.clImageContainer = clImageContainer;
    this.clOverlay = clOverlay;
    this.cvUseNow = cvUseNow;
    this.cvVip = cvVip;
    this.ivNext = ivNext;
    this.ivPre = ivPre;
    this.rvImage = rvImage;
    this.tvTry = tvTry;
    this.tvUnlock = tvUnlock;
    this.vPlaceHolder = vPlaceHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDalroLorIntroduceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDalroLorIntroduceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which bind needs. parent, if
    // given, only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.layout_dslr_camera_introduce_item, parent, false);
    // Requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDalroLorIntroduceItemBinding bind(@NonNull View rootView) {
    // Records the id of the lookup in progress, so the error path reports exactly the view that
    // failed.
    int id;
    // Order decides what is reported. If cv_vip and rv_image are both missing, the block is left
    // at cv_vip, id stays R.id.cv_vip, and rv_image is never looked up.
    missingId: {
      id = R.id.cl_image_container;
      ConstraintLayout clImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (clImageContainer == null) {
        break missingId;
      }

      id = R.id.cl_overlay;
      ConstraintLayout clOverlay = ViewBindings.findChildViewById(rootView, id);
      if (clOverlay == null) {
        break missingId;
      }

      id = R.id.cv_use_now;
      CardView cvUseNow = ViewBindings.findChildViewById(rootView, id);
      if (cvUseNow == null) {
        break missingId;
      }

      id = R.id.cv_vip;
      CardView cvVip = ViewBindings.findChildViewById(rootView, id);
      if (cvVip == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_pre;
      ImageView ivPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPre == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.tv_try;
      AppUIRegularTextView tvTry = ViewBindings.findChildViewById(rootView, id);
      if (tvTry == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      AppUISemiBoldTextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = R.id.v_place_holder;
      View vPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (vPlaceHolder == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. clImageContainer and clOverlay
      // share a type, so swapping them would still compile but bind the wrong views. The root cast
      // throws ClassCastException for a root that is not a ConstraintLayout.
      return new LayoutDalroLorIntroduceItemBinding((ConstraintLayout) rootView, clImageContainer,
          clOverlay, cvUseNow, cvVip, ivNext, ivPre, rvImage, tvTry, tvUnlock, vPlaceHolder);
    }
    // getResourceName gives the full package:type/entry name, and throws
    // Resources.NotFoundException for an id not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Null is returned despite @NonNull when NullChecks.throwNullPointer returns normally.
    return null;
  }
}
