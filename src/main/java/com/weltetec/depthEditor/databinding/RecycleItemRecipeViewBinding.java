/*
 * Holds typed references to the four children of the recycle_item_recipe_view layout under a
 * LinearLayout root. Callers get an instance from inflate, which inflates without attaching,
 * optionally adds the root to a parent, then hands off to bind. bind can also be called alone on a
 * view inflated elsewhere. It returns a binding only when the delete icon, thumbnail, container
 * and name text are all found.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemRecipeViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivDeleteRecipe;

  public final ImageView ivRecipeThumb;

  /**
   * bind casts the view found under R.id.ll_container to RelativeLayout, so the layout must
   * declare it with that class or a subclass.
   */
  public final RelativeLayout llContainer;

  public final AppUIRegularTextView tvRecipeName;

  private RecycleItemRecipeViewBinding(LinearLayout rootView, ImageView ivDeleteRecipe,
      ImageView ivRecipeThumb, RelativeLayout llContainer, AppUIRegularTextView tvRecipeName) {
    this.rootView = rootView;
    this.ivDeleteRecipe = ivDeleteRecipe;
    this.ivRecipeThumb = ivRecipeThumb;
    this.llContainer = llContainer;
    this.tvRecipeName = tvRecipeName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RecycleItemRecipeViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecycleItemRecipeViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build LayoutParams of the parent's type
    // for the root without adding it.
    View root = inflater.inflate(R.layout.recycle_item_recipe_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecycleItemRecipeViewBinding bind(View rootView) {
    int id;
    // Lookups run in field order, and id tracks the current one so the failure names the first
    // absent view. For example, it names ll_container when both image views exist but that
    // container does not.
    missingId: {
      id = R.id.iv_delete_recipe;
      ImageView ivDeleteRecipe = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteRecipe == null) {
        break missingId;
      }

      id = R.id.iv_recipe_thumb;
      ImageView ivRecipeThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRecipeThumb == null) {
        break missingId;
      }

      id = R.id.ll_container;
      RelativeLayout llContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_recipe_name;
      AppUIRegularTextView tvRecipeName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeName == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout. Otherwise ClassCastException is
      // thrown after all four children were found.
      return new RecycleItemRecipeViewBinding((LinearLayout) rootView, ivDeleteRecipe, ivRecipeThumb,
          llContainer, tvRecipeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
