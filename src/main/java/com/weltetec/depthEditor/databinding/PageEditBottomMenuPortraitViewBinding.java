/*
 * Binds the views of the portrait bottom-menu layout into one object whose public final fields
 * give typed access to each child. Callers either pass a LayoutInflater to inflate, which builds
 * the layout and hands its root to bind, or call bind on a root they already hold. bind looks up
 * each of the twenty-six required children in a fixed order and builds the binding only when every
 * one is found. The first absent id stops the search, and its resource name goes into the error
 * message. Each instance keeps the views it was given and never searches the hierarchy again.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.camera.view.CustomSeekbarView;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

/**
 * Instances come only from bind through the private constructor, so every field holds a view that
 * bind has already checked is not null.
 */
public final class PageEditBottomMenuPortraitViewBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot; bind casts the root it
   * receives to ConstraintLayout, so the layout's root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is one child that bind found under the id matching its name, for
   * example clBeauty from R.id.cl_beauty.
   */
  @NonNull
  public final ConstraintLayout clBeauty;

  @NonNull
  public final ConstraintLayout clMode;

  @NonNull
  public final ConstraintLayout clShape;

  @NonNull
  public final ImageView ivBeauty;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final RelativeLayout rlBeautyLevel;

  @NonNull
  public final RelativeLayout rlMultiFaceChooseMask;

  /**
   * findChildViewById is generic, so assigning its result to this field checks the type at run
   * time; the element with this id must be an AccurateOKRuleView or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final AccurateOKRuleView ruleBeautyParams;

  @NonNull
  public final AccurateOKRuleView ruleShapeParams;

  @NonNull
  public final RecyclerView rvBeautyParams;

  @NonNull
  public final RecyclerView rvModeParams;

  @NonNull
  public final RecyclerView rvShapeParams;

  @NonNull
  public final CustomSeekbarView sbBeauty;

  @NonNull
  public final ConstraintLayout tabBeauty;

  @NonNull
  public final ConstraintLayout tabMode;

  @NonNull
  public final ConstraintLayout tabShape;

  @NonNull
  public final AppUIRegularTextView tvBeauty;

  @NonNull
  public final AppUIRegularTextView tvBeautyLevel;

  @NonNull
  public final AppUIRegularTextView tvBeautyNumber;

  @NonNull
  public final AppUIRegularTextView tvFace;

  @NonNull
  public final AppUIRegularTextView tvMode;

  @NonNull
  public final AppUILightTextView tvReset;

  /**
   * Only stores references, in the same order bind passes them; many parameters share a type, so a
   * reordered argument list would still compile and silently swap views, and adding a view needs a
   * field, a parameter here and a lookup in bind.
   */
  private PageEditBottomMenuPortraitViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBeauty, @NonNull ConstraintLayout clMode,
      @NonNull ConstraintLayout clShape, @NonNull ImageView ivBeauty, @NonNull ImageView ivCancel,
      @NonNull ImageView ivDone, @NonNull ImageView ivFace, @NonNull ImageView ivMode,
      @NonNull ImageView ivVipIcon, @NonNull RelativeLayout rlBeautyLevel,
      @NonNull RelativeLayout rlMultiFaceChooseMask,
      @NonNull AccurateOKRuleView ruleBeautyParams, @NonNull AccurateOKRuleView ruleShapeParams,
      @NonNull RecyclerView rvBeautyParams, @NonNull RecyclerView rvModeParams,
      @NonNull RecyclerView rvShapeParams, @NonNull CustomSeekbarView sbBeauty,
      @NonNull ConstraintLayout tabBeauty, @NonNull ConstraintLayout tabMode,
      @NonNull ConstraintLayout tabShape, @NonNull AppUIRegularTextView tvBeauty,
      @NonNull AppUIRegularTextView tvBeautyLevel, @NonNull AppUIRegularTextView tvBeautyNumber,
      @NonNull AppUIRegularTextView tvFace, @NonNull AppUIRegularTextView tvMode,
      @NonNull AppUILightTextView tvReset) {
    this.rootView = rootView;
    this.clBeauty = clBeauty;
    this.clMode = clMode;
    this.clShape = clShape;
    this.ivBeauty = ivBeauty;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivFace = ivFace;
    this.ivMode = ivMode;
    this.ivVipIcon = ivVipIcon;
    this.rlBeautyLevel = rlBeautyLevel;
    this.rlMultiFaceChooseMask = rlMultiFaceChooseMask;
    this.ruleBeautyParams = ruleBeautyParams;
    this.ruleShapeParams = ruleShapeParams;
    this.rvBeautyParams = rvBeautyParams;
    this.rvModeParams = rvModeParams;
    this.rvShapeParams = rvShapeParams;
    this.sbBeauty = sbBeauty;
    this.tabBeauty = tabBeauty;
    this.tabMode = tabMode;
    this.tabShape = tabShape;
    this.tvBeauty = tvBeauty;
    this.tvBeautyLevel = tvBeautyLevel;
    this.tvBeautyNumber = tvBeautyNumber;
    this.tvFace = tvFace;
    this.tvMode = tvMode;
    this.tvReset = tvReset;
  }

  /**
   * Returns the root that was passed to bind, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the layout with no parent, so the root's layout attributes are not turned into layout
   * params and the view stays detached until the caller adds it.
   */
  @NonNull
  public static PageEditBottomMenuPortraitViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditBottomMenuPortraitViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, because attaching would make the inflater return the
    // parent instead of the layout's own root, which is what bind needs; parent here only supplies
    // layout params.
    View root = inflater.inflate(R.layout.page_edit_bottom_menu_portrait_view, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only when every required id is present under rootView; the lookup order decides which
   * id is named when several are missing, e.g. with both iv_cancel and iv_done absent the message
   * names iv_cancel, because the search stops at the first null.
   */
  @NonNull
  public static PageEditBottomMenuPortraitViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still
    // holding the id that failed, instead of nesting twenty-six conditions.
    missingId: {
      id = R.id.cl_beauty;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when nothing has the id.
      ConstraintLayout clBeauty = ViewBindings.findChildViewById(rootView, id);
      if (clBeauty == null) {
        break missingId;
      }

      id = R.id.cl_mode;
      ConstraintLayout clMode = ViewBindings.findChildViewById(rootView, id);
      if (clMode == null) {
        break missingId;
      }

      id = R.id.cl_shape;
      ConstraintLayout clShape = ViewBindings.findChildViewById(rootView, id);
      if (clShape == null) {
        break missingId;
      }

      id = R.id.iv_beauty;
      ImageView ivBeauty = ViewBindings.findChildViewById(rootView, id);
      if (ivBeauty == null) {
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

      id = R.id.iv_face;
      ImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.iv_mode;
      ImageView ivMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.rl_beauty_level;
      RelativeLayout rlBeautyLevel = ViewBindings.findChildViewById(rootView, id);
      if (rlBeautyLevel == null) {
        break missingId;
      }

      id = R.id.rl_multi_face_choose_mask;
      RelativeLayout rlMultiFaceChooseMask = ViewBindings.findChildViewById(rootView, id);
      if (rlMultiFaceChooseMask == null) {
        break missingId;
      }

      id = R.id.rule_beauty_params;
      AccurateOKRuleView ruleBeautyParams = ViewBindings.findChildViewById(rootView, id);
      if (ruleBeautyParams == null) {
        break missingId;
      }

      id = R.id.rule_shape_params;
      AccurateOKRuleView ruleShapeParams = ViewBindings.findChildViewById(rootView, id);
      if (ruleShapeParams == null) {
        break missingId;
      }

      id = R.id.rv_beauty_params;
      RecyclerView rvBeautyParams = ViewBindings.findChildViewById(rootView, id);
      if (rvBeautyParams == null) {
        break missingId;
      }

      id = R.id.rv_mode_params;
      RecyclerView rvModeParams = ViewBindings.findChildViewById(rootView, id);
      if (rvModeParams == null) {
        break missingId;
      }

      id = R.id.rv_shape_params;
      RecyclerView rvShapeParams = ViewBindings.findChildViewById(rootView, id);
      if (rvShapeParams == null) {
        break missingId;
      }

      id = R.id.sb_beauty;
      // The element with id sb_beauty must be a CustomSeekbarView or a subclass; a different type
      // fails with ClassCastException at this assignment rather than being reported as missing.
      CustomSeekbarView sbBeauty = ViewBindings.findChildViewById(rootView, id);
      if (sbBeauty == null) {
        break missingId;
      }

      id = R.id.tab_beauty;
      ConstraintLayout tabBeauty = ViewBindings.findChildViewById(rootView, id);
      if (tabBeauty == null) {
        break missingId;
      }

      id = R.id.tab_mode;
      ConstraintLayout tabMode = ViewBindings.findChildViewById(rootView, id);
      if (tabMode == null) {
        break missingId;
      }

      id = R.id.tab_shape;
      ConstraintLayout tabShape = ViewBindings.findChildViewById(rootView, id);
      if (tabShape == null) {
        break missingId;
      }

      id = R.id.tv_beauty;
      AppUIRegularTextView tvBeauty = ViewBindings.findChildViewById(rootView, id);
      if (tvBeauty == null) {
        break missingId;
      }

      id = R.id.tv_beauty_level;
      AppUIRegularTextView tvBeautyLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvBeautyLevel == null) {
        break missingId;
      }

      id = R.id.tv_beauty_number;
      AppUIRegularTextView tvBeautyNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBeautyNumber == null) {
        break missingId;
      }

      id = R.id.tv_face;
      AppUIRegularTextView tvFace = ViewBindings.findChildViewById(rootView, id);
      if (tvFace == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      AppUIRegularTextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppUILightTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // Reached only after all lookups return non-null; the root cast runs last, so a root of the
      // wrong type fails here with ClassCastException instead of as a missing view.
      return new PageEditBottomMenuPortraitViewBinding((ConstraintLayout) rootView, clBeauty,
          clMode, clShape, ivBeauty, ivCancel, ivDone, ivFace, ivMode, ivVipIcon, rlBeautyLevel,
          rlMultiFaceChooseMask, ruleBeautyParams, ruleShapeParams, rvBeautyParams, rvModeParams,
          rvShapeParams, sbBeauty, tabBeauty, tabMode, tabShape, tvBeauty, tvBeautyLevel,
          tvBeautyNumber, tvFace, tvMode, tvReset);
    }
    // id keeps the value assigned just before the failed lookup, so this resolves the full
    // resource name of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message goes to NullChecks.throwNullPointer; the return null below exists because the
    // compiler requires every path of a non-void method to return or throw, and it cannot see
    // inside that call.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
