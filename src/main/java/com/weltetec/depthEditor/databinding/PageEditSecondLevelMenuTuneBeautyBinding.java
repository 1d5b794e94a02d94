/*
 * Binds the page_edit_second_level_menu_tune_beauty layout, whose root is a ConstraintLayout, to
 * forty typed child views. The inflate overloads build the tree and pass its root to bind. bind
 * looks up all forty IDs in the same order as the fields, casts each match to its field's type and
 * passes the results positionally to the private constructor. None of the children is optional:
 * the first absent ID stops binding with a NullPointerException that names it. The holder keeps
 * only these final references and adds no behaviour beyond getRoot.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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
import com.weltetec.depthEditor.app.page.camera.view.CustomSeekbarView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

/**
 * Holds forty public child references plus the private root, all final and non-null once bind
 * returns.
 */
public final class PageEditSecondLevelMenuTuneBeautyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clCustom/clMode and tabCustom/tabMode share the ConstraintLayout type but come from distinct
   * IDs (cl_* versus tab_*). Using one pair in place of the other compiles and silently addresses
   * the other views.
   */
  @NonNull
  public final ConstraintLayout clCustom;

  @NonNull
  public final ConstraintLayout clMode;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivCustom;

  @NonNull
  public final ImageView ivDone;

  /**
   * The suffixes Clear, Cream, Natural and Ruddy each recur in five fields: ivIcon*,
   * ivIconDownload*, ivIconDownloading*, ll* and tv*. That makes twenty fields across the four
   * suffixes.
   */
  @NonNull
  public final ImageView ivIconClear;

  @NonNull
  public final ImageView ivIconCream;

  /**
   * The ivIconDownload* and ivIconDownloading* fields are all plain ImageViews. They differ only
   * in their IDs, iv_icon_download_* and iv_icon_downloading_*.
   */
  @NonNull
  public final ImageView ivIconDownloadClear;

  @NonNull
  public final ImageView ivIconDownloadCream;

  @NonNull
  public final ImageView ivIconDownloadNatural;

  @NonNull
  public final ImageView ivIconDownloadRuddy;

  @NonNull
  public final ImageView ivIconDownloadingClear;

  @NonNull
  public final ImageView ivIconDownloadingCream;

  @NonNull
  public final ImageView ivIconDownloadingNatural;

  @NonNull
  public final ImageView ivIconDownloadingRuddy;

  @NonNull
  public final ImageView ivIconNatural;

  @NonNull
  public final ImageView ivIconRuddy;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ImageView ivVipIcon;

  /**
   * Despite the ll prefix, llClear, llCream, llNatural and llRuddy are RelativeLayouts; only
   * llNone is a LinearLayout. Changing a tag in the layout means changing the type both here and
   * in bind's cast.
   */
  @NonNull
  public final RelativeLayout llClear;

  @NonNull
  public final RelativeLayout llCream;

  @NonNull
  public final RelativeLayout llNatural;

  @NonNull
  public final LinearLayout llNone;

  @NonNull
  public final RelativeLayout llRuddy;

  @NonNull
  public final RelativeLayout rlBeautyLevel;

  @NonNull
  public final RelativeLayout rlMultiFaceChooseMask;

  /**
   * Written with its fully qualified class name rather than an import, both here and in bind.
   */
  @NonNull
  public final com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView ruleTuneParams;

  @NonNull
  public final RecyclerView rvParams;

  /**
   * The view under sb_beauty must be a CustomSeekbarView or a subclass, or bind's cast fails.
   */
  @NonNull
  public final CustomSeekbarView sbBeauty;

  @NonNull
  public final ConstraintLayout tabCustom;

  @NonNull
  public final ConstraintLayout tabMode;

  /**
   * Eight of the nine tv fields are AppUIRegularTextView; tvReset alone is an AppUILightTextView.
   */
  @NonNull
  public final AppUIRegularTextView tvBeautyLevel;

  @NonNull
  public final AppUIRegularTextView tvBeautyNumber;

  @NonNull
  public final AppUIRegularTextView tvClear;

  @NonNull
  public final AppUIRegularTextView tvCream;

  @NonNull
  public final AppUIRegularTextView tvCustom;

  @NonNull
  public final AppUIRegularTextView tvMode;

  @NonNull
  public final AppUIRegularTextView tvNatural;

  @NonNull
  public final AppUILightTextView tvReset;

  @NonNull
  public final AppUIRegularTextView tvRuddy;

  /**
   * Takes forty-one positional arguments, many of the same type, for example eighteen ImageViews.
   * bind's call must list them in exactly this order, because swapping two same-typed arguments
   * still compiles.
   */
  private PageEditSecondLevelMenuTuneBeautyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCustom, @NonNull ConstraintLayout clMode,
      @NonNull ImageView ivCancel, @NonNull ImageView ivCustom, @NonNull ImageView ivDone,
      @NonNull ImageView ivIconClear, @NonNull ImageView ivIconCream,
      @NonNull ImageView ivIconDownloadClear, @NonNull ImageView ivIconDownloadCream,
      @NonNull ImageView ivIconDownloadNatural, @NonNull ImageView ivIconDownloadRuddy,
      @NonNull ImageView ivIconDownloadingClear, @NonNull ImageView ivIconDownloadingCream,
      @NonNull ImageView ivIconDownloadingNatural, @NonNull ImageView ivIconDownloadingRuddy,
      @NonNull ImageView ivIconNatural, @NonNull ImageView ivIconRuddy,
      @NonNull ImageView ivMode, @NonNull ImageView ivVipIcon, @NonNull RelativeLayout llClear,
      @NonNull RelativeLayout llCream, @NonNull RelativeLayout llNatural,
      @NonNull LinearLayout llNone, @NonNull RelativeLayout llRuddy,
      @NonNull RelativeLayout rlBeautyLevel, @NonNull RelativeLayout rlMultiFaceChooseMask,
      @NonNull com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView ruleTuneParams,
      @NonNull RecyclerView rvParams, @NonNull CustomSeekbarView sbBeauty,
      @NonNull ConstraintLayout tabCustom, @NonNull ConstraintLayout tabMode,
      @NonNull AppUIRegularTextView tvBeautyLevel, @NonNull AppUIRegularTextView tvBeautyNumber,
      @NonNull AppUIRegularTextView tvClear, @NonNull AppUIRegularTextView tvCream,
      @NonNull AppUIRegularTextView tvCustom, @NonNull AppUIRegularTextView tvMode,
      @NonNull AppUIRegularTextView tvNatural, @NonNull AppUILightTextView tvReset,
      @NonNull AppUIRegularTextView tvRuddy) {
    // Each parameter is stored as is; no view is checked or changed here.
    this.rootView = rootView;
    this.clCustom = clCustom;
    this.clMode = clMode;
    this.ivCancel = ivCancel;
    this.ivCustom = ivCustom;
    this.ivDone = ivDone;
    this.ivIconClear = ivIconClear;
    this.ivIconCream = ivIconCream;
    this.ivIconDownloadClear = ivIconDownloadClear;
    this.ivIconDownloadCream = ivIconDownloadCream;
    this.ivIconDownloadNatural = ivIconDownloadNatural;
    this.ivIconDownloadRuddy = ivIconDownloadRuddy;
    this.ivIconDownloadingClear = ivIconDownloadingClear;
    this.ivIconDownloadingCream = ivIconDownloadingCream;
    this.ivIconDownloadingNatural = ivIconDownloadingNatural;
    this.ivIconDownloadingRuddy = ivIconDownloadingRuddy;
    this.ivIconNatural = ivIconNatural;
    this.ivIconRuddy = ivIconRuddy;
    this.ivMode = ivMode;
    this.ivVipIcon = ivVipIcon;
    this.llClear = llClear;
    this.llCream = llCream;
    this.llNatural = llNatural;
    this.llNone = llNone;
    this.llRuddy = llRuddy;
    this.rlBeautyLevel = rlBeautyLevel;
    this.rlMultiFaceChooseMask = rlMultiFaceChooseMask;
    this.ruleTuneParams = ruleTuneParams;
    this.rvParams = rvParams;
    this.sbBeauty = sbBeauty;
    this.tabCustom = tabCustom;
    this.tabMode = tabMode;
    this.tvBeautyLevel = tvBeautyLevel;
    this.tvBeautyNumber = tvBeautyNumber;
    this.tvClear = tvClear;
    this.tvCream = tvCream;
    this.tvCustom = tvCustom;
    this.tvMode = tvMode;
    this.tvNatural = tvNatural;
    this.tvReset = tvReset;
    this.tvRuddy = tvRuddy;
  }

  /**
   * Returns the ConstraintLayout under which bind found all forty children.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuTuneBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuTuneBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params because attach is passed as false. When attachToParent is
    // true, the addView below attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuTuneBeautyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Lookups follow the field order, which is alphabetical by field name. For example, if both
      // iv_done and tv_reset are absent, the exception names iv_done.
      id = R.id.cl_custom;
      // A view found under the ID but of another class raises ClassCastException here, not the
      // missing-view NullPointerException.
      ConstraintLayout clCustom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCustom == null) {
        break missingId;
      }

      id = R.id.cl_mode;
      ConstraintLayout clMode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMode == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_custom;
      ImageView ivCustom = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCustom == null) {
        break missingId;
      }

      id = R.id.iv_done;
      ImageView ivDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.iv_icon_clear;
      ImageView ivIconClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconClear == null) {
        break missingId;
      }

      id = R.id.iv_icon_cream;
      ImageView ivIconCream = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconCream == null) {
        break missingId;
      }

      // The four iv_icon_download_* lookups come before the four iv_icon_downloading_*, so an
      // absent download icon is reported ahead of a downloading one.
      id = R.id.iv_icon_download_clear;
      ImageView ivIconDownloadClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconDownloadClear == null) {
        break missingId;
      }

      id = R.id.iv_icon_download_cream;
      ImageView ivIconDownloadCream = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconDownloadCream == null) {
        break missingId;
      }

      id = R.id.iv_icon_download_natural;
      ImageView ivIconDownloadNatural = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconDownloadNatural == null) {
        break missingId;
      }

      id = R.id.iv_icon_download_ruddy;
      ImageView ivIconDownloadRuddy = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconDownloadRuddy == null) {
        break missingId;
      }

      id = R.id.iv_icon_downloading_clear;
      ImageView ivIconDownloadingClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconDownloadingClear == null) {
        break missingId;
      }

      id = R.id.iv_icon_downloading_cream;
      ImageView ivIconDownloadingCream = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconDownloadingCream == null) {
        break missingId;
      }

      id = R.id.iv_icon_downloading_natural;
      ImageView ivIconDownloadingNatural = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconDownloadingNatural == null) {
        break missingId;
      }

      id = R.id.iv_icon_downloading_ruddy;
      ImageView ivIconDownloadingRuddy = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconDownloadingRuddy == null) {
        break missingId;
      }

      id = R.id.iv_icon_natural;
      ImageView ivIconNatural = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconNatural == null) {
        break missingId;
      }

      id = R.id.iv_icon_ruddy;
      ImageView ivIconRuddy = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconRuddy == null) {
        break missingId;
      }

      id = R.id.iv_mode;
      ImageView ivMode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.ll_clear;
      RelativeLayout llClear = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llClear == null) {
        break missingId;
      }

      id = R.id.ll_cream;
      RelativeLayout llCream = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCream == null) {
        break missingId;
      }

      id = R.id.ll_natural;
      RelativeLayout llNatural = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNatural == null) {
        break missingId;
      }

      // ll_none is the only ll_ ID cast to LinearLayout; the other four are cast to
      // RelativeLayout.
      id = R.id.ll_none;
      LinearLayout llNone = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNone == null) {
        break missingId;
      }

      id = R.id.ll_ruddy;
      RelativeLayout llRuddy = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRuddy == null) {
        break missingId;
      }

      id = R.id.rl_beauty_level;
      RelativeLayout rlBeautyLevel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBeautyLevel == null) {
        break missingId;
      }

      id = R.id.rl_multi_face_choose_mask;
      RelativeLayout rlMultiFaceChooseMask = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlMultiFaceChooseMask == null) {
        break missingId;
      }

      id = R.id.rule_tune_params;
      // Same class as the ruleTuneParams field, again named in full.
      com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView ruleTuneParams = (com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleTuneParams == null) {
        break missingId;
      }

      id = R.id.rv_params;
      RecyclerView rvParams = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvParams == null) {
        break missingId;
      }

      id = R.id.sb_beauty;
      CustomSeekbarView sbBeauty = (CustomSeekbarView) ViewBindings.findChildViewById(rootView, id);
      if (sbBeauty == null) {
        break missingId;
      }

      id = R.id.tab_custom;
      ConstraintLayout tabCustom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabCustom == null) {
        break missingId;
      }

      id = R.id.tab_mode;
      ConstraintLayout tabMode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabMode == null) {
        break missingId;
      }

      id = R.id.tv_beauty_level;
      AppUIRegularTextView tvBeautyLevel = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBeautyLevel == null) {
        break missingId;
      }

      id = R.id.tv_beauty_number;
      AppUIRegularTextView tvBeautyNumber = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBeautyNumber == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      AppUIRegularTextView tvClear = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_cream;
      AppUIRegularTextView tvCream = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCream == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      AppUIRegularTextView tvCustom = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      AppUIRegularTextView tvMode = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_natural;
      AppUIRegularTextView tvNatural = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNatural == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_ruddy;
      AppUIRegularTextView tvRuddy = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRuddy == null) {
        break missingId;
      }

      // Reached only when all forty lookups returned non-null; the root must itself be a
      // ConstraintLayout for this cast to succeed.
      return new PageEditSecondLevelMenuTuneBeautyBinding((ConstraintLayout) rootView, clCustom,
          clMode, ivCancel, ivCustom, ivDone, ivIconClear, ivIconCream, ivIconDownloadClear,
          ivIconDownloadCream, ivIconDownloadNatural, ivIconDownloadRuddy, ivIconDownloadingClear,
          ivIconDownloadingCream, ivIconDownloadingNatural, ivIconDownloadingRuddy, ivIconNatural,
          ivIconRuddy, ivMode, ivVipIcon, llClear, llCream, llNatural, llNone, llRuddy,
          rlBeautyLevel, rlMultiFaceChooseMask, ruleTuneParams, rvParams, sbBeauty, tabCustom,
          tabMode, tvBeautyLevel, tvBeautyNumber, tvClear, tvCream, tvCustom, tvMode, tvNatural,
          tvReset, tvRuddy);
    }
    // id still holds the ID whose lookup returned null, because each step assigns id before
    // searching. If only tv_ruddy is absent, id is R.id.tv_ruddy and the message ends in its
    // package:id/tv_ruddy name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
