/*
 * Binds the views of the portrait makeup-pen second-level menu layout, whose root is a
 * ConstraintLayout, to fourteen typed final fields. Either inflate overload inflates the layout
 * and hands its root to bind. bind looks up each child by id in a fixed order, leaves the labeled
 * block at the first one it cannot find, and builds a message from that id's resource name. When
 * every lookup succeeds, the private constructor stores the references, and they do not change
 * afterwards.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

public final class PageEditSecondLevelMenuPortraitMakeupPenBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccurateOKRuleView acView;

  @NonNull
  public final ImageView ivAlpha;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivColorPicker;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivPalette;

  @NonNull
  public final ImageView ivSize;

  @NonNull
  public final LinearLayout llOpArea;

  @NonNull
  public final RelativeLayout rlBottom;

  /**
   * The binding sets no adapter on this list or on rvTab; the code that owns the binding has to
   * attach one.
   */
  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final AppUILightTextView tvReset;

  @NonNull
  public final AppUILightTextView tvTitle;

  /**
   * Typed as the platform TextView rather than AppUILightTextView, so only TextView members are
   * available on it without a cast.
   */
  @NonNull
  public final TextView tvValue;

  /**
   * Private so that every instance passes through bind's null checks first; it only keeps
   * references and creates no views.
   */
  private PageEditSecondLevelMenuPortraitMakeupPenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccurateOKRuleView acView, @NonNull ImageView ivAlpha, @NonNull ImageView ivCancel,
      @NonNull ImageView ivColorPicker, @NonNull ImageView ivDone, @NonNull ImageView ivPalette,
      @NonNull ImageView ivSize, @NonNull LinearLayout llOpArea, @NonNull RelativeLayout rlBottom,
      @NonNull RecyclerView rvColor, @NonNull RecyclerView rvTab,
      @NonNull AppUILightTextView tvReset, @NonNull AppUILightTextView tvTitle,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.acView = acView;
    this.ivAlpha = ivAlpha;
    this.ivCancel = ivCancel;
    this.ivColorPicker = ivColorPicker;
    this.ivDone = ivDone;
    this.ivPalette = ivPalette;
    this.ivSize = ivSize;
    this.llOpArea = llOpArea;
    this.rlBottom = rlBottom;
    this.rvColor = rvColor;
    this.rvTab = rvTab;
    this.tvReset = tvReset;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageEditSecondLevelMenuPortraitMakeupPenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so the returned root is the layout's
   * own view and never parent. The view is added to parent only when attachToParent is true, and
   * in that case parent must be non-null.
   */
  public static PageEditSecondLevelMenuPortraitMakeupPenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_portrait_makeup_pen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is the inflated makeup-pen layout root and a ConstraintLayout; the ids
   * are searched among its descendants, not on rootView itself.
   */
  public static PageEditSecondLevelMenuPortraitMakeupPenBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      // Only the first missing id in this order is reported. Example: if iv_palette and rv_tab are
      // both absent, the block is left at iv_palette, and rv_tab is never looked up.
      id = R.id.ac_view;
      AccurateOKRuleView acView = ViewBindings.findChildViewById(rootView, id);
      if (acView == null) {
        break missingId;
      }

      id = R.id.iv_alpha;
      ImageView ivAlpha = ViewBindings.findChildViewById(rootView, id);
      if (ivAlpha == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_color_picker;
      ImageView ivColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (ivColorPicker == null) {
        break missingId;
      }

      id = R.id.iv_done;
      ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.iv_palette;
      ImageView ivPalette = ViewBindings.findChildViewById(rootView, id);
      if (ivPalette == null) {
        break missingId;
      }

      id = R.id.iv_size;
      ImageView ivSize = ViewBindings.findChildViewById(rootView, id);
      if (ivSize == null) {
        break missingId;
      }

      id = R.id.ll_op_area;
      LinearLayout llOpArea = ViewBindings.findChildViewById(rootView, id);
      if (llOpArea == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rv_color;
      RecyclerView rvColor = ViewBindings.findChildViewById(rootView, id);
      if (rvColor == null) {
        break missingId;
      }

      id = R.id.rv_tab;
      RecyclerView rvTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppUILightTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // This id comes from a different R class than the other ids, while the lookup still compares
      // only the integer value against the views in this hierarchy.
      id = com.prilaren.hpe.R.id.tv_title;
      AppUILightTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast throws ClassCastException for a
      // root of any other type.
      return new PageEditSecondLevelMenuPortraitMakeupPenBinding((ConstraintLayout) rootView,
          acView, ivAlpha, ivCancel, ivColorPicker, ivDone, ivPalette, ivSize, llOpArea, rlBottom,
          rvColor, rvTab, tvReset, tvTitle, tvValue);
    }
    // Turns the int id into its package:type/name form; getResourceName throws
    // Resources.NotFoundException for an id it does not know.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Needed for compilation after the labeled block; null comes back only if the call above
    // returns.
    return null;
  }
}
