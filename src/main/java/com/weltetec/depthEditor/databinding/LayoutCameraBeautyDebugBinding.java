/*
 * Turns an inflated layout into one object that holds typed references to its root and to every
 * child view the screen needs, so callers reach views through fields instead of repeated ID
 * lookups. Control runs from either inflate overload into bind, which looks up each required child
 * by ID in a fixed order. Only when all 34 lookups succeed does bind call the private constructor,
 * so a finished instance never holds a missing view. The object keeps no other state; getRoot
 * returns the same root that bind received, which callers pass to setContentView or add to a
 * container.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;
import com.prilaren.hpe.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCameraBeautyDebugBinding implements ViewBinding {
  /**
   * The root cast to ConstraintLayout in bind; getRoot hands this exact instance out, so it must
   * be the view that was inflated or passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public final fields are set once in the constructor from the views bind found, so callers can
   * read them directly without null checks.
   */
  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivExportCancel;

  @NonNull
  public final LinearLayout rlEditPanel;

  @NonNull
  public final RelativeLayout rlExportParamsPanel;

  @NonNull
  public final RelativeLayout rlRecipePanel;

  @NonNull
  public final RelativeLayout rlRenderDemo;

  @NonNull
  public final RecyclerView rvParams;

  @NonNull
  public final RecyclerView rvRecipe;

  @NonNull
  public final AppUIRegularTextView tvAdjust;

  @NonNull
  public final AppUIRegularTextView tvBeauty;

  @NonNull
  public final AppUIRegularTextView tvCancel;

  @NonNull
  public final AppUIRegularTextView tvCopyParams;

  @NonNull
  public final AppUIRegularTextView tvCreate;

  @NonNull
  public final AppUISemiBoldTextView tvDebugSwitch;

  @NonNull
  public final AppUISemiBoldTextView tvEdit;

  @NonNull
  public final AppUIRegularTextView tvExport;

  @NonNull
  public final AppUISemiBoldTextView tvModeSwitch;

  @NonNull
  public final AppUIRegularTextView tvOtherRecipe;

  @NonNull
  public final AppUIRegularTextView tvPostAdjustParams;

  @NonNull
  public final AppUIRegularTextView tvPostBeautyParams;

  @NonNull
  public final AppUIRegularTextView tvPostProcess;

  @NonNull
  public final AppUIRegularTextView tvPostShapeParams;

  @NonNull
  public final AppUIRegularTextView tvPreAdjustParams;

  @NonNull
  public final AppUIRegularTextView tvPreBeautyParams;

  @NonNull
  public final AppUIRegularTextView tvPreProcess;

  @NonNull
  public final AppUIRegularTextView tvPreShapeParams;

  @NonNull
  public final AppUIRegularTextView tvRecipeCancel;

  @NonNull
  public final AppUIRegularTextView tvRecipeName;

  @NonNull
  public final AppUISemiBoldTextView tvRenderDemo;

  @NonNull
  public final AppUISemiBoldTextView tvRenderTime;

  @NonNull
  public final AppUIRegularTextView tvSave;

  @NonNull
  public final AppUIRegularTextView tvShape;

  /**
   * Private so that bind is the only way to build an instance; each argument arrives already
   * looked up and non-null, and the constructor only stores it in the matching field.
   */
  private LayoutCameraBeautyDebugBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClose, @NonNull Button btnRefresh, @NonNull Guideline guideline,
      @NonNull ImageView ivExportCancel, @NonNull LinearLayout rlEditPanel,
      @NonNull RelativeLayout rlExportParamsPanel, @NonNull RelativeLayout rlRecipePanel,
      @NonNull RelativeLayout rlRenderDemo, @NonNull RecyclerView rvParams,
      @NonNull RecyclerView rvRecipe, @NonNull AppUIRegularTextView tvAdjust,
      @NonNull AppUIRegularTextView tvBeauty, @NonNull AppUIRegularTextView tvCancel,
      @NonNull AppUIRegularTextView tvCopyParams, @NonNull AppUIRegularTextView tvCreate,
      @NonNull AppUISemiBoldTextView tvDebugSwitch, @NonNull AppUISemiBoldTextView tvEdit,
      @NonNull AppUIRegularTextView tvExport, @NonNull AppUISemiBoldTextView tvModeSwitch,
      @NonNull AppUIRegularTextView tvOtherRecipe, @NonNull AppUIRegularTextView tvPostAdjustParams,
      @NonNull AppUIRegularTextView tvPostBeautyParams, @NonNull AppUIRegularTextView tvPostProcess,
      @NonNull AppUIRegularTextView tvPostShapeParams, @NonNull AppUIRegularTextView tvPreAdjustParams,
      @NonNull AppUIRegularTextView tvPreBeautyParams, @NonNull AppUIRegularTextView tvPreProcess,
      @NonNull AppUIRegularTextView tvPreShapeParams, @NonNull AppUIRegularTextView tvRecipeCancel,
      @NonNull AppUIRegularTextView tvRecipeName, @NonNull AppUISemiBoldTextView tvRenderDemo,
      @NonNull AppUISemiBoldTextView tvRenderTime, @NonNull AppUIRegularTextView tvSave,
      @NonNull AppUIRegularTextView tvShape) {
    // Stores the arguments in declaration order; a view added to the layout needs a new field, a
    // new parameter here, and a matching lookup and argument in bind.
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRefresh = btnRefresh;
    this.guideline = guideline;
    this.ivExportCancel = ivExportCancel;
    this.rlEditPanel = rlEditPanel;
    this.rlExportParamsPanel = rlExportParamsPanel;
    this.rlRecipePanel = rlRecipePanel;
    this.rlRenderDemo = rlRenderDemo;
    this.rvParams = rvParams;
    this.rvRecipe = rvRecipe;
    this.tvAdjust = tvAdjust;
    this.tvBeauty = tvBeauty;
    this.tvCancel = tvCancel;
    this.tvCopyParams = tvCopyParams;
    this.tvCreate = tvCreate;
    this.tvDebugSwitch = tvDebugSwitch;
    this.tvEdit = tvEdit;
    this.tvExport = tvExport;
    this.tvModeSwitch = tvModeSwitch;
    this.tvOtherRecipe = tvOtherRecipe;
    this.tvPostAdjustParams = tvPostAdjustParams;
    this.tvPostBeautyParams = tvPostBeautyParams;
    this.tvPostProcess = tvPostProcess;
    this.tvPostShapeParams = tvPostShapeParams;
    this.tvPreAdjustParams = tvPreAdjustParams;
    this.tvPreBeautyParams = tvPreBeautyParams;
    this.tvPreProcess = tvPreProcess;
    this.tvPreShapeParams = tvPreShapeParams;
    this.tvRecipeCancel = tvRecipeCancel;
    this.tvRecipeName = tvRecipeName;
    this.tvRenderDemo = tvRenderDemo;
    this.tvRenderTime = tvRenderTime;
    this.tvSave = tvSave;
    this.tvShape = tvShape;
  }

  /**
   * Satisfies ViewBinding; the result is the same layout root that bind found its children under.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attachToParent false, so the root gets no layout params from a
   * container; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static LayoutCameraBeautyDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView.
   */
  @NonNull
  public static LayoutCameraBeautyDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true so the inflater returns the layout root itself
    // rather than the parent; parent is still passed so its layout params apply to the root.
    View root = inflater.inflate(com.accordion.pro.camera.R.layout.layout_camera_beauty_debug, parent, false);
    // Attaching here, after inflation, keeps root as the new layout's own view, which bind expects
    // as its ConstraintLayout root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required child the layout lacks surfaces here through bind, before the caller gets a
    // binding.
    return bind(root);
  }

  /**
   * Works on any view that was already inflated from this layout, for example one found inside a
   * list item or a larger screen, as well as on the root produced by inflate.
   */
  public static LayoutCameraBeautyDebugBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it still holds the ID that failed,
    // which the error message below names.
    int id;
    // Each lookup that returns null breaks out of this labeled block and skips the constructor
    // call; only a full pass reaches the return inside it.
    missingId: {
      // IDs are checked in field order and the first one missing stops the search. For example, if
      // btn_close is found but btn_refresh is not, id still equals the btn_refresh ID at the
      // break, so the message names btn_refresh and no later view is looked up.
      id = R.id.btn_close;
      // findChildViewById searches the children of rootView, not rootView itself; the cast assumes
      // the view with this ID has the declared type, and a view of another type throws
      // ClassCastException here.
      Button btnClose = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // This and most later lookups take their IDs from the fully qualified R class, while
      // btn_close, tv_cancel and tv_debug_switch use the imported one; a renamed or moved ID must
      // be changed in the class it is actually read from.
      id = com.accordion.pro.camera.R.id.btn_refresh;
      Button btnRefresh = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.iv_export_cancel;
      ImageView ivExportCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExportCancel == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_edit_panel;
      LinearLayout rlEditPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlEditPanel == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_export_params_panel;
      RelativeLayout rlExportParamsPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlExportParamsPanel == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_recipe_panel;
      RelativeLayout rlRecipePanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRecipePanel == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_render_demo;
      RelativeLayout rlRenderDemo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRenderDemo == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rv_params;
      RecyclerView rvParams = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvParams == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rv_recipe;
      RecyclerView rvRecipe = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRecipe == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_adjust;
      AppUIRegularTextView tvAdjust = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdjust == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_beauty;
      AppUIRegularTextView tvBeauty = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBeauty == null) {
        break missingId;
      }

      // Read from the imported R class, like btn_close above.
      id = R.id.tv_cancel;
      AppUIRegularTextView tvCancel = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_copy_params;
      AppUIRegularTextView tvCopyParams = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCopyParams == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_create;
      AppUIRegularTextView tvCreate = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      // Also read from the imported R class; the cast here is to the semibold text view type,
      // unlike the regular text views around it.
      id = R.id.tv_debug_switch;
      AppUISemiBoldTextView tvDebugSwitch = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDebugSwitch == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_edit;
      AppUISemiBoldTextView tvEdit = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_export;
      AppUIRegularTextView tvExport = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_mode_switch;
      AppUISemiBoldTextView tvModeSwitch = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModeSwitch == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_other_recipe;
      AppUIRegularTextView tvOtherRecipe = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOtherRecipe == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_post_adjust_params;
      AppUIRegularTextView tvPostAdjustParams = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPostAdjustParams == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_post_beauty_params;
      AppUIRegularTextView tvPostBeautyParams = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPostBeautyParams == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_post_process;
      AppUIRegularTextView tvPostProcess = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPostProcess == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_post_shape_params;
      AppUIRegularTextView tvPostShapeParams = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPostShapeParams == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_pre_adjust_params;
      AppUIRegularTextView tvPreAdjustParams = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPreAdjustParams == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_pre_beauty_params;
      AppUIRegularTextView tvPreBeautyParams = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPreBeautyParams == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_pre_process;
      AppUIRegularTextView tvPreProcess = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPreProcess == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_pre_shape_params;
      AppUIRegularTextView tvPreShapeParams = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPreShapeParams == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_recipe_cancel;
      AppUIRegularTextView tvRecipeCancel = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeCancel == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_recipe_name;
      AppUIRegularTextView tvRecipeName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeName == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_render_demo;
      AppUISemiBoldTextView tvRenderDemo = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRenderDemo == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_render_time;
      AppUISemiBoldTextView tvRenderTime = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRenderTime == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_save;
      AppUIRegularTextView tvSave = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Last of the required lookups; passing it means every field can be filled.
      id = com.accordion.pro.camera.R.id.tv_shape;
      AppUIRegularTextView tvShape = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShape == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException if the bound view's root is
      // another type; argument order must match the constructor's parameter list exactly, since
      // most neighboring arguments share a type and a swap would still compile.
      return new LayoutCameraBeautyDebugBinding((ConstraintLayout) rootView, btnClose, btnRefresh,
          guideline, ivExportCancel, rlEditPanel, rlExportParamsPanel, rlRecipePanel, rlRenderDemo,
          rvParams, rvRecipe, tvAdjust, tvBeauty, tvCancel, tvCopyParams, tvCreate, tvDebugSwitch,
          tvEdit, tvExport, tvModeSwitch, tvOtherRecipe, tvPostAdjustParams, tvPostBeautyParams,
          tvPostProcess, tvPostShapeParams, tvPreAdjustParams, tvPreBeautyParams, tvPreProcess,
          tvPreShapeParams, tvRecipeCancel, tvRecipeName, tvRenderDemo, tvRenderTime, tvSave,
          tvShape);
    }
    // Turns the numeric ID left by the failed lookup into its resource name, so the message names
    // the missing view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view through the project's NullChecks helper, with the resource name
    // appended to a fixed prefix.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if the call above returns normally; a caller would then get null in place of a
    // binding.
    return null;
  }
}
