/*
 * Wraps the rv_item_page_edit_second_level_menu_frame_frame_edit_view_color_list layout, whose
 * root is a ColorItemView. There are no children to resolve, so bind only checks the root for null
 * and casts it.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame.ColorItemView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;

public final class RvItemPageEditSecondLevelMenuFrameFrameEditViewColorListBinding implements ViewBinding {
  @NonNull
  private final ColorItemView rootView;

  private RvItemPageEditSecondLevelMenuFrameFrameEditViewColorListBinding(
      @NonNull ColorItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ColorItemView getRoot() {
    return rootView;
  }

  public static RvItemPageEditSecondLevelMenuFrameFrameEditViewColorListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RvItemPageEditSecondLevelMenuFrameFrameEditViewColorListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false makes inflate return the ColorItemView root itself, which bind needs.
    // The parent only supplies layout params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_page_edit_second_level_menu_frame_frame_edit_view_color_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RvItemPageEditSecondLevelMenuFrameFrameEditViewColorListBinding bind(
      @NonNull View rootView) {
    // The NonNull annotation is not enforced at run time, so a null root is reported under the
    // label "rootView", and bind returns null if the helper returns.
    if (rootView == null) {
      NullChecks.throwNullPointer("rootView");
      return null;
    }

    // Throws ClassCastException when the inflated root is not a ColorItemView or a subclass of it.
    return new RvItemPageEditSecondLevelMenuFrameFrameEditViewColorListBinding((ColorItemView) rootView);
  }
}
