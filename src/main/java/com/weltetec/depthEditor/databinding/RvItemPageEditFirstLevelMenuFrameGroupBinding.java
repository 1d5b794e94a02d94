/*
 * Gives typed access to the views of one rv_item_page_edit_first_level_menu_frame_group item, so
 * callers do not repeat id lookups. Both inflate overloads end in bind. bind finds the two
 * required children, selectedIndicatorPoint and tvName, and builds the binding only when both
 * exist.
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

public final class RvItemPageEditFirstLevelMenuFrameGroupBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the view it receives to ConstraintLayout, so a root of
   * any other class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View selectedIndicatorPoint;

  @NonNull
  public final AppUIRegularTextView tvName;

  private RvItemPageEditFirstLevelMenuFrameGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull View selectedIndicatorPoint, @NonNull AppUIRegularTextView tvName) {
    this.rootView = rootView;
    this.selectedIndicatorPoint = selectedIndicatorPoint;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RvItemPageEditFirstLevelMenuFrameGroupBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RvItemPageEditFirstLevelMenuFrameGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching is
    // left to the next step because inflating with attach set to true returns the parent rather
    // than the item root that bind needs.
    View root = inflater.inflate(R.layout.rv_item_page_edit_first_level_menu_frame_group, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; a null parent throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static RvItemPageEditFirstLevelMenuFrameGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.selected_indicator_point;
      View selectedIndicatorPoint = ViewBindings.findChildViewById(rootView, id);
      if (selectedIndicatorPoint == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppUIRegularTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new RvItemPageEditFirstLevelMenuFrameGroupBinding((ConstraintLayout) rootView,
          selectedIndicatorPoint, tvName);
    }
    // Reached only through a break, so id holds the lookup that failed. For example, with
    // selected_indicator_point present and tv_name absent, id is R.id.tv_name, and getResourceName
    // turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
