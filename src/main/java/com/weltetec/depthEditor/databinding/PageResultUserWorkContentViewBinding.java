/*
 * Binds the page_result_user_work_content_view layout, which has a ConstraintLayout root, to
 * fifteen typed child references: seven Guideline views, five ImageViews, two RelativeLayouts and
 * one AppUIRegularTextView. inflate builds the tree without attaching it, adds it to a parent if
 * asked, and hands it to bind. bind checks each child in a fixed order and builds the binding only
 * after all fifteen are found. The binding only holds references and sets no listeners or content;
 * callers wire behavior through the public fields.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

public final class PageResultUserWorkContentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are positioning helpers for ConstraintLayout, yet bind treats each of the seven as
   * required, so removing one from the layout makes bind fail even if no code reads its field.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final ImageView ivWorkPicture;

  @NonNull
  public final RelativeLayout rlAfterBtn;

  @NonNull
  public final RelativeLayout rlBeforeBtn;

  @NonNull
  public final AppUIRegularTextView tvUserName;

  /**
   * Private, with bind as the only caller; bind passes arguments in field order, so adding a view
   * means changing the field list, this signature and the call in bind together.
   */
  private PageResultUserWorkContentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull Guideline guideline5, @NonNull Guideline guideline6,
      @NonNull Guideline guideline7, @NonNull ImageView ivCancel, @NonNull ImageView ivLike,
      @NonNull ImageView ivMessage, @NonNull ImageView ivUserAvatar,
      @NonNull ImageView ivWorkPicture, @NonNull RelativeLayout rlAfterBtn,
      @NonNull RelativeLayout rlBeforeBtn, @NonNull AppUIRegularTextView tvUserName) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.ivCancel = ivCancel;
    this.ivLike = ivLike;
    this.ivMessage = ivMessage;
    this.ivUserAvatar = ivUserAvatar;
    this.ivWorkPicture = ivWorkPicture;
    this.rlAfterBtn = rlAfterBtn;
    this.rlBeforeBtn = rlBeforeBtn;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Nullable
  public static PageResultUserWorkContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static PageResultUserWorkContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind casts, not parent;
    // parent only supplies layout params here, and attachToParent true needs a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.page_result_user_work_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static PageResultUserWorkContentViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being looked up, so after a break it names the first
    // missing child: if iv_like is absent, the seven guidelines and iv_cancel are found, id is
    // left at R.id.iv_like, and the later views are never looked up.
    missingId: {
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.iv_work_picture;
      ImageView ivWorkPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkPicture == null) {
        break missingId;
      }

      id = R.id.rl_after_btn;
      RelativeLayout rlAfterBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlAfterBtn == null) {
        break missingId;
      }

      id = R.id.rl_before_btn;
      RelativeLayout rlBeforeBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlBeforeBtn == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      // The generic return of findChildViewById is cast at this assignment, so a view of another
      // class under tv_user_name throws ClassCastException here instead of taking the missing-ID
      // path.
      AppUIRegularTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast needs the view passed to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException here, and only after all fifteen children were found.
      return new PageResultUserWorkContentViewBinding((ConstraintLayout) rootView, guideline1,
          guideline2, guideline3, guideline4, guideline5, guideline6, guideline7, ivCancel, ivLike,
          ivMessage, ivUserAvatar, ivWorkPicture, rlAfterBtn, rlBeforeBtn, tvUserName);
    }
    // Builds the error text from the resource entry name of the ID that failed, for example the
    // name of rl_before_btn if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns, so callers must allow for a null binding, as the
    // Nullable annotations state.
    return null;
  }
}
