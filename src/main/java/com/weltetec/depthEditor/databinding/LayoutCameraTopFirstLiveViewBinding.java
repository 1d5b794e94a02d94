/*
 * Holds typed references to the views of the layout_camera_top_first_live_view layout. The inflate
 * overloads build that tree and pass its root to bind. bind finds the 16 required children by id
 * and hands them, with the root, to the private constructor. Because only bind calls the
 * constructor, and only once every lookup has succeeded, each public field of a built binding
 * refers to a child of the root that getRoot returns.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCameraTopFirstLiveViewBinding implements ViewBinding {
  /**
   * Private, returned by getRoot and set from the cast root in bind.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout clTop;

  public final ConstraintLayout clTopFlashPanel;

  public final ImageView ivHDLive;

  public final ImageView ivLiveOff;

  public final ImageView ivNormalLive;

  public final ImageView ivUltraHDLive;

  public final LinearLayout llContainer;

  public final LinearLayout llHDLive;

  public final LinearLayout llLiveOff;

  public final LinearLayout llNormalLive;

  public final LinearLayout llUltraHDLive;

  public final AppUIRegularTextView tvHDLive;

  public final AppUIRegularTextView tvLiveOff;

  public final AppUIRegularTextView tvNormalLive;

  public final AppUIRegularTextView tvUltraHDLive;

  /**
   * Declared as plain View, so any view class with this id satisfies the lookup, unlike the typed
   * fields above.
   */
  public final View vTouch;

  /**
   * Argument order must match the call at the end of bind. Several parameters share a type, so a
   * swap there would compile and leave fields pointing at the wrong views.
   */
  private LayoutCameraTopFirstLiveViewBinding(ConstraintLayout rootView,
      ConstraintLayout clTop, ConstraintLayout clTopFlashPanel,
      ImageView ivHDLive, ImageView ivLiveOff, ImageView ivNormalLive,
      ImageView ivUltraHDLive, LinearLayout llContainer,
      LinearLayout llHDLive, LinearLayout llLiveOff,
      LinearLayout llNormalLive, LinearLayout llUltraHDLive,
      AppUIRegularTextView tvHDLive, AppUIRegularTextView tvLiveOff,
      AppUIRegularTextView tvNormalLive, AppUIRegularTextView tvUltraHDLive,
      View vTouch) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.clTopFlashPanel = clTopFlashPanel;
    this.ivHDLive = ivHDLive;
    this.ivLiveOff = ivLiveOff;
    this.ivNormalLive = ivNormalLive;
    this.ivUltraHDLive = ivUltraHDLive;
    this.llContainer = llContainer;
    this.llHDLive = llHDLive;
    this.llLiveOff = llLiveOff;
    this.llNormalLive = llNormalLive;
    this.llUltraHDLive = llUltraHDLive;
    this.tvHDLive = tvHDLive;
    this.tvLiveOff = tvLiveOff;
    this.tvNormalLive = tvNormalLive;
    this.tvUltraHDLive = tvUltraHDLive;
    this.vTouch = vTouch;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutCameraTopFirstLiveViewBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  public static LayoutCameraTopFirstLiveViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater only reads parent for layout params here, and the explicit addView attaches the
    // root when asked. A true flag with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_camera_top_first_live_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after attaching, so a failed bind leaves the root already inside parent.
    return bind(root);
  }

  public static LayoutCameraTopFirstLiveViewBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Children are checked in field declaration order, clTop first and vTouch last. With both
    // llLiveOff and tvHDLive missing, id stops at R.id.llLiveOff and that name is the one
    // reported.
    missingId: {
      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.clTopFlashPanel;
      ConstraintLayout clTopFlashPanel = ViewBindings.findChildViewById(rootView, id);
      if (clTopFlashPanel == null) {
        break missingId;
      }

      id = R.id.ivHDLive;
      ImageView ivHDLive = ViewBindings.findChildViewById(rootView, id);
      if (ivHDLive == null) {
        break missingId;
      }

      id = R.id.ivLiveOff;
      ImageView ivLiveOff = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveOff == null) {
        break missingId;
      }

      id = R.id.ivNormalLive;
      ImageView ivNormalLive = ViewBindings.findChildViewById(rootView, id);
      if (ivNormalLive == null) {
        break missingId;
      }

      id = R.id.ivUltraHDLive;
      ImageView ivUltraHDLive = ViewBindings.findChildViewById(rootView, id);
      if (ivUltraHDLive == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.llHDLive;
      LinearLayout llHDLive = ViewBindings.findChildViewById(rootView, id);
      if (llHDLive == null) {
        break missingId;
      }

      id = R.id.llLiveOff;
      LinearLayout llLiveOff = ViewBindings.findChildViewById(rootView, id);
      if (llLiveOff == null) {
        break missingId;
      }

      id = R.id.llNormalLive;
      LinearLayout llNormalLive = ViewBindings.findChildViewById(rootView, id);
      if (llNormalLive == null) {
        break missingId;
      }

      id = R.id.llUltraHDLive;
      LinearLayout llUltraHDLive = ViewBindings.findChildViewById(rootView, id);
      if (llUltraHDLive == null) {
        break missingId;
      }

      id = R.id.tvHDLive;
      AppUIRegularTextView tvHDLive = ViewBindings.findChildViewById(rootView, id);
      if (tvHDLive == null) {
        break missingId;
      }

      id = R.id.tvLiveOff;
      AppUIRegularTextView tvLiveOff = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveOff == null) {
        break missingId;
      }

      id = R.id.tvNormalLive;
      AppUIRegularTextView tvNormalLive = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalLive == null) {
        break missingId;
      }

      id = R.id.tvUltraHDLive;
      AppUIRegularTextView tvUltraHDLive = ViewBindings.findChildViewById(rootView, id);
      if (tvUltraHDLive == null) {
        break missingId;
      }

      id = R.id.vTouch;
      View vTouch = ViewBindings.findChildViewById(rootView, id);
      if (vTouch == null) {
        break missingId;
      }

      // The root is cast only after all 16 lookups pass, so a root of another class fails with a
      // ClassCastException here rather than on the missing-id path.
      return new LayoutCameraTopFirstLiveViewBinding((ConstraintLayout) rootView, clTop,
          clTopFlashPanel, ivHDLive, ivLiveOff, ivNormalLive, ivUltraHDLive, llContainer, llHDLive,
          llLiveOff, llNormalLive, llUltraHDLive, tvHDLive, tvLiveOff, tvNormalLive, tvUltraHDLive,
          vTouch);
    }
    // Resolves the failing id to its resource name for the message passed to NullChecks.throwNullPointer, then returns
    // null instead of a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
