/*
 * Binds the views of the page_edit_second_level_menu_tune_mask_choose layout, whose root is a
 * ConstraintLayout, to typed fields. inflate creates the layout and calls bind. bind looks up
 * twelve children in a fixed order and builds an instance only if every one is present. Otherwise
 * it reports the first id that was not found. Only the title id comes from com.prilaren.hpe.R;
 * every other id comes from the app's R.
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
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditSecondLevelMenuValvoVelChooseBinding implements ViewBinding {
  /**
   * The root handed to bind, returned by getRoot and cast there to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIntroduce;

  /**
   * Each of the nine LinearLayout fields is bound to one ll_*_item id. bind checks them in the
   * order back, brush, color, linear, luminance, radial, rectangle, sky, subject, which is also
   * the order in which a missing one would be reported.
   */
  @NonNull
  public final LinearLayout llBackItem;

  @NonNull
  public final LinearLayout llBrushItem;

  @NonNull
  public final LinearLayout llColorItem;

  @NonNull
  public final LinearLayout llLinearItem;

  @NonNull
  public final LinearLayout llLuminanceItem;

  @NonNull
  public final LinearLayout llRadialItem;

  @NonNull
  public final LinearLayout llRectangleItem;

  @NonNull
  public final LinearLayout llSkyItem;

  @NonNull
  public final LinearLayout llSubjectItem;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  /**
   * Typed as plain View, so bind accepts any view class under v_gesture_mask. Callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View vGestureMask;

  /**
   * Private. bind is the only caller, and it passes twelve found views plus the root.
   */
  private PageEditSecondLevelMenuValvoVelChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIntroduce, @NonNull LinearLayout llBackItem,
      @NonNull LinearLayout llBrushItem, @NonNull LinearLayout llColorItem,
      @NonNull LinearLayout llLinearItem, @NonNull LinearLayout llLuminanceItem,
      @NonNull LinearLayout llRadialItem, @NonNull LinearLayout llRectangleItem,
      @NonNull LinearLayout llSkyItem, @NonNull LinearLayout llSubjectItem,
      @NonNull AppUIRegularTextView tvTitle, @NonNull View vGestureMask) {
    this.rootView = rootView;
    this.ivIntroduce = ivIntroduce;
    this.llBackItem = llBackItem;
    this.llBrushItem = llBrushItem;
    this.llColorItem = llColorItem;
    this.llLinearItem = llLinearItem;
    this.llLuminanceItem = llLuminanceItem;
    this.llRadialItem = llRadialItem;
    this.llRectangleItem = llRectangleItem;
    this.llSkyItem = llSkyItem;
    this.llSubjectItem = llSubjectItem;
    this.tvTitle = tvTitle;
    this.vGestureMask = vGestureMask;
  }

  /**
   * Returns the root as ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuValvoVelChooseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuValvoVelChooseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the layout root is what comes back. With
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_mask_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuValvoVelChooseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Example: with ll_color_item and tv_title both absent, only ll_color_item is named, since the
    // search stops at the first gap. A view with a matching id but the wrong class fails with
    // ClassCastException rather than a break.
    missingId: {
      id = R.id.iv_introduce;
      ImageView ivIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroduce == null) {
        break missingId;
      }

      id = R.id.ll_back_item;
      LinearLayout llBackItem = ViewBindings.findChildViewById(rootView, id);
      if (llBackItem == null) {
        break missingId;
      }

      id = R.id.ll_brush_item;
      LinearLayout llBrushItem = ViewBindings.findChildViewById(rootView, id);
      if (llBrushItem == null) {
        break missingId;
      }

      id = R.id.ll_color_item;
      LinearLayout llColorItem = ViewBindings.findChildViewById(rootView, id);
      if (llColorItem == null) {
        break missingId;
      }

      id = R.id.ll_linear_item;
      LinearLayout llLinearItem = ViewBindings.findChildViewById(rootView, id);
      if (llLinearItem == null) {
        break missingId;
      }

      id = R.id.ll_luminance_item;
      LinearLayout llLuminanceItem = ViewBindings.findChildViewById(rootView, id);
      if (llLuminanceItem == null) {
        break missingId;
      }

      id = R.id.ll_radial_item;
      LinearLayout llRadialItem = ViewBindings.findChildViewById(rootView, id);
      if (llRadialItem == null) {
        break missingId;
      }

      id = R.id.ll_rectangle_item;
      LinearLayout llRectangleItem = ViewBindings.findChildViewById(rootView, id);
      if (llRectangleItem == null) {
        break missingId;
      }

      id = R.id.ll_sky_item;
      LinearLayout llSkyItem = ViewBindings.findChildViewById(rootView, id);
      if (llSkyItem == null) {
        break missingId;
      }

      id = R.id.ll_subject_item;
      LinearLayout llSubjectItem = ViewBindings.findChildViewById(rootView, id);
      if (llSubjectItem == null) {
        break missingId;
      }

      // The title id comes from com.prilaren.hpe.R. A view that carries the app's own tv_title id
      // would not match it.
      id = com.prilaren.hpe.R.id.tv_title;
      AppUIRegularTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Looked up last. Because the target is plain View, any view with this id is accepted, so no
      // class mismatch can fail here.
      id = R.id.v_gesture_mask;
      View vGestureMask = ViewBindings.findChildViewById(rootView, id);
      if (vGestureMask == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root. Another root class fails here after all twelve lookups
      // have succeeded.
      return new PageEditSecondLevelMenuValvoVelChooseBinding((ConstraintLayout) rootView, ivIntroduce,
          llBackItem, llBrushItem, llColorItem, llLinearItem, llLuminanceItem, llRadialItem,
          llRectangleItem, llSkyItem, llSubjectItem, tvTitle, vGestureMask);
    }
    // Only reached through a break. The first missing id's resource name becomes the message
    // passed to NullChecks.throwNullPointer.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
