/*
 * Binds the views of the page_edit_second_level_menu_tune_hsl layout to typed fields, so callers
 * need no lookups of their own. Both inflate overloads create the layout and pass its root to
 * bind. bind can also be called directly on a root that was inflated elsewhere. It finds each
 * required child in a fixed order, wraps the region_tab_layout view in its own nested binding, and
 * builds an instance only once every lookup has found a view. All fields are final, so an instance
 * keeps pointing at the views it found at bind time, even if the tree changes later.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.GradientSeekBar;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditSecondLevelMenuTuneHslBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout there. It is private, so callers reach it only
   * through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivVipIcon;

  /**
   * Holds the nested binding built from the region_tab_layout view, not the view itself. Callers
   * go through that binding to reach what the included layout contains.
   */
  @NonNull
  public final PageEditSecondLevelMenuTopRegionTabLayoutBinding regionTabLayout;

  /**
   * The id for this view comes from com.prilaren.hpe.R rather than the app's R, so the layout has
   * to use that same id.
   */
  @NonNull
  public final RelativeLayout rlTopBar;

  /**
   * The three GradientSeekBar fields are bound to rule_hsl_h, rule_hsl_l and rule_hsl_s. Nothing
   * in this class links them to tvHProgress, tvLProgress or tvSProgress, so any pairing between a
   * bar and a label is done by the code that uses the binding.
   */
  @NonNull
  public final GradientSeekBar ruleHslH;

  @NonNull
  public final GradientSeekBar ruleHslL;

  @NonNull
  public final GradientSeekBar ruleHslS;

  @NonNull
  public final RecyclerView rvParams;

  @NonNull
  public final AppUILightTextView tvHProgress;

  @NonNull
  public final AppUILightTextView tvLProgress;

  @NonNull
  public final AppUILightTextView tvParamName;

  @NonNull
  public final AppUILightTextView tvReset;

  @NonNull
  public final AppUILightTextView tvSProgress;

  /**
   * Private, so instances come only from bind, which passes each argument only after its lookup
   * returned a non-null view.
   */
  private PageEditSecondLevelMenuTuneHslBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDone, @NonNull ImageView ivVipIcon,
      @NonNull PageEditSecondLevelMenuTopRegionTabLayoutBinding regionTabLayout,
      @NonNull RelativeLayout rlTopBar, @NonNull GradientSeekBar ruleHslH,
      @NonNull GradientSeekBar ruleHslL, @NonNull GradientSeekBar ruleHslS,
      @NonNull RecyclerView rvParams, @NonNull AppUILightTextView tvHProgress,
      @NonNull AppUILightTextView tvLProgress, @NonNull AppUILightTextView tvParamName,
      @NonNull AppUILightTextView tvReset, @NonNull AppUILightTextView tvSProgress) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivVipIcon = ivVipIcon;
    this.regionTabLayout = regionTabLayout;
    this.rlTopBar = rlTopBar;
    this.ruleHslH = ruleHslH;
    this.ruleHslL = ruleHslL;
    this.ruleHslS = ruleHslS;
    this.rvParams = rvParams;
    this.tvHProgress = tvHProgress;
    this.tvLProgress = tvLProgress;
    this.tvParamName = tvParamName;
    this.tvReset = tvReset;
    this.tvSProgress = tvSProgress;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use RelativeLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuTuneHslBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new root is neither attached nor given layout params
    // taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuTuneHslBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so that inflate returns the layout's
    // own root rather than the parent. A non-null parent still lets LayoutInflater build layout
    // params for that root. attachToParent true requires a non-null parent, because parent.addView
    // is called directly.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_hsl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If a view is missing, the root has already been added to the parent
    // when the error is raised.
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuTuneHslBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Example: if both iv_done and tv_reset are absent, only iv_done is reported, because the
    // lookups after it never run. findChildViewById searches the root's descendants, not the root
    // itself. Its result is cast to the declared type, so a view with the right id but another
    // class fails with ClassCastException instead of breaking out.
    missingId: {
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

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.region_tab_layout;
      View regionTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (regionTabLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as region_tab_layout is found, before the later
      // lookups. Its bind therefore runs even when a view checked afterwards turns out to be
      // missing.
      PageEditSecondLevelMenuTopRegionTabLayoutBinding binding_regionTabLayout = PageEditSecondLevelMenuTopRegionTabLayoutBinding.bind(regionTabLayout);

      // This id is taken from com.prilaren.hpe.R. A view that carries the app's own rl_top_bar id
      // would not match it.
      id = com.prilaren.hpe.R.id.rl_top_bar;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.rule_hsl_h;
      GradientSeekBar ruleHslH = ViewBindings.findChildViewById(rootView, id);
      if (ruleHslH == null) {
        break missingId;
      }

      id = R.id.rule_hsl_l;
      GradientSeekBar ruleHslL = ViewBindings.findChildViewById(rootView, id);
      if (ruleHslL == null) {
        break missingId;
      }

      id = R.id.rule_hsl_s;
      GradientSeekBar ruleHslS = ViewBindings.findChildViewById(rootView, id);
      if (ruleHslS == null) {
        break missingId;
      }

      id = R.id.rv_params;
      RecyclerView rvParams = ViewBindings.findChildViewById(rootView, id);
      if (rvParams == null) {
        break missingId;
      }

      id = R.id.tv_h_progress;
      AppUILightTextView tvHProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvHProgress == null) {
        break missingId;
      }

      id = R.id.tv_l_progress;
      AppUILightTextView tvLProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvLProgress == null) {
        break missingId;
      }

      id = R.id.tv_param_name;
      AppUILightTextView tvParamName = ViewBindings.findChildViewById(rootView, id);
      if (tvParamName == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppUILightTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_s_progress;
      AppUILightTextView tvSProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvSProgress == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a RelativeLayout. Any other root class
      // fails with ClassCastException, even when every child was found.
      return new PageEditSecondLevelMenuTuneHslBinding((RelativeLayout) rootView, ivCancel, ivDone,
          ivVipIcon, binding_regionTabLayout, rlTopBar, ruleHslH, ruleHslL, ruleHslS, rvParams,
          tvHProgress, tvLProgress, tvParamName, tvReset, tvSProgress);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // form for the message passed to NullChecks.throwNullPointer.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
