/*
 * Holds typed references to the fifteen named children of the purpose screen layout, whose root is
 * a ConstraintLayout. It works the same way as the other binding: inflate builds the tree from
 * R.layout.activity_purpose, and bind checks every required id in turn. bind builds the binding
 * only if all of them are found. Otherwise it reports the first missing id by its resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Built only through bind, since the constructor is private. The fields are final, so they are
 * fixed once binding succeeds.
 */
public final class ActivityPurposeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView clBlurEdit;

  @NonNull
  public final CardView clCamera;

  @NonNull
  public final CardView clColor;

  @NonNull
  public final CardView clOther;

  @NonNull
  public final ImageView ivHobbyBlurEditIcon;

  /**
   * Typed as a light-weight text view even though it has an iv prefix. The same holds for the
   * other three Index fields, so they take text, not images.
   */
  @NonNull
  public final AppUILightTextView ivHobbyBlurEditIndex;

  @NonNull
  public final ImageView ivHobbyCameraIcon;

  @NonNull
  public final AppUILightTextView ivHobbyCameraIndex;

  @NonNull
  public final ImageView ivHobbyColorIcon;

  @NonNull
  public final AppUILightTextView ivHobbyColorIndex;

  @NonNull
  public final ImageView ivHobbyOtherIcon;

  @NonNull
  public final AppUILightTextView ivHobbyOtherIndex;

  @NonNull
  public final AppUIMediumTextView tvNextBtn;

  @NonNull
  public final AppUILightTextView tvSubTitle;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  /**
   * The argument order matches the order of the lookups in bind, and the root comes first.
   */
  private ActivityPurposeBinding(@NonNull ConstraintLayout rootView, @NonNull CardView clBlurEdit,
      @NonNull CardView clCamera, @NonNull CardView clColor, @NonNull CardView clOther,
      @NonNull ImageView ivHobbyBlurEditIcon, @NonNull AppUILightTextView ivHobbyBlurEditIndex,
      @NonNull ImageView ivHobbyCameraIcon, @NonNull AppUILightTextView ivHobbyCameraIndex,
      @NonNull ImageView ivHobbyColorIcon, @NonNull AppUILightTextView ivHobbyColorIndex,
      @NonNull ImageView ivHobbyOtherIcon, @NonNull AppUILightTextView ivHobbyOtherIndex,
      @NonNull AppUIMediumTextView tvNextBtn, @NonNull AppUILightTextView tvSubTitle,
      @NonNull AppUIRegularTextView tvTitle) {
    this.rootView = rootView;
    this.clBlurEdit = clBlurEdit;
    this.clCamera = clCamera;
    this.clColor = clColor;
    this.clOther = clOther;
    this.ivHobbyBlurEditIcon = ivHobbyBlurEditIcon;
    this.ivHobbyBlurEditIndex = ivHobbyBlurEditIndex;
    this.ivHobbyCameraIcon = ivHobbyCameraIcon;
    this.ivHobbyCameraIndex = ivHobbyCameraIndex;
    this.ivHobbyColorIcon = ivHobbyColorIcon;
    this.ivHobbyColorIndex = ivHobbyColorIndex;
    this.ivHobbyOtherIcon = ivHobbyOtherIcon;
    this.ivHobbyOtherIndex = ivHobbyOtherIndex;
    this.tvNextBtn = tvNextBtn;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root with its ConstraintLayout type, which matches the cast in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a tree with no parent, which the caller then has to attach.
   */
  @NonNull
  public static ActivityPurposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater returns the layout root itself, and the parent is used only
    // for layout params. Attaching, if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_purpose, parent, false);
    // Calling with attachToParent true and a null parent fails at addView, so a parent is required
    // whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach. A missing id is handled as described in bind.
    return bind(root);
  }

  /**
   * Returns the binding only when all fifteen required children are present.
   */
  @Nullable
  public static ActivityPurposeBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out here with id still set to the failing id. For example, if the first
    // three cards are found but cl_other is missing, the reported name is that card's.
    missingId: {
      id = R.id.cl_blur_edit;
      CardView clBlurEdit = ViewBindings.findChildViewById(rootView, id);
      if (clBlurEdit == null) {
        break missingId;
      }

      id = R.id.cl_camera;
      CardView clCamera = ViewBindings.findChildViewById(rootView, id);
      if (clCamera == null) {
        break missingId;
      }

      id = R.id.cl_color;
      CardView clColor = ViewBindings.findChildViewById(rootView, id);
      if (clColor == null) {
        break missingId;
      }

      id = R.id.cl_other;
      CardView clOther = ViewBindings.findChildViewById(rootView, id);
      if (clOther == null) {
        break missingId;
      }

      id = R.id.iv_hobby_blur_edit_icon;
      ImageView ivHobbyBlurEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHobbyBlurEditIcon == null) {
        break missingId;
      }

      id = R.id.iv_hobby_blur_edit_index;
      AppUILightTextView ivHobbyBlurEditIndex = ViewBindings.findChildViewById(rootView, id);
      if (ivHobbyBlurEditIndex == null) {
        break missingId;
      }

      id = R.id.iv_hobby_camera_icon;
      ImageView ivHobbyCameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHobbyCameraIcon == null) {
        break missingId;
      }

      id = R.id.iv_hobby_camera_index;
      AppUILightTextView ivHobbyCameraIndex = ViewBindings.findChildViewById(rootView, id);
      if (ivHobbyCameraIndex == null) {
        break missingId;
      }

      id = R.id.iv_hobby_color_icon;
      ImageView ivHobbyColorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHobbyColorIcon == null) {
        break missingId;
      }

      id = R.id.iv_hobby_color_index;
      AppUILightTextView ivHobbyColorIndex = ViewBindings.findChildViewById(rootView, id);
      if (ivHobbyColorIndex == null) {
        break missingId;
      }

      id = R.id.iv_hobby_other_icon;
      ImageView ivHobbyOtherIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHobbyOtherIcon == null) {
        break missingId;
      }

      id = R.id.iv_hobby_other_index;
      AppUILightTextView ivHobbyOtherIndex = ViewBindings.findChildViewById(rootView, id);
      if (ivHobbyOtherIndex == null) {
        break missingId;
      }

      id = R.id.tv_next_btn;
      AppUIMediumTextView tvNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvNextBtn == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      AppUILightTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The title id comes from another module's R class, not from this app's R like the other
      // fourteen. The layout must use that id.
      id = com.prilaren.hpe.R.id.tv_title;
      AppUIRegularTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout. Finding all the children does
      // not check the root's type.
      return new ActivityPurposeBinding((ConstraintLayout) rootView, clBlurEdit, clCamera, clColor,
          clOther, ivHobbyBlurEditIcon, ivHobbyBlurEditIndex, ivHobbyCameraIcon, ivHobbyCameraIndex,
          ivHobbyColorIcon, ivHobbyColorIndex, ivHobbyOtherIcon, ivHobbyOtherIndex, tvNextBtn,
          tvSubTitle, tvTitle);
    }
    // Turns the failing id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if the call above returns without throwing, so callers of bind can receive null
    // on that path.
    return null;
  }
}
