/*
 * Binds eight required child views of the fragment_dslr_top_area layout, mostly ImageViews, to
 * typed final fields. inflate builds the views and calls bind, which looks the ids up one by one
 * in a fixed order. It returns a binding only if every lookup finds a view; if any is absent, the
 * first missing id's resource name is put into the failure message. Fields are set once in the
 * private constructor and the root is returned by getRoot.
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
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * bind is the single factory, since the constructor cannot be called from outside.
 */
public final class FragmentDslrTopAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopArea;

  @NonNull
  public final ConstraintLayout clTopFeature;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivFrontRear;

  @NonNull
  public final ImageView ivLive;

  @NonNull
  public final ImageView ivMore;

  /**
   * The view with id tv_size must be an AppUISemiBoldTextView; any other class fails in bind with
   * ClassCastException.
   */
  @NonNull
  public final AppUISemiBoldTextView tvSize;

  /**
   * This field is typed as plain View, so any view class with id v_top_params is accepted.
   */
  @NonNull
  public final View vTopParams;

  private FragmentDslrTopAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopArea, @NonNull ConstraintLayout clTopFeature,
      @NonNull ImageView ivFlash, @NonNull ImageView ivFrontRear, @NonNull ImageView ivLive,
      @NonNull ImageView ivMore, @NonNull AppUISemiBoldTextView tvSize, @NonNull View vTopParams) {
    this.rootView = rootView;
    this.clTopArea = clTopArea;
    this.clTopFeature = clTopFeature;
    this.ivFlash = ivFlash;
    this.ivFrontRear = ivFrontRear;
    this.ivLive = ivLive;
    this.ivMore = ivMore;
    this.tvSize = tvSize;
    this.vTopParams = vTopParams;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDslrTopAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDslrTopAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so the method gets back the layout root, and
    // parent, if given, only provides layout parameters here.
    View root = inflater.inflate(R.layout.fragment_dslr_top_area, parent, false);
    if (attachToParent) {
      // The view is added before bind, so it remains in parent even when bind then reports a
      // missing id.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDslrTopAreaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_top_area;
      // Only descendants of rootView are searched; a matching id on rootView itself is not found.
      ConstraintLayout clTopArea = ViewBindings.findChildViewById(rootView, id);
      if (clTopArea == null) {
        break missingId;
      }

      id = R.id.cl_top_feature;
      ConstraintLayout clTopFeature = ViewBindings.findChildViewById(rootView, id);
      if (clTopFeature == null) {
        break missingId;
      }

      id = R.id.iv_flash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.iv_front_rear;
      ImageView ivFrontRear = ViewBindings.findChildViewById(rootView, id);
      if (ivFrontRear == null) {
        break missingId;
      }

      id = R.id.iv_live;
      ImageView ivLive = ViewBindings.findChildViewById(rootView, id);
      if (ivLive == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_size;
      AppUISemiBoldTextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.v_top_params;
      View vTopParams = ViewBindings.findChildViewById(rootView, id);
      if (vTopParams == null) {
        break missingId;
      }

      // This runs only once all eight lookups succeed; the cast needs the layout's top-level view
      // to be a ConstraintLayout.
      return new FragmentDslrTopAreaBinding((ConstraintLayout) rootView, clTopArea, clTopFeature,
          ivFlash, ivFrontRear, ivLive, ivMore, tvSize, vTopParams);
    }
    // With iv_live missing, the break happens before iv_more is searched, and the name built from
    // id refers to iv_live.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
