/*
 * Gives typed access to sixteen child views of the layout_dslr_beauty_panel layout. Among them are
 * an AccurateOKRuleView, a CameraLiveLoadingCircleView, two RecyclerViews, a Guideline and several
 * ConstraintLayouts and ImageViews. inflate inflates the layout, attaches it to a parent on
 * request, and passes the root to bind. bind looks each child up by id in a fixed order, with one
 * id taken from the com.prilaren.hpe resource class. It builds the binding only when all sixteen
 * are present; at the first absent one it passes that id's resource name to
 * NullChecks.throwNullPointer.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.camera.view.CameraLiveLoadingCircleView;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutDslrBeautyPanelBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. bind sets it by casting its argument rather than by an
   * id lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccurateOKRuleView acView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clCounts;

  @NonNull
  public final ConstraintLayout clManualMode;

  @NonNull
  public final ConstraintLayout clTab;

  /**
   * A Guideline is a view in the tree, so it is found by id and required like the other children.
   */
  @NonNull
  public final Guideline guidelineCount;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNone;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final ImageView ivShoot;

  @NonNull
  public final ImageView ivShutterStyle;

  @NonNull
  public final RecyclerView rvBeautyParams;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final AppUISemiBoldTextView tvCounts;

  @NonNull
  public final CameraLiveLoadingCircleView vLiveLoadingBtn;

  /**
   * Private; bind is the only caller and passes sixteen found views plus the cast root, in this
   * parameter order.
   */
  private LayoutDslrBeautyPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccurateOKRuleView acView, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clCounts,
      @NonNull ConstraintLayout clManualMode, @NonNull ConstraintLayout clTab,
      @NonNull Guideline guidelineCount, @NonNull ImageView ivBack, @NonNull ImageView ivNone,
      @NonNull ImageView ivReset, @NonNull ImageView ivShoot, @NonNull ImageView ivShutterStyle,
      @NonNull RecyclerView rvBeautyParams, @NonNull RecyclerView rvCategory,
      @NonNull AppUISemiBoldTextView tvCounts, @NonNull CameraLiveLoadingCircleView vLiveLoadingBtn) {
    this.rootView = rootView;
    this.acView = acView;
    this.clBottom = clBottom;
    this.clContainer = clContainer;
    this.clCounts = clCounts;
    this.clManualMode = clManualMode;
    this.clTab = clTab;
    this.guidelineCount = guidelineCount;
    this.ivBack = ivBack;
    this.ivNone = ivNone;
    this.ivReset = ivReset;
    this.ivShoot = ivShoot;
    this.ivShutterStyle = ivShutterStyle;
    this.rvBeautyParams = rvBeautyParams;
    this.rvCategory = rvCategory;
    this.tvCounts = tvCounts;
    this.vLiveLoadingBtn = vLiveLoadingBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the caller gets an unattached root without parent
   * LayoutParams.
   */
  @NonNull
  public static LayoutDslrBeautyPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDslrBeautyPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout root, not the parent, so bind gets the view whose
    // children it searches.
    View root = inflater.inflate(R.layout.layout_dslr_beauty_panel, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDslrBeautyPanelBinding bind(@NonNull View rootView) {
    // Declared outside the block so the error path can read the id of the lookup that failed.
    int id;
    // Each lookup runs only after all earlier ones succeeded. Example: with cl_counts missing,
    // acView, clBottom and clContainer are found, id is left at R.id.cl_counts, and the twelve
    // later lookups are skipped.
    missingId: {
      id = R.id.ac_view;
      AccurateOKRuleView acView = ViewBindings.findChildViewById(rootView, id);
      if (acView == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_counts;
      ConstraintLayout clCounts = ViewBindings.findChildViewById(rootView, id);
      if (clCounts == null) {
        break missingId;
      }

      id = R.id.cl_manual_mode;
      ConstraintLayout clManualMode = ViewBindings.findChildViewById(rootView, id);
      if (clManualMode == null) {
        break missingId;
      }

      id = R.id.cl_tab;
      ConstraintLayout clTab = ViewBindings.findChildViewById(rootView, id);
      if (clTab == null) {
        break missingId;
      }

      id = R.id.guideline_count;
      Guideline guidelineCount = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCount == null) {
        break missingId;
      }

      // This id comes from the com.prilaren.hpe resource class, not the app's own R. Renaming it
      // in that module breaks this lookup even if the app layout still uses the same name.
      id = com.prilaren.hpe.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_none;
      ImageView ivNone = ViewBindings.findChildViewById(rootView, id);
      if (ivNone == null) {
        break missingId;
      }

      id = R.id.iv_reset;
      ImageView ivReset = ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.iv_shoot;
      ImageView ivShoot = ViewBindings.findChildViewById(rootView, id);
      if (ivShoot == null) {
        break missingId;
      }

      id = R.id.iv_shutter_style;
      ImageView ivShutterStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivShutterStyle == null) {
        break missingId;
      }

      id = R.id.rv_beauty_params;
      RecyclerView rvBeautyParams = ViewBindings.findChildViewById(rootView, id);
      if (rvBeautyParams == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.tv_counts;
      AppUISemiBoldTextView tvCounts = ViewBindings.findChildViewById(rootView, id);
      if (tvCounts == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor below means all sixteen children were found.
      id = R.id.v_live_loading_btn;
      CameraLiveLoadingCircleView vLiveLoadingBtn = ViewBindings.findChildViewById(rootView, id);
      if (vLiveLoadingBtn == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      // Because the cast follows the lookups, that happens only once every child was found.
      return new LayoutDslrBeautyPanelBinding((ConstraintLayout) rootView, acView, clBottom,
          clContainer, clCounts, clManualMode, clTab, guidelineCount, ivBack, ivNone, ivReset,
          ivShoot, ivShutterStyle, rvBeautyParams, rvCategory, tvCounts, vLiveLoadingBtn);
    }
    // Resolves the failed id to its resource name for the message passed to NullChecks.throwNullPointer.
    String missingId = rootView.getResources().getResourceName(id);
    // If getResourceName cannot find the id, it throws Resources.NotFoundException before this
    // call is reached. Otherwise the message names only the one id that stopped the search.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Null is returned despite @NonNull, so callers must not rely on the annotation if NullChecks.throwNullPointer
    // returns.
    return null;
  }
}
