/*
 * Gives typed references to the views of the page_edit_second_level_menu_tune_flare layout, so
 * callers don't repeat ID lookups. Both inflate overloads build the layout and pass the new root
 * to bind. Callers that already hold an inflated view call bind directly. bind finds each of the
 * twelve required children by ID, casts it to its declared type and passes them all to the private
 * constructor. The root must be a RelativeLayout and every child must exist, or bind fails before
 * any binding object exists.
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
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditSecondLevelMenuTuneFlareBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which satisfies the ViewBinding contract.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is final and set once by the constructor, so it points at the view bind
   * found for the whole life of this object.
   */
  @NonNull
  public final ConstraintLayout clIntensity;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivFlareNone;

  @NonNull
  public final ImageView ivFlareStore;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final AccurateOKRuleView ruleView;

  @NonNull
  public final RecyclerView rvFlare;

  @NonNull
  public final AppUILightTextView tvReset;

  @NonNull
  public final AppUIRegularTextView tvRuleValue;

  @NonNull
  public final View vStoreMask;

  /**
   * Private so that instances come only from bind, which reaches this call only after every lookup
   * returned a non-null view.
   */
  private PageEditSecondLevelMenuTuneFlareBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clIntensity, @NonNull ImageView ivCancel, @NonNull ImageView ivDone,
      @NonNull ImageView ivFlareNone, @NonNull ImageView ivFlareStore,
      @NonNull ImageView ivVipIcon, @NonNull RelativeLayout rlTopBar,
      @NonNull AccurateOKRuleView ruleView, @NonNull RecyclerView rvFlare,
      @NonNull AppUILightTextView tvReset, @NonNull AppUIRegularTextView tvRuleValue,
      @NonNull View vStoreMask) {
    this.rootView = rootView;
    this.clIntensity = clIntensity;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivFlareNone = ivFlareNone;
    this.ivFlareStore = ivFlareStore;
    this.ivVipIcon = ivVipIcon;
    this.rlTopBar = rlTopBar;
    this.ruleView = ruleView;
    this.rvFlare = rvFlare;
    this.tvReset = tvReset;
    this.tvRuleValue = tvRuleValue;
    this.vStoreMask = vStoreMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and stays detached for
   * the caller to add.
   */
  @NonNull
  public static PageEditSecondLevelMenuTuneFlareBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuTuneFlareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent still supplies
    // the root's layout params. The view is then added by hand so that the inflated root, not the
    // parent, goes to bind. A null parent with attachToParent true fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_flare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root: the final cast to RelativeLayout throws
   * ClassCastException otherwise, as does each cast of a child found under the right ID but of
   * another type.
   */
  public static PageEditSecondLevelMenuTuneFlareBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not
    // found. For example, a missing iv_done leaves id at R.id.iv_done after cl_intensity and
    // iv_cancel were found, and no later lookup runs.
    missingId: {
      id = R.id.cl_intensity;
      ConstraintLayout clIntensity = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clIntensity == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_done;
      ImageView ivDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.iv_flare_none;
      ImageView ivFlareNone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFlareNone == null) {
        break missingId;
      }

      id = R.id.iv_flare_store;
      ImageView ivFlareStore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFlareStore == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      // This ID comes from the com.prilaren.hpe R class rather than the app's own. The layout
      // must therefore use that resource name for the top bar.
      id = com.prilaren.hpe.R.id.rl_top_bar;
      RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.rule_view;
      AccurateOKRuleView ruleView = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleView == null) {
        break missingId;
      }

      id = R.id.rv_flare;
      RecyclerView rvFlare = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFlare == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_rule_value;
      AppUIRegularTextView tvRuleValue = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRuleValue == null) {
        break missingId;
      }

      id = R.id.v_store_mask;
      // Kept as a plain View with no cast, so any view type carrying this ID is accepted.
      View vStoreMask = ViewBindings.findChildViewById(rootView, id);
      if (vStoreMask == null) {
        break missingId;
      }

      return new PageEditSecondLevelMenuTuneFlareBinding((RelativeLayout) rootView, clIntensity,
          ivCancel, ivDone, ivFlareNone, ivFlareStore, ivVipIcon, rlTopBar, ruleView, rvFlare,
          tvReset, tvRuleValue, vStoreMask);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Java needs a return on this path; a caller would see null only if the helper above returned
    // instead of throwing.
    return null;
  }
}
