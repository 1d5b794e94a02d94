/*
 * Binds R.layout.recycle_item_camera_recipe: a ConstraintLayout root with a thumbnail container, a
 * delete image, a thumbnail image and a name label. inflate builds the tree and defers to bind.
 * bind looks up cl_container_thumb, iv_delete, iv_thumb and tv_name in order and constructs the
 * binding only when all four are found. If any lookup comes back null, the search stops there and
 * that id's resource name goes into the error message.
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
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class RecycleItemCameraRecipeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainerThumb;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final AppUIRegularTextView tvName;

  private RecycleItemCameraRecipeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainerThumb, @NonNull ImageView ivDelete,
      @NonNull ImageView ivThumb, @NonNull AppUIRegularTextView tvName) {
    this.rootView = rootView;
    this.clContainerThumb = clContainerThumb;
    this.ivDelete = ivDelete;
    this.ivThumb = ivThumb;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemCameraRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemCameraRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching. attachToParent true adds the root
    // afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.recycle_item_camera_recipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemCameraRecipeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a miss can be reported by name.
    int id;
    // Example: with iv_delete absent, the block breaks after cl_container_thumb succeeds, leaving
    // id at R.id.iv_delete; iv_thumb and tv_name are not searched.
    missingId: {
      id = R.id.cl_container_thumb;
      ConstraintLayout clContainerThumb = ViewBindings.findChildViewById(rootView, id);
      if (clContainerThumb == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppUIRegularTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all four children were found.
      return new RecycleItemCameraRecipeBinding((ConstraintLayout) rootView, clContainerThumb,
          ivDelete, ivThumb, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
