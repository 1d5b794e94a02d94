/*
 * Binds the festival entrance layout: a ConstraintLayout root holding a container, an entrance
 * image, a valid-time area, a countdown text and a plain View line. inflate produces the tree and
 * calls bind. bind finds five ids in order and returns a binding only when all are present with
 * the cast types.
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
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageHomeFestivalEntranceViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivEntrance;

  /**
   * Despite the rl prefix, this field is typed ConstraintLayout, and bind casts the found view to
   * that type.
   */
  @NonNull
  public final ConstraintLayout rlValidTime;

  @NonNull
  public final AppUIMediumTextView tvCountdown;

  /**
   * Held as a plain View, so bind applies no cast for it and accepts any view type with id v_line.
   */
  @NonNull
  public final View vLine;

  private PageHomeFestivalEntranceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivEntrance,
      @NonNull ConstraintLayout rlValidTime, @NonNull AppUIMediumTextView tvCountdown,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivEntrance = ivEntrance;
    this.rlValidTime = rlValidTime;
    this.tvCountdown = tvCountdown;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root typed as ConstraintLayout, a type that bind guarantees by casting the root
    // it was given.
    return rootView;
  }

  @NonNull
  public static PageHomeFestivalEntranceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeFestivalEntranceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not the parent, is returned. The parent only
    // provides LayoutParams, and addView attaches afterwards when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.page_home_festival_entrance_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHomeFestivalEntranceViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view leaves its id behind.
    int id;
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_entrance;
      ImageView ivEntrance = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEntrance == null) {
        break missingId;
      }

      id = R.id.rl_valid_time;
      ConstraintLayout rlValidTime = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlValidTime == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      AppUIMediumTextView tvCountdown = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a RelativeLayout or any other root throws
      // ClassCastException after the five lookups.
      return new PageHomeFestivalEntranceViewBinding((ConstraintLayout) rootView, clContainer,
          ivEntrance, rlValidTime, tvCountdown, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // This is reached only if NullChecks.throwNullPointer returns, which leaves callers a null despite @NonNull.
    return null;
  }
}
