/*
 * Binds the page_home_user_work_content_view layout: a ConstraintLayout root with seven
 * Guidelines, four images, two RelativeLayouts and one text view. The inflate overloads produce
 * the view tree and pass it to bind. bind finds every child by ID in a fixed order and builds the
 * object only if none is missing. The constructor is private, so every instance that exists has
 * all fourteen child fields set.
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

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * @noinspection unused
 */
public final class PageHomeUserWorkContentViewBinding implements ViewBinding {
  /**
   * The root that bind received, cast to ConstraintLayout. Callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Guidelines are bound like any other view, so each of the seven must exist in the layout,
   * even though a caller may never touch them.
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
   * Assigns each parameter to the field of the same name. It keeps no other state.
   */
  private PageHomeUserWorkContentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull Guideline guideline5, @NonNull Guideline guideline6,
      @NonNull Guideline guideline7, @NonNull ImageView ivLike, @NonNull ImageView ivMessage,
      @NonNull ImageView ivUserAvatar, @NonNull ImageView ivWorkPicture,
      @NonNull RelativeLayout rlAfterBtn, @NonNull RelativeLayout rlBeforeBtn,
      @NonNull AppUIRegularTextView tvUserName) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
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

  @NonNull
  public static PageHomeUserWorkContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from its layout_ attributes until a caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeUserWorkContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting LayoutParams. Attachment happens
    // separately below, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.page_home_user_work_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHomeUserWorkContentViewBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this labeled block with id naming the view that was not found. Lookups
    // after that point do not run.
    missingId: {
      // Guidelines are searched first, so a missing guideline1 is reported before any missing
      // image or text view.
      id = R.id.guideline1;
      // findChildViewById searches below rootView, and the cast requires the found view to be a
      // Guideline.
      Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.iv_work_picture;
      ImageView ivWorkPicture = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWorkPicture == null) {
        break missingId;
      }

      // The two button holders are RelativeLayouts here, so the layout must declare them as
      // RelativeLayout or a subclass of it.
      id = R.id.rl_after_btn;
      RelativeLayout rlAfterBtn = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAfterBtn == null) {
        break missingId;
      }

      id = R.id.rl_before_btn;
      RelativeLayout rlBeforeBtn = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBeforeBtn == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppUIRegularTextView tvUserName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views.
      return new PageHomeUserWorkContentViewBinding((ConstraintLayout) rootView, guideline1,
          guideline2, guideline3, guideline4, guideline5, guideline6, guideline7, ivLike, ivMessage,
          ivUserAvatar, ivWorkPicture, rlAfterBtn, rlBeforeBtn, tvUserName);
    }
    // getResourceName returns the "package:id/entry" form. If iv_like were the first view missing,
    // the text would end in id/iv_like.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns normally.
    return null;
  }
}
