/*
 * Binds the views of layout page_edit_third_level_menu_makeup_hsv_picker to ten typed fields, with
 * a ConstraintLayout as the root. The inflate overloads create the tree and pass its root to bind.
 * bind finds each required child by id, including custom views such as the picker, bubble and
 * rounded image views. It returns a complete binding or reports the first missing id through
 * NullChecks.throwNullPointer. The binding only holds references to these views and sets up no
 * listeners or state.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneGrading.view.BubbleView;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.thirdLevel.hsvPicker.SVPickerView;
import com.weltetec.depthEditor.app.page.purchase.view.RoundRectImageView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditThirdLevelMenuMakeupHsvPickerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the inflated root to be a ConstraintLayout and casts it as
   * one.
   */
  private final ConstraintLayout rootView;

  public final ImageView hueBar;

  public final ImageView hueBarIndicator;

  public final ImageView ivCancel;

  public final ImageView ivDone;

  public final RelativeLayout rlBottomBar;

  /**
   * Typed as BubbleView, so the layout's sv_bubble_view must be that class or a subclass of it, or
   * the lookup throws ClassCastException.
   */
  public final BubbleView svBubbleView;

  public final SVPickerView svPickerView;

  public final AppUIRegularTextView tvColorHexString;

  /**
   * Kept as plain View, so any view class under v_divide_line satisfies the lookup.
   */
  public final View vDivideLine;

  /**
   * Holds the view with id v_hex_string_bg_color, which the layout must declare as a
   * RoundRectImageView or a subclass.
   */
  public final RoundRectImageView vHexStringBgColor;

  /**
   * Only bind calls this, and only once all ten views were found.
   */
  private PageEditThirdLevelMenuMakeupHsvPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView hueBar, @NonNull ImageView hueBarIndicator, @NonNull ImageView ivCancel,
      @NonNull ImageView ivDone, @NonNull RelativeLayout rlBottomBar,
      @NonNull BubbleView svBubbleView, @NonNull SVPickerView svPickerView,
      @NonNull AppUIRegularTextView tvColorHexString, @NonNull View vDivideLine,
      @NonNull RoundRectImageView vHexStringBgColor) {
    this.rootView = rootView;
    this.hueBar = hueBar;
    this.hueBarIndicator = hueBarIndicator;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.rlBottomBar = rlBottomBar;
    this.svBubbleView = svBubbleView;
    this.svPickerView = svPickerView;
    this.tvColorHexString = tvColorHexString;
    this.vDivideLine = vDivideLine;
    this.vHexStringBgColor = vHexStringBgColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditThirdLevelMenuMakeupHsvPickerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, leaving the caller to add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditThirdLevelMenuMakeupHsvPickerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params from it; attaching is decided
    // separately below.
    View root = inflater.inflate(R.layout.page_edit_third_level_menu_makeup_hsv_picker, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditThirdLevelMenuMakeupHsvPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Any lookup that finds nothing breaks out of this block with id left at that view's id, which
    // the code after the block reports. Checks run from hue_bar to v_hex_string_bg_color, so if
    // hue_bar_indicator and sv_picker_view are both missing, only hue_bar_indicator is named.
    missingId: {
      id = R.id.hue_bar;
      // findChildViewById walks the root's children and their subtrees but never matches the root
      // itself, and returns null when the root is not a ViewGroup.
      ImageView hueBar = ViewBindings.findChildViewById(rootView, id);
      if (hueBar == null) {
        break missingId;
      }

      id = R.id.hue_bar_indicator;
      ImageView hueBarIndicator = ViewBindings.findChildViewById(rootView, id);
      if (hueBarIndicator == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_done;
      ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.rl_bottom_bar;
      RelativeLayout rlBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBar == null) {
        break missingId;
      }

      id = R.id.sv_bubble_view;
      BubbleView svBubbleView = ViewBindings.findChildViewById(rootView, id);
      if (svBubbleView == null) {
        break missingId;
      }

      id = R.id.sv_picker_view;
      // A view under sv_picker_view that is not an SVPickerView fails with ClassCastException here
      // rather than reaching the missing-view message.
      SVPickerView svPickerView = ViewBindings.findChildViewById(rootView, id);
      if (svPickerView == null) {
        break missingId;
      }

      id = R.id.tv_color_hex_string;
      AppUIRegularTextView tvColorHexString = ViewBindings.findChildViewById(rootView, id);
      if (tvColorHexString == null) {
        break missingId;
      }

      id = R.id.v_divide_line;
      View vDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (vDivideLine == null) {
        break missingId;
      }

      id = R.id.v_hex_string_bg_color;
      RoundRectImageView vHexStringBgColor = ViewBindings.findChildViewById(rootView, id);
      if (vHexStringBgColor == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child lookup has succeeded.
      return new PageEditThirdLevelMenuMakeupHsvPickerBinding((ConstraintLayout) rootView, hueBar,
          hueBarIndicator, ivCancel, ivDone, rlBottomBar, svBubbleView, svPickerView,
          tvColorHexString, vDivideLine, vHexStringBgColor);
    }
    // Converts the numeric id into its package:id/entry name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns normally.
    return null;
  }
}
