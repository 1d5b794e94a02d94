/*
 * Binds rv_item_page_edit_second_level_menu_frame_logo_edit_view and exposes three ImageViews,
 * btnDelete, ivIcon and ivVipTag, plus a plain View, vSelectedIndicator. bind resolves them in
 * that order and constructs the binding only once all four are found. Otherwise the failure
 * message names the first id that is absent.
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

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemPageEditSecondLevelMenuFrameLogoEditViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivVipTag;

  /**
   * Held as a plain View, so any view class under v_selected_indicator is accepted. The three
   * ImageView fields, by contrast, require an ImageView under their ids.
   */
  @NonNull
  public final View vSelectedIndicator;

  private RvItemPageEditSecondLevelMenuFrameLogoEditViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnDelete, @NonNull ImageView ivIcon, @NonNull ImageView ivVipTag,
      @NonNull View vSelectedIndicator) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.ivIcon = ivIcon;
    this.ivVipTag = ivVipTag;
    this.vSelectedIndicator = vSelectedIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RvItemPageEditSecondLevelMenuFrameLogoEditViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RvItemPageEditSecondLevelMenuFrameLogoEditViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false returns the item root that bind casts to ConstraintLayout, and the
    // parent only shapes the layout params. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.rv_item_page_edit_second_level_menu_frame_logo_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RvItemPageEditSecondLevelMenuFrameLogoEditViewBinding bind(
      @NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip_tag;
      ImageView ivVipTag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipTag == null) {
        break missingId;
      }

      // Checked last. For example, with btn_delete, iv_icon and iv_vip_tag all present but
      // v_selected_indicator absent, id ends as R.id.v_selected_indicator, and that name appears
      // in the message.
      id = R.id.v_selected_indicator;
      View vSelectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vSelectedIndicator == null) {
        break missingId;
      }

      return new RvItemPageEditSecondLevelMenuFrameLogoEditViewBinding((ConstraintLayout) rootView,
          btnDelete, ivIcon, ivVipTag, vSelectedIndicator);
    }
    // If the helper returns, bind returns null, so no binding with a missing field is ever built.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
