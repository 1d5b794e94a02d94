/*
 * Builds a typed holder for the depth-mode tutorial page layout. Both inflate overloads load the
 * layout and end in bind, which looks up six required child views by ID and stores them in final
 * public fields. bind either returns a fully populated instance or reports the first ID it could
 * not find. The lookups run in a fixed order, so when several views are missing, that order
 * decides which ID is reported.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditDepthModeTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ShapeableImageView ivDepthMap;

  @NonNull
  public final ShapeableImageView ivResult;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final AppUISemiBoldTextView tvOk;

  @NonNull
  public final AppUISemiBoldTextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance, and only after every child view has been
   * found.
   */
  private PageEditDepthModeTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ShapeableImageView ivDepthMap,
      @NonNull ShapeableImageView ivResult, @NonNull LinearLayout llTips,
      @NonNull AppUISemiBoldTextView tvOk, @NonNull AppUISemiBoldTextView tvTitle) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.ivDepthMap = ivDepthMap;
    this.ivResult = ivResult;
    this.llTips = llTips;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditDepthModeTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no container supplies layout parameters, and with attachToParent false
    // nothing is added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditDepthModeTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for it, but attaching is
    // left false and done below by addView. When attachToParent is true, parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.page_edit_depth_mode_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditDepthModeTutorialBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // not found. For example, if cl_bottom is found but iv_depth_map is not, control leaves with
    // id equal to R.id.iv_depth_map and skips the remaining lookups.
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.iv_depth_map;
      ShapeableImageView ivDepthMap = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDepthMap == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ShapeableImageView ivResult = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayout llTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      AppUISemiBoldTextView tvOk = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // This ID comes from another module's R class, not the app's R.id.
      id = com.prilaren.hpe.R.id.tv_title;
      AppUISemiBoldTextView tvTitle = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new PageEditDepthModeTutorialBinding((ConstraintLayout) rootView, clBottom, ivDepthMap,
          ivResult, llTips, tvOk, tvTitle);
    }
    // getResourceName turns the numeric ID into a package:type/entry name, so the message names
    // the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Despite the NonNull mark, null is returned if NullChecks.throwNullPointer returns normally.
    return null;
  }
}
