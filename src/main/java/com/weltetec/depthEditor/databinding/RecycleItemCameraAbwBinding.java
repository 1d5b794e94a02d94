/*
 * Binds the recycle_item_camera_abw layout to a holder with a ConstraintLayout root and five
 * required children: two container layouts, two ImageViews and an AppUIRegularTextView. Both
 * inflate overloads build the view tree and hand it to bind, which checks the children in a fixed
 * order. bind either returns a holder with every field set or reports the first id it could not
 * find. One of the ids comes from a library R class, so the layout must declare that exact id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

public final class RecycleItemCameraAbwBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findChildViewById returns whatever type the field asks for, so the view with id
   * cl_awb_container must be a ConstraintLayout or subclass, or the assignment in bind fails with
   * a cast error.
   */
  @NonNull
  public final ConstraintLayout clAwbContainer;

  @NonNull
  public final ImageView ivAwbIcon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAwbContainer;

  /**
   * The layout must declare tv_awb_mode as an AppUIRegularTextView or a subclass; a plain TextView
   * there fails the cast in bind.
   */
  @NonNull
  public final AppUIRegularTextView tvAwbMode;

  private RecycleItemCameraAbwBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAwbContainer, @NonNull ImageView ivAwbIcon,
      @NonNull ImageView ivBack, @NonNull LinearLayout llAwbContainer,
      @NonNull AppUIRegularTextView tvAwbMode) {
    this.rootView = rootView;
    this.clAwbContainer = clAwbContainer;
    this.ivAwbIcon = ivAwbIcon;
    this.ivBack = ivBack;
    this.llAwbContainer = llAwbContainer;
    this.tvAwbMode = tvAwbMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemCameraAbwBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no parent layout params until the caller adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemCameraAbwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so layout params come from it, while attaching is
    // done only by the explicit addView below; that call needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.recycle_item_camera_abw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemCameraAbwBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_awb_container;
      ConstraintLayout clAwbContainer = ViewBindings.findChildViewById(rootView, id);
      if (clAwbContainer == null) {
        break missingId;
      }

      id = R.id.iv_awb_icon;
      ImageView ivAwbIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAwbIcon == null) {
        break missingId;
      }

      // This id comes from com.prilaren.hpe.R, not the app's R, so the layout must use that
      // resource's id for the back button.
      id = com.prilaren.hpe.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_awb_container;
      LinearLayout llAwbContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAwbContainer == null) {
        break missingId;
      }

      id = R.id.tv_awb_mode;
      AppUIRegularTextView tvAwbMode = ViewBindings.findChildViewById(rootView, id);
      if (tvAwbMode == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; another root type throws
      // ClassCastException here.
      return new RecycleItemCameraAbwBinding((ConstraintLayout) rootView, clAwbContainer, ivAwbIcon,
          ivBack, llAwbContainer, tvAwbMode);
    }
    // The name comes from whichever id failed; if only ll_awb_container is absent, the first three
    // lookups succeed and the message names ll_awb_container.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
