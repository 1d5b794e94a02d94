/*
 * Gives typed references to the twenty-three required child views of the
 * page_edit_second_level_menu_tune_filter layout, whose root is a ConstraintLayout. Both inflate
 * overloads build that layout and pass the new root to bind. Callers holding an already inflated
 * view call bind directly. bind looks up each child by ID in a fixed order, casts it to its
 * declared type and passes all of them to the private constructor. The first missing child ends
 * the lookups and no binding object is created.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class PageEditSecondLevelMenuVelvoZoBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; its type is ConstraintLayout because bind casts the
   * given root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public view fields are final and set once by the constructor, so each keeps the view bind
   * found for as long as this object lives.
   */
  @NonNull
  public final ConstraintLayout clImportLut;

  @NonNull
  public final ConstraintLayout clRuleBar;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivFilterNone;

  @NonNull
  public final ImageView ivImportLut;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final ImageView ivVipLut;

  @NonNull
  public final LinearLayout llLut;

  @NonNull
  public final LinearLayout llStore;

  @NonNull
  public final RelativeLayout rlBottomBar;

  @NonNull
  public final RelativeLayout rlNoCollectTip;

  @NonNull
  public final AccurateOKRuleView ruleView;

  /**
   * Four separate RecyclerViews follow (rvCategory, rvFilter, rvFilterCollect, rvLut); each is its
   * own view, and this class sets no adapter or layout manager on any of them.
   */
  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvFilter;

  @NonNull
  public final RecyclerView rvFilterCollect;

  @NonNull
  public final RecyclerView rvLut;

  @NonNull
  public final AppUIRegularTextView tvImportLut;

  @NonNull
  public final AppUILightTextView tvReset;

  @NonNull
  public final AppUIRegularTextView tvRuleValue;

  /**
   * vDivideLine and vStoreMask are typed as plain View, so callers get only View methods from them
   * without a cast of their own.
   */
  @NonNull
  public final View vDivideLine;

  @NonNull
  public final View vStoreMask;

  /**
   * Private so that instances come only from bind, whose break on each null lookup means every
   * argument here is non-null.
   */
  private PageEditSecondLevelMenuVelvoZoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clImportLut, @NonNull ConstraintLayout clRuleBar,
      @NonNull ConstraintLayout clTopBar, @NonNull ImageView ivCancel, @NonNull ImageView ivDone,
      @NonNull ImageView ivFilterNone, @NonNull ImageView ivImportLut,
      @NonNull ImageView ivVipIcon, @NonNull ImageView ivVipLut, @NonNull LinearLayout llLut,
      @NonNull LinearLayout llStore, @NonNull RelativeLayout rlBottomBar,
      @NonNull RelativeLayout rlNoCollectTip, @NonNull AccurateOKRuleView ruleView,
      @NonNull RecyclerView rvCategory, @NonNull RecyclerView rvFilter,
      @NonNull RecyclerView rvFilterCollect, @NonNull RecyclerView rvLut,
      @NonNull AppUIRegularTextView tvImportLut, @NonNull AppUILightTextView tvReset,
      @NonNull AppUIRegularTextView tvRuleValue, @NonNull View vDivideLine,
      @NonNull View vStoreMask) {
    this.rootView = rootView;
    this.clImportLut = clImportLut;
    this.clRuleBar = clRuleBar;
    this.clTopBar = clTopBar;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivFilterNone = ivFilterNone;
    this.ivImportLut = ivImportLut;
    this.ivVipIcon = ivVipIcon;
    this.ivVipLut = ivVipLut;
    this.llLut = llLut;
    this.llStore = llStore;
    this.rlBottomBar = rlBottomBar;
    this.rlNoCollectTip = rlNoCollectTip;
    this.ruleView = ruleView;
    this.rvCategory = rvCategory;
    this.rvFilter = rvFilter;
    this.rvFilterCollect = rvFilterCollect;
    this.rvLut = rvLut;
    this.tvImportLut = tvImportLut;
    this.tvReset = tvReset;
    this.tvRuleValue = tvRuleValue;
    this.vDivideLine = vDivideLine;
    this.vStoreMask = vStoreMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuVelvoZoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and stays detached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuVelvoZoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the page_edit_second_level_menu_tune_filter layout, and bind expects that layout's
    // IDs. attachToRoot is false even with a parent, so the parent supplies layout params while
    // the root is added by hand below. That way the inflated root, not the parent, goes to bind.
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout: the final cast to ConstraintLayout throws
   * ClassCastException for any other root type. A child found under a listed ID but of another
   * type throws at its own cast.
   */
  public static PageEditSecondLevelMenuVelvoZoBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    // id is set before every lookup, so on break it still holds the ID that came back null. For
    // example, if rv_filter is absent, the fourteen earlier lookups have succeeded, id equals
    // R.id.rv_filter, and rv_filter_collect onward are never searched.
    missingId: {
      id = R.id.cl_import_lut;
      ConstraintLayout clImportLut = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clImportLut == null) {
        break missingId;
      }

      id = R.id.cl_rule_bar;
      ConstraintLayout clRuleBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRuleBar == null) {
        break missingId;
      }

      // Unlike the flare menu's top bar, this one is looked up in the app's own R class and must
      // be a ConstraintLayout.
      id = R.id.cl_top_bar;
      ConstraintLayout clTopBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTopBar == null) {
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

      id = R.id.iv_filter_none;
      ImageView ivFilterNone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFilterNone == null) {
        break missingId;
      }

      id = R.id.iv_import_lut;
      ImageView ivImportLut = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImportLut == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip_lut;
      ImageView ivVipLut = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipLut == null) {
        break missingId;
      }

      id = R.id.ll_lut;
      LinearLayout llLut = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLut == null) {
        break missingId;
      }

      id = R.id.ll_store;
      LinearLayout llStore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llStore == null) {
        break missingId;
      }

      id = R.id.rl_bottom_bar;
      RelativeLayout rlBottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBar == null) {
        break missingId;
      }

      id = R.id.rl_no_collect_tip;
      RelativeLayout rlNoCollectTip = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlNoCollectTip == null) {
        break missingId;
      }

      id = R.id.rule_view;
      AccurateOKRuleView ruleView = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleView == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rv_filter;
      RecyclerView rvFilter = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFilter == null) {
        break missingId;
      }

      id = R.id.rv_filter_collect;
      RecyclerView rvFilterCollect = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFilterCollect == null) {
        break missingId;
      }

      id = R.id.rv_lut;
      RecyclerView rvLut = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvLut == null) {
        break missingId;
      }

      id = R.id.tv_import_lut;
      // tvImportLut and tvRuleValue must be AppUIRegularTextView while tvReset must be
      // AppUILightTextView; swapping those types in the layout makes the matching cast throw.
      AppUIRegularTextView tvImportLut = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvImportLut == null) {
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

      id = R.id.v_divide_line;
      View vDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (vDivideLine == null) {
        break missingId;
      }

      id = R.id.v_store_mask;
      View vStoreMask = ViewBindings.findChildViewById(rootView, id);
      if (vStoreMask == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded; the argument order must match the
      // constructor's parameter order, since several neighbours share a type and a swap would
      // still compile.
      return new PageEditSecondLevelMenuVelvoZoBinding((ConstraintLayout) rootView, clImportLut,
          clRuleBar, clTopBar, ivCancel, ivDone, ivFilterNone, ivImportLut, ivVipIcon, ivVipLut,
          llLut, llStore, rlBottomBar, rlNoCollectTip, ruleView, rvCategory, rvFilter,
          rvFilterCollect, rvLut, tvImportLut, tvReset, tvRuleValue, vDivideLine, vStoreMask);
    }
    // getResourceName converts the numeric ID kept in id into its full package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Java needs a return on this path; a caller would get null only if the helper above returned
    // instead of throwing.
    return null;
  }
}
