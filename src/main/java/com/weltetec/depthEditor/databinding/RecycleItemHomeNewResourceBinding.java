/*
 * Binds the views of the recycle_item_home_new_resource layout to typed final fields, so callers
 * reach the panel, images and text views without repeated lookups. Both inflate overloads end in
 * bind. bind looks up the six required children by id in a fixed order and builds the binding
 * around the ConstraintLayout root only when all of them are found. On the first null lookup it
 * leaves the labelled block and passes that id's resource name to NullChecks.throwNullPointer.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemHomeNewResourceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomPanel;

  @NonNull
  public final ShapeableImageView ivEffect;

  @NonNull
  public final ImageView ivVipLabel;

  @NonNull
  public final AppUIRegularTextView tvDescribe;

  @NonNull
  public final AppUISemiBoldTextView tvTitle;

  @NonNull
  public final AppUISemiBoldTextView tvUseBtn;

  /**
   * Private, so instances come only from bind, which passes in references it has already checked
   * against null.
   */
  private RecycleItemHomeNewResourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomPanel, @NonNull ShapeableImageView ivEffect,
      @NonNull ImageView ivVipLabel, @NonNull AppUIRegularTextView tvDescribe,
      @NonNull AppUISemiBoldTextView tvTitle, @NonNull AppUISemiBoldTextView tvUseBtn) {
    this.rootView = rootView;
    this.clBottomPanel = clBottomPanel;
    this.ivEffect = ivEffect;
    this.ivVipLabel = ivVipLabel;
    this.tvDescribe = tvDescribe;
    this.tvTitle = tvTitle;
    this.tvUseBtn = tvUseBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemHomeNewResourceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemHomeNewResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from it,
    // while attaching stays under attachToParent. When that flag is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.recycle_item_home_new_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecycleItemHomeNewResourceBinding bind(@NonNull View rootView) {
    // Leaving the block early means id holds the view that was not found.
    int id;
    // Each lookup sets id before searching. If tv_title and tv_use_btn were both absent, the
    // message would name tv_title, the first failure in this order.
    missingId: {
      id = R.id.cl_bottom_panel;
      ConstraintLayout clBottomPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottomPanel == null) {
        break missingId;
      }

      id = R.id.iv_effect;
      ShapeableImageView ivEffect = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEffect == null) {
        break missingId;
      }

      id = R.id.iv_vip_label;
      ImageView ivVipLabel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipLabel == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      AppUIRegularTextView tvDescribe = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      // This id comes from the com.prilaren.hpe resource class rather than the app's own R.
      id = com.prilaren.hpe.R.id.tv_title;
      AppUISemiBoldTextView tvTitle = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_use_btn;
      AppUISemiBoldTextView tvUseBtn = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUseBtn == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires the layout's top element to
      // be a ConstraintLayout.
      return new RecycleItemHomeNewResourceBinding((ConstraintLayout) rootView, clBottomPanel,
          ivEffect, ivVipLabel, tvDescribe, tvTitle, tvUseBtn);
    }
    // Converts the numeric id into its full resource name so the message identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
