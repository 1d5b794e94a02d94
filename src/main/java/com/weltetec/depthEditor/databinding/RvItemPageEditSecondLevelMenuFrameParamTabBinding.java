/*
 * Binds the rv_item_page_edit_second_level_menu_frame_param_tab item: a ConstraintLayout root with
 * an ImageView icon and an AppUIRegularTextView name. inflate creates the tree, and bind resolves
 * both children and builds the binding only when both exist. If either is missing, bind reports
 * the first absent id.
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

public final class RvItemPageEditSecondLevelMenuFrameParamTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AppUIRegularTextView tvName;

  private RvItemPageEditSecondLevelMenuFrameParamTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull AppUIRegularTextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RvItemPageEditSecondLevelMenuFrameParamTabBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RvItemPageEditSecondLevelMenuFrameParamTabBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. Attach set to false returns the item root for bind, and
    // the optional addView needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_page_edit_second_level_menu_frame_param_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RvItemPageEditSecondLevelMenuFrameParamTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Reached only when iv_icon was found. For example, if the tab layout lacks tv_name, id
      // becomes R.id.tv_name before the break, and the message names it.
      id = R.id.tv_name;
      AppUIRegularTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new RvItemPageEditSecondLevelMenuFrameParamTabBinding((ConstraintLayout) rootView,
          ivIcon, tvName);
    }
    // The numeric id becomes its full package:type/entry name here. bind returns null only if the
    // throwing helper returns.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
