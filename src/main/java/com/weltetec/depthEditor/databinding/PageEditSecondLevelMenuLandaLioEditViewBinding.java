/*
 * Binds the two child views of the inflated page_edit_second_level_menu_frame_bg_color_edit_view
 * layout, v_black and v_white, to public fields over a ConstraintLayout root. Both inflate
 * overloads inflate the layout and pass it to bind. bind looks up each id in turn and either
 * builds the binding or reports the first id it could not find.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 布局 {@code page_edit_second_level_menu_frame_bg_color_edit_view} 的view绑定
 */
public final class PageEditSecondLevelMenuLandaLioEditViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View vBlack;

  public final View vWhite;

  /**
   * Private, so instances come only from bind, after both child views have been found non-null.
   */
  private PageEditSecondLevelMenuLandaLioEditViewBinding(ConstraintLayout rootView,
      View vBlack, View vWhite) {
    this.rootView = rootView;
    this.vBlack = vBlack;
    this.vWhite = vWhite;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageEditSecondLevelMenuLandaLioEditViewBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageEditSecondLevelMenuLandaLioEditViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root still takes layout params from parent; when
    // attachToParent is true, parent must be non-null or the addView call fails.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_frame_bg_color_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageEditSecondLevelMenuLandaLioEditViewBinding bind(View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup so that after a break it still names the missing view;
      // with v_black present but v_white absent, the message names v_white.
      id = R.id.v_black;
      View vBlack = ViewBindings.findChildViewById(rootView, id);
      if (vBlack == null) {
        break missingId;
      }

      id = R.id.v_white;
      View vWhite = ViewBindings.findChildViewById(rootView, id);
      if (vWhite == null) {
        break missingId;
      }

      // The root cast succeeds only if the layout's top element is a ConstraintLayout; otherwise a
      // ClassCastException is thrown even though both children were found.
      return new PageEditSecondLevelMenuLandaLioEditViewBinding((ConstraintLayout) rootView,
          vBlack, vWhite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only when NullChecks.throwNullPointer returns normally, so callers must handle a null binding.
    return null;
  }
}
