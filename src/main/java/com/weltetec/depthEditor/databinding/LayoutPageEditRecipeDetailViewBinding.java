/*
 * Gives typed, final references to every view in the recipe-detail layout so callers reach them
 * without their own id lookups. inflate builds the tree from
 * R.layout.layout_page_edit_recipe_detail_view, optionally adds it to a parent, then hands the
 * root to bind. bind finds each required child by id, stopping at the first one that is absent,
 * and passes all sixteen to the private constructor. The object only stores these references; once
 * bind succeeds, the set of views it exposes cannot change.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPageEditRecipeDetailViewBinding implements ViewBinding {
  /**
   * Not looked up by id: bind gets it by casting the view it was given, so it is the layout's own
   * top element rather than a child.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivNameEdit;

  @NonNull
  public final ImageView ivRecipeThumb;

  @NonNull
  public final LinearLayout llFirstContainer;

  @NonNull
  public final LinearLayout llFirstPanel;

  @NonNull
  public final LinearLayout llFourContainer;

  @NonNull
  public final LinearLayout llFourPanel;

  @NonNull
  public final LinearLayout llSecondContainer;

  @NonNull
  public final LinearLayout llSecondPanel;

  @NonNull
  public final LinearLayout llThirdContainer;

  @NonNull
  public final LinearLayout llThirdPanel;

  @NonNull
  public final AppUIRegularTextView tvFirstLevelName;

  @NonNull
  public final AppUIRegularTextView tvFourLevelName;

  @NonNull
  public final AppUISemiBoldTextView tvRecipeName;

  @NonNull
  public final AppUIRegularTextView tvSecondLevelName;

  @NonNull
  public final AppUIRegularTextView tvThirdLevelName;

  /**
   * Private so that instances come only from bind, after every argument has been checked for null;
   * it only stores them.
   */
  private LayoutPageEditRecipeDetailViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivNameEdit, @NonNull ImageView ivRecipeThumb,
      @NonNull LinearLayout llFirstContainer, @NonNull LinearLayout llFirstPanel,
      @NonNull LinearLayout llFourContainer, @NonNull LinearLayout llFourPanel,
      @NonNull LinearLayout llSecondContainer, @NonNull LinearLayout llSecondPanel,
      @NonNull LinearLayout llThirdContainer, @NonNull LinearLayout llThirdPanel,
      @NonNull AppUIRegularTextView tvFirstLevelName,
      @NonNull AppUIRegularTextView tvFourLevelName, @NonNull AppUISemiBoldTextView tvRecipeName,
      @NonNull AppUIRegularTextView tvSecondLevelName,
      @NonNull AppUIRegularTextView tvThirdLevelName) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivNameEdit = ivNameEdit;
    this.ivRecipeThumb = ivRecipeThumb;
    this.llFirstContainer = llFirstContainer;
    this.llFirstPanel = llFirstPanel;
    this.llFourContainer = llFourContainer;
    this.llFourPanel = llFourPanel;
    this.llSecondContainer = llSecondContainer;
    this.llSecondPanel = llSecondPanel;
    this.llThirdContainer = llThirdContainer;
    this.llThirdPanel = llThirdPanel;
    this.tvFirstLevelName = tvFirstLevelName;
    this.tvFourLevelName = tvFourLevelName;
    this.tvRecipeName = tvRecipeName;
    this.tvSecondLevelName = tvSecondLevelName;
    this.tvThirdLevelName = tvThirdLevelName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPageEditRecipeDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPageEditRecipeDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; parent is passed only so the root gets layout parameters for that
    // container, and attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_page_edit_recipe_detail_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static LayoutPageEditRecipeDetailViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block as soon as a required view is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order and the first absent view is the one reported; if both
      // iv_name_edit and tv_recipe_name are missing, only iv_name_edit is named.
      id = R.id.iv_cancel;
      // findChildViewById searches rootView's descendants, and its result is cast to the declared
      // type on assignment, so a widget of another class under this id fails with
      // ClassCastException.
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_name_edit;
      ImageView ivNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivNameEdit == null) {
        break missingId;
      }

      id = R.id.iv_recipe_thumb;
      ImageView ivRecipeThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivRecipeThumb == null) {
        break missingId;
      }

      id = R.id.ll_first_container;
      LinearLayout llFirstContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFirstContainer == null) {
        break missingId;
      }

      id = R.id.ll_first_panel;
      LinearLayout llFirstPanel = ViewBindings.findChildViewById(rootView, id);
      if (llFirstPanel == null) {
        break missingId;
      }

      // The resource id has a double underscore (ll__four_container) while the field is
      // llFourContainer; renaming the id in the layout must change this reference too.
      id = R.id.ll__four_container;
      LinearLayout llFourContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFourContainer == null) {
        break missingId;
      }

      id = R.id.ll_four_panel;
      LinearLayout llFourPanel = ViewBindings.findChildViewById(rootView, id);
      if (llFourPanel == null) {
        break missingId;
      }

      id = R.id.ll_second_container;
      LinearLayout llSecondContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSecondContainer == null) {
        break missingId;
      }

      id = R.id.ll_second_panel;
      LinearLayout llSecondPanel = ViewBindings.findChildViewById(rootView, id);
      if (llSecondPanel == null) {
        break missingId;
      }

      id = R.id.ll_third_container;
      LinearLayout llThirdContainer = ViewBindings.findChildViewById(rootView, id);
      if (llThirdContainer == null) {
        break missingId;
      }

      id = R.id.ll_third_panel;
      LinearLayout llThirdPanel = ViewBindings.findChildViewById(rootView, id);
      if (llThirdPanel == null) {
        break missingId;
      }

      id = R.id.tv_first_level_name;
      AppUIRegularTextView tvFirstLevelName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstLevelName == null) {
        break missingId;
      }

      id = R.id.tv_four_level_name;
      AppUIRegularTextView tvFourLevelName = ViewBindings.findChildViewById(rootView, id);
      if (tvFourLevelName == null) {
        break missingId;
      }

      id = R.id.tv_recipe_name;
      AppUISemiBoldTextView tvRecipeName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeName == null) {
        break missingId;
      }

      id = R.id.tv_second_level_name;
      AppUIRegularTextView tvSecondLevelName = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondLevelName == null) {
        break missingId;
      }

      id = R.id.tv_third_level_name;
      AppUIRegularTextView tvThirdLevelName = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdLevelName == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view. The cast requires the layout's root to
      // be a RelativeLayout; any other root type throws ClassCastException here.
      return new LayoutPageEditRecipeDetailViewBinding((RelativeLayout) rootView, ivCancel,
          ivNameEdit, ivRecipeThumb, llFirstContainer, llFirstPanel, llFourContainer, llFourPanel,
          llSecondContainer, llSecondPanel, llThirdContainer, llThirdPanel, tvFirstLevelName,
          tvFourLevelName, tvRecipeName, tvSecondLevelName, tvThirdLevelName);
    }
    // getResourceName turns the failed id into its full package:id/entry form, so the message
    // names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // The null return after the NullChecks call is why bind is annotated @Nullable; inflate passes
    // bind's result straight to its caller.
    return null;
  }
}
