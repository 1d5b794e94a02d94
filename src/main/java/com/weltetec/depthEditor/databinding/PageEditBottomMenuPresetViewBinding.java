/*
 * Binds the preset bottom-menu layout: inflate builds the layout and passes its root to bind,
 * which looks up eleven required children in a fixed order. bind stores them with the
 * RelativeLayout root in final fields. The search stops at the first id not found, and that id's
 * resource name goes into the error message.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

/**
 * Instances come only from bind, so every field refers to a view that bind found and checked for
 * null.
 */
public final class PageEditBottomMenuPresetViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAddRecipe;

  @NonNull
  public final ImageView ivNone;

  @NonNull
  public final LinearLayout llAddRecipe;

  @NonNull
  public final LinearLayout llRecipe;

  @NonNull
  public final LinearLayout llStore;

  /**
   * rlCategory is typed LinearLayout, so the element with id rl_category must be a LinearLayout or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlCategory;

  @NonNull
  public final RelativeLayout rlPreset;

  @NonNull
  public final RecyclerView rvPreset;

  @NonNull
  public final RecyclerView rvPresetCategory;

  @NonNull
  public final RecyclerView rvRecipe;

  /**
   * Typed as plain View, so any view class can carry the v_store_mask id without failing the type
   * check in bind.
   */
  @NonNull
  public final View vStoreMask;

  /**
   * Called only from bind with views in field order; several parameters share a type, so a swapped
   * argument would still compile.
   */
  private PageEditBottomMenuPresetViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAddRecipe, @NonNull ImageView ivNone, @NonNull LinearLayout llAddRecipe,
      @NonNull LinearLayout llRecipe, @NonNull LinearLayout llStore,
      @NonNull LinearLayout rlCategory, @NonNull RelativeLayout rlPreset,
      @NonNull RecyclerView rvPreset, @NonNull RecyclerView rvPresetCategory,
      @NonNull RecyclerView rvRecipe, @NonNull View vStoreMask) {
    this.rootView = rootView;
    this.ivAddRecipe = ivAddRecipe;
    this.ivNone = ivNone;
    this.llAddRecipe = llAddRecipe;
    this.llRecipe = llRecipe;
    this.llStore = llStore;
    this.rlCategory = rlCategory;
    this.rlPreset = rlPreset;
    this.rvPreset = rvPreset;
    this.rvPresetCategory = rvPresetCategory;
    this.rvRecipe = rvRecipe;
    this.vStoreMask = vStoreMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditBottomMenuPresetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditBottomMenuPresetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which bind needs, while parent
    // only supplies layout params; the addView below attaches it when asked and so requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.page_edit_bottom_menu_preset_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first null, so if both ll_store and rv_recipe are
   * absent the error names ll_store.
   */
  @NonNull
  public static PageEditBottomMenuPresetViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_add_recipe;
      ImageView ivAddRecipe = ViewBindings.findChildViewById(rootView, id);
      if (ivAddRecipe == null) {
        break missingId;
      }

      id = R.id.iv_none;
      ImageView ivNone = ViewBindings.findChildViewById(rootView, id);
      if (ivNone == null) {
        break missingId;
      }

      id = R.id.ll_add_recipe;
      LinearLayout llAddRecipe = ViewBindings.findChildViewById(rootView, id);
      if (llAddRecipe == null) {
        break missingId;
      }

      id = R.id.ll_recipe;
      LinearLayout llRecipe = ViewBindings.findChildViewById(rootView, id);
      if (llRecipe == null) {
        break missingId;
      }

      id = R.id.ll_store;
      LinearLayout llStore = ViewBindings.findChildViewById(rootView, id);
      if (llStore == null) {
        break missingId;
      }

      id = R.id.rl_category;
      LinearLayout rlCategory = ViewBindings.findChildViewById(rootView, id);
      if (rlCategory == null) {
        break missingId;
      }

      id = R.id.rl_preset;
      RelativeLayout rlPreset = ViewBindings.findChildViewById(rootView, id);
      if (rlPreset == null) {
        break missingId;
      }

      id = R.id.rv_preset;
      RecyclerView rvPreset = ViewBindings.findChildViewById(rootView, id);
      if (rvPreset == null) {
        break missingId;
      }

      id = R.id.rv_preset_category;
      RecyclerView rvPresetCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvPresetCategory == null) {
        break missingId;
      }

      id = R.id.rv_recipe;
      RecyclerView rvRecipe = ViewBindings.findChildViewById(rootView, id);
      if (rvRecipe == null) {
        break missingId;
      }

      id = R.id.v_store_mask;
      View vStoreMask = ViewBindings.findChildViewById(rootView, id);
      if (vStoreMask == null) {
        break missingId;
      }

      // All eleven lookups succeeded; the root is cast to RelativeLayout only now, so a root of
      // another type fails here rather than being reported as a missing view.
      return new PageEditBottomMenuPresetViewBinding((RelativeLayout) rootView, ivAddRecipe, ivNone,
          llAddRecipe, llRecipe, llStore, rlCategory, rlPreset, rvPreset, rvPresetCategory, rvRecipe,
          vStoreMask);
    }
    // id still holds the value set just before the failed lookup, so the message names the missing
    // view; the return after the NullChecks call only satisfies the compiler's rule that a
    // non-void method must return on every path.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
