/*
 * Gives typed access to the views of the fragment_portrait_camera_top_menu layout. The inflate
 * overloads create the tree and pass its root to bind, which finds nine required children in order
 * and builds the binding only when all nine are present; the private constructor only stores them.
 * Most resource IDs here are snake_case while the fields are camelCase, so an error names the XML
 * ID, not the field.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPortraitCameraTopMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopPanel;

  @NonNull
  public final FrameLayout flContainer1;

  @NonNull
  public final FrameLayout flContainer2;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivFrontRear;

  @NonNull
  public final ImageView ivLive;

  @NonNull
  public final ImageView ivMore;

  /**
   * Typed as AppUISemiBoldTextView, so the layout must use that class (or a subclass) under
   * tv_size or the cast in bind fails.
   */
  @NonNull
  public final AppUISemiBoldTextView tvSize;

  @NonNull
  public final View vOffsetBg;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentPortraitCameraTopMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopPanel, @NonNull FrameLayout flContainer1,
      @NonNull FrameLayout flContainer2, @NonNull ImageView ivFlash,
      @NonNull ImageView ivFrontRear, @NonNull ImageView ivLive, @NonNull ImageView ivMore,
      @NonNull AppUISemiBoldTextView tvSize, @NonNull View vOffsetBg) {
    this.rootView = rootView;
    this.clTopPanel = clTopPanel;
    this.flContainer1 = flContainer1;
    this.flContainer2 = flContainer2;
    this.ivFlash = ivFlash;
    this.ivFrontRear = ivFrontRear;
    this.ivLive = ivLive;
    this.ivMore = ivMore;
    this.tvSize = tvSize;
    this.vOffsetBg = vOffsetBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentPortraitCameraTopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPortraitCameraTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes LayoutInflater return the layout root, not the parent. The add
    // below then attaches it, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_portrait_camera_top_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPortraitCameraTopMenuBinding bind(@NonNull View rootView) {
    // Resolves every required child view; the first missing one ends the lookup.
    int id;
    // Each break leaves id set to the ID just looked up. For a tree lacking both iv_live and
    // iv_more, the search stops at iv_live, so only iv_live is named.
    missingId: {
      id = R.id.cl_top_panel;
      ConstraintLayout clTopPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTopPanel == null) {
        break missingId;
      }

      id = R.id.fl_container_1;
      FrameLayout flContainer1 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContainer1 == null) {
        break missingId;
      }

      id = R.id.fl_container_2;
      FrameLayout flContainer2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContainer2 == null) {
        break missingId;
      }

      id = R.id.iv_flash;
      ImageView ivFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.iv_front_rear;
      ImageView ivFrontRear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFrontRear == null) {
        break missingId;
      }

      id = R.id.iv_live;
      ImageView ivLive = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLive == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_size;
      AppUISemiBoldTextView tvSize = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // This ID is written in camelCase, unlike the others, so here the field name and the
      // resource name match.
      id = R.id.vOffsetBg;
      View vOffsetBg = ViewBindings.findChildViewById(rootView, id);
      if (vOffsetBg == null) {
        break missingId;
      }

      // The root is cast only after all nine children are found, so a root that is not a
      // ConstraintLayout raises ClassCastException only at this point.
      return new FragmentPortraitCameraTopMenuBinding((ConstraintLayout) rootView, clTopPanel,
          flContainer1, flContainer2, ivFlash, ivFrontRear, ivLive, ivMore, tvSize, vOffsetBg);
    }
    // The message carries the full resource name of the failing ID; if the call below returns,
    // this method gives back null.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
