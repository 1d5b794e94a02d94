/*
 * Binds two RecyclerView lists and a texture label from
 * page_edit_second_level_menu_frame_frame_edit_view to typed fields. Both inflate paths pass the
 * new root to bind. Bind checks the three children in order and constructs the binding only when
 * all three are present.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditSecondLevelMenuFrameFrameEditViewBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvColorList;

  @NonNull
  public final RecyclerView rvTextureList;

  @NonNull
  public final AppUIRegularTextView tvLabelTexture;

  private PageEditSecondLevelMenuFrameFrameEditViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvColorList, @NonNull RecyclerView rvTextureList,
      @NonNull AppUIRegularTextView tvLabelTexture) {
    this.rootView = rootView;
    this.rvColorList = rvColorList;
    this.rvTextureList = rvTextureList;
    this.tvLabelTexture = tvLabelTexture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuFrameFrameEditViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, leaving the caller to add the root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuFrameFrameEditViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the root gets layout params generated from it even though it is not attached
    // at this point.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_frame_frame_edit_view, parent, false);
    // Attaching needs a non-null parent, as addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuFrameFrameEditViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Order is rv_color_list, rv_texture_list, tv_label_texture; if only tv_label_texture is
    // missing, both lists are found and the break happens on the third lookup with id set to it.
    missingId: {
      id = R.id.rv_color_list;
      RecyclerView rvColorList = ViewBindings.findChildViewById(rootView, id);
      if (rvColorList == null) {
        break missingId;
      }

      id = R.id.rv_texture_list;
      RecyclerView rvTextureList = ViewBindings.findChildViewById(rootView, id);
      if (rvTextureList == null) {
        break missingId;
      }

      id = R.id.tv_label_texture;
      AppUIRegularTextView tvLabelTexture = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTexture == null) {
        break missingId;
      }

      return new PageEditSecondLevelMenuFrameFrameEditViewBinding((ConstraintLayout) rootView,
          rvColorList, rvTextureList, tvLabelTexture);
    }
    // The message carries the full resource name, such as one ending in id/rv_texture_list.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
