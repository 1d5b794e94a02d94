/*
 * Binds R.layout.recycle_item_camera_recipe_tips, a ConstraintLayout root with a single tips
 * label, to the tvRecipeTips field. inflate produces the tree and calls bind. bind checks that
 * tv_recipe_tips exists before constructing the binding and otherwise reports that id by name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class RecycleItemCameraRecipeTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppUIRegularTextView tvRecipeTips;

  private RecycleItemCameraRecipeTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppUIRegularTextView tvRecipeTips) {
    this.rootView = rootView;
    this.tvRecipeTips = tvRecipeTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemCameraRecipeTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemCameraRecipeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, with parent used only for layout params. Attaching is done
    // by the addView below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.recycle_item_camera_recipe_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemCameraRecipeTipsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a miss can be reported by name.
    int id;
    // With one lookup, a break here can only mean tv_recipe_tips was missing, so the message below
    // always names it.
    missingId: {
      id = R.id.tv_recipe_tips;
      AppUIRegularTextView tvRecipeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeTips == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the label is found.
      return new RecycleItemCameraRecipeTipsBinding((ConstraintLayout) rootView, tvRecipeTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
