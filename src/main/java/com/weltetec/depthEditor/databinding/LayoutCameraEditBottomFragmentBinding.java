/*
 * Binds the bottom panel layout of the camera edit page to typed fields, so callers reach its
 * color bars, panels, lists, scroll views and labels without their own lookups. Callers either
 * call an inflate method, which creates the layout and hands the new root to bind, or call bind on
 * a view they already hold. bind looks up all 43 child views in a fixed order and builds the
 * object only when every one is found. The private constructor then stores the views in final
 * fields, which getRoot and the public fields expose without further checks.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.cameraEdit.view.AdjustColorBar;
import com.weltetec.depthEditor.app.page.cameraEdit.view.WBPanel;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.bottomMenuFragment.ScrollOperateView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private, so any instance a caller
 * holds has every view field set.
 */
public final class LayoutCameraEditBottomFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the passed view to ConstraintLayout, so
   * the layout's root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from bar_contrast. Like every public field below, it is final, set once in the
   * constructor, and non-null because bind refuses to build the object when a lookup fails.
   */
  @NonNull
  public final AdjustColorBar barContrast;

  @NonNull
  public final AdjustColorBar barExposure;

  @NonNull
  public final ConstraintLayout clBacklight;

  @NonNull
  public final ConstraintLayout clBeauty;

  @NonNull
  public final ConstraintLayout clBeautyOp;

  @NonNull
  public final ConstraintLayout clBrightColor;

  @NonNull
  public final ConstraintLayout clColor;

  @NonNull
  public final ConstraintLayout clColorAdjustBar;

  @NonNull
  public final ConstraintLayout clColorOp;

  /**
   * Filled from the mixed-case id cl_firstPanel, unlike most ids here, which are all lower case.
   */
  @NonNull
  public final ConstraintLayout clFirstPanel;

  @NonNull
  public final ConstraintLayout clMagicBrightColor;

  /**
   * Filled from the cl_magic_enhance id, so a search of the layout for an id spelled after this
   * field finds nothing.
   */
  @NonNull
  public final ConstraintLayout clElvoLia;

  @NonNull
  public final ConstraintLayout clMagicSoften;

  @NonNull
  public final ConstraintLayout clSecondPanel;

  /**
   * Filled from the cl_smart_retouch id.
   */
  @NonNull
  public final ConstraintLayout clSolvoVex;

  @NonNull
  public final ConstraintLayout clSoften;

  @NonNull
  public final ConstraintLayout clWbText;

  @NonNull
  public final FrameLayout flBeauty;

  @NonNull
  public final FrameLayout flColor;

  /**
   * guideLine and guideLine1 are filled from guide_line and guide_line_1.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final LinearLayout llAiOptimized;

  @NonNull
  public final LinearLayout llTab1;

  @NonNull
  public final RelativeLayout rlBacklight;

  @NonNull
  public final RelativeLayout rlBright;

  @NonNull
  public final RelativeLayout rlMagicBright;

  @NonNull
  public final RelativeLayout rlMagicSoften;

  @NonNull
  public final RelativeLayout rlSoften;

  @NonNull
  public final RecyclerView rvBeauty;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final ScrollOperateView svBeauty;

  /**
   * svElvoLia and svSolvoVex are filled from sv_magic_enhance and sv_smart_retouch.
   */
  @NonNull
  public final ScrollOperateView svElvoLia;

  @NonNull
  public final ScrollOperateView svSolvoVex;

  @NonNull
  public final AppUIRegularTextView tvBeautyValue;

  /**
   * Filled from tv_contract and typed as a light text view, unlike tvBeautyValue above, which is a
   * regular one.
   */
  @NonNull
  public final AppUILightTextView tvContract;

  @NonNull
  public final AppUILightTextView tvExposure;

  /**
   * Filled from tv_magic_enhance; tvSolvoVexValue below comes from tv_smart_retouch_value.
   */
  @NonNull
  public final AppUIRegularTextView tvElvoLia;

  @NonNull
  public final AppUIRegularTextView tvSolvoVexValue;

  @NonNull
  public final AppUILightTextView tvTemp;

  @NonNull
  public final AppUILightTextView tvTint;

  @NonNull
  public final AppUIRegularTextView tvWbReset;

  @NonNull
  public final WBPanel wbPanel;

  /**
   * The parameter order must match bind's argument list exactly. Many neighbours share a type, so
   * swapping two of them, say clBeauty and clBeautyOp, would still compile but bind each field to
   * the other's view.
   */
  private LayoutCameraEditBottomFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdjustColorBar barContrast, @NonNull AdjustColorBar barExposure,
      @NonNull ConstraintLayout clBacklight, @NonNull ConstraintLayout clBeauty,
      @NonNull ConstraintLayout clBeautyOp, @NonNull ConstraintLayout clBrightColor,
      @NonNull ConstraintLayout clColor, @NonNull ConstraintLayout clColorAdjustBar,
      @NonNull ConstraintLayout clColorOp, @NonNull ConstraintLayout clFirstPanel,
      @NonNull ConstraintLayout clMagicBrightColor, @NonNull ConstraintLayout clElvoLia,
      @NonNull ConstraintLayout clMagicSoften, @NonNull ConstraintLayout clSecondPanel,
      @NonNull ConstraintLayout clSolvoVex, @NonNull ConstraintLayout clSoften,
      @NonNull ConstraintLayout clWbText, @NonNull FrameLayout flBeauty,
      @NonNull FrameLayout flColor, @NonNull Guideline guideLine, @NonNull Guideline guideLine1,
      @NonNull LinearLayout llAiOptimized, @NonNull LinearLayout llTab1,
      @NonNull RelativeLayout rlBacklight, @NonNull RelativeLayout rlBright,
      @NonNull RelativeLayout rlMagicBright, @NonNull RelativeLayout rlMagicSoften,
      @NonNull RelativeLayout rlSoften, @NonNull RecyclerView rvBeauty,
      @NonNull RecyclerView rvCategory, @NonNull RecyclerView rvTab,
      @NonNull ScrollOperateView svBeauty, @NonNull ScrollOperateView svElvoLia,
      @NonNull ScrollOperateView svSolvoVex, @NonNull AppUIRegularTextView tvBeautyValue,
      @NonNull AppUILightTextView tvContract, @NonNull AppUILightTextView tvExposure,
      @NonNull AppUIRegularTextView tvElvoLia,
      @NonNull AppUIRegularTextView tvSolvoVexValue, @NonNull AppUILightTextView tvTemp,
      @NonNull AppUILightTextView tvTint, @NonNull AppUIRegularTextView tvWbReset,
      @NonNull WBPanel wbPanel) {
    // Plain assignments with no checks; every non-null guarantee rests on bind having tested each
    // view first.
    this.rootView = rootView;
    this.barContrast = barContrast;
    this.barExposure = barExposure;
    this.clBacklight = clBacklight;
    this.clBeauty = clBeauty;
    this.clBeautyOp = clBeautyOp;
    this.clBrightColor = clBrightColor;
    this.clColor = clColor;
    this.clColorAdjustBar = clColorAdjustBar;
    this.clColorOp = clColorOp;
    this.clFirstPanel = clFirstPanel;
    this.clMagicBrightColor = clMagicBrightColor;
    this.clElvoLia = clElvoLia;
    this.clMagicSoften = clMagicSoften;
    this.clSecondPanel = clSecondPanel;
    this.clSolvoVex = clSolvoVex;
    this.clSoften = clSoften;
    this.clWbText = clWbText;
    this.flBeauty = flBeauty;
    this.flColor = flColor;
    this.guideLine = guideLine;
    this.guideLine1 = guideLine1;
    this.llAiOptimized = llAiOptimized;
    this.llTab1 = llTab1;
    this.rlBacklight = rlBacklight;
    this.rlBright = rlBright;
    this.rlMagicBright = rlMagicBright;
    this.rlMagicSoften = rlMagicSoften;
    this.rlSoften = rlSoften;
    this.rvBeauty = rvBeauty;
    this.rvCategory = rvCategory;
    this.rvTab = rvTab;
    this.svBeauty = svBeauty;
    this.svElvoLia = svElvoLia;
    this.svSolvoVex = svSolvoVex;
    this.tvBeautyValue = tvBeautyValue;
    this.tvContract = tvContract;
    this.tvExposure = tvExposure;
    this.tvElvoLia = tvElvoLia;
    this.tvSolvoVexValue = tvSolvoVexValue;
    this.tvTemp = tvTemp;
    this.tvTint = tvTint;
    this.tvWbReset = tvWbReset;
    this.wbPanel = wbPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, the view a caller adds to a hierarchy
    // or shows.
    return rootView;
  }

  @NonNull
  public static LayoutCameraEditBottomFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container, and
    // the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraEditBottomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachment is always false here, so the root gets layout parameters
    // built by that parent without being added; attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.layout_camera_edit_bottom_fragment, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout that lacks a child fails only once its root is
    // already inside the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutCameraEditBottomFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Breaking out of this labelled block is the only way to reach the error path below. The block
    // ends in a return, so it never falls through after a full set of lookups.
    missingId: {
      id = R.id.bar_contrast;
      // findChildViewById searches the views below rootView and yields null when none has the id,
      // or when rootView is not a ViewGroup, in which case this first lookup already fails. A view
      // that has the id but a different type fails with ClassCastException on assignment instead
      // of taking the null path.
      AdjustColorBar barContrast = ViewBindings.findChildViewById(rootView, id);
      if (barContrast == null) {
        break missingId;
      }

      id = R.id.bar_exposure;
      AdjustColorBar barExposure = ViewBindings.findChildViewById(rootView, id);
      if (barExposure == null) {
        break missingId;
      }

      id = R.id.cl_backlight;
      ConstraintLayout clBacklight = ViewBindings.findChildViewById(rootView, id);
      if (clBacklight == null) {
        break missingId;
      }

      id = R.id.cl_beauty;
      ConstraintLayout clBeauty = ViewBindings.findChildViewById(rootView, id);
      if (clBeauty == null) {
        break missingId;
      }

      id = R.id.cl_beauty_op;
      ConstraintLayout clBeautyOp = ViewBindings.findChildViewById(rootView, id);
      if (clBeautyOp == null) {
        break missingId;
      }

      id = R.id.cl_bright_color;
      ConstraintLayout clBrightColor = ViewBindings.findChildViewById(rootView, id);
      if (clBrightColor == null) {
        break missingId;
      }

      id = R.id.cl_color;
      ConstraintLayout clColor = ViewBindings.findChildViewById(rootView, id);
      if (clColor == null) {
        break missingId;
      }

      id = R.id.cl_color_adjust_bar;
      ConstraintLayout clColorAdjustBar = ViewBindings.findChildViewById(rootView, id);
      if (clColorAdjustBar == null) {
        break missingId;
      }

      id = R.id.cl_color_op;
      ConstraintLayout clColorOp = ViewBindings.findChildViewById(rootView, id);
      if (clColorOp == null) {
        break missingId;
      }

      id = R.id.cl_firstPanel;
      ConstraintLayout clFirstPanel = ViewBindings.findChildViewById(rootView, id);
      if (clFirstPanel == null) {
        break missingId;
      }

      id = R.id.cl_magic_bright_color;
      ConstraintLayout clMagicBrightColor = ViewBindings.findChildViewById(rootView, id);
      if (clMagicBrightColor == null) {
        break missingId;
      }

      // The id differs in spelling from the variable it fills, so renaming either one means
      // updating this line and the field comment together.
      id = R.id.cl_magic_enhance;
      ConstraintLayout clElvoLia = ViewBindings.findChildViewById(rootView, id);
      if (clElvoLia == null) {
        break missingId;
      }

      id = R.id.cl_magic_soften;
      ConstraintLayout clMagicSoften = ViewBindings.findChildViewById(rootView, id);
      if (clMagicSoften == null) {
        break missingId;
      }

      id = R.id.cl_second_panel;
      ConstraintLayout clSecondPanel = ViewBindings.findChildViewById(rootView, id);
      if (clSecondPanel == null) {
        break missingId;
      }

      id = R.id.cl_smart_retouch;
      ConstraintLayout clSolvoVex = ViewBindings.findChildViewById(rootView, id);
      if (clSolvoVex == null) {
        break missingId;
      }

      id = R.id.cl_soften;
      ConstraintLayout clSoften = ViewBindings.findChildViewById(rootView, id);
      if (clSoften == null) {
        break missingId;
      }

      id = R.id.cl_wb_text;
      ConstraintLayout clWbText = ViewBindings.findChildViewById(rootView, id);
      if (clWbText == null) {
        break missingId;
      }

      id = R.id.fl_beauty;
      FrameLayout flBeauty = ViewBindings.findChildViewById(rootView, id);
      if (flBeauty == null) {
        break missingId;
      }

      id = R.id.fl_color;
      FrameLayout flColor = ViewBindings.findChildViewById(rootView, id);
      if (flColor == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.guide_line_1;
      Guideline guideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.ll_ai_optimized;
      LinearLayout llAiOptimized = ViewBindings.findChildViewById(rootView, id);
      if (llAiOptimized == null) {
        break missingId;
      }

      id = R.id.ll_tab1;
      LinearLayout llTab1 = ViewBindings.findChildViewById(rootView, id);
      if (llTab1 == null) {
        break missingId;
      }

      id = R.id.rl_backlight;
      RelativeLayout rlBacklight = ViewBindings.findChildViewById(rootView, id);
      if (rlBacklight == null) {
        break missingId;
      }

      id = R.id.rl_bright;
      RelativeLayout rlBright = ViewBindings.findChildViewById(rootView, id);
      if (rlBright == null) {
        break missingId;
      }

      id = R.id.rl_magic_bright;
      RelativeLayout rlMagicBright = ViewBindings.findChildViewById(rootView, id);
      if (rlMagicBright == null) {
        break missingId;
      }

      id = R.id.rl_magic_soften;
      RelativeLayout rlMagicSoften = ViewBindings.findChildViewById(rootView, id);
      if (rlMagicSoften == null) {
        break missingId;
      }

      id = R.id.rl_soften;
      RelativeLayout rlSoften = ViewBindings.findChildViewById(rootView, id);
      if (rlSoften == null) {
        break missingId;
      }

      id = R.id.rv_beauty;
      RecyclerView rvBeauty = ViewBindings.findChildViewById(rootView, id);
      if (rvBeauty == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rv_tab;
      RecyclerView rvTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.sv_beauty;
      ScrollOperateView svBeauty = ViewBindings.findChildViewById(rootView, id);
      if (svBeauty == null) {
        break missingId;
      }

      id = R.id.sv_magic_enhance;
      ScrollOperateView svElvoLia = ViewBindings.findChildViewById(rootView, id);
      if (svElvoLia == null) {
        break missingId;
      }

      id = R.id.sv_smart_retouch;
      ScrollOperateView svSolvoVex = ViewBindings.findChildViewById(rootView, id);
      if (svSolvoVex == null) {
        break missingId;
      }

      id = R.id.tv_beauty_value;
      AppUIRegularTextView tvBeautyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBeautyValue == null) {
        break missingId;
      }

      id = R.id.tv_contract;
      AppUILightTextView tvContract = ViewBindings.findChildViewById(rootView, id);
      if (tvContract == null) {
        break missingId;
      }

      id = R.id.tv_exposure;
      AppUILightTextView tvExposure = ViewBindings.findChildViewById(rootView, id);
      if (tvExposure == null) {
        break missingId;
      }

      id = R.id.tv_magic_enhance;
      AppUIRegularTextView tvElvoLia = ViewBindings.findChildViewById(rootView, id);
      if (tvElvoLia == null) {
        break missingId;
      }

      id = R.id.tv_smart_retouch_value;
      AppUIRegularTextView tvSolvoVexValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSolvoVexValue == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      AppUILightTextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tv_tint;
      AppUILightTextView tvTint = ViewBindings.findChildViewById(rootView, id);
      if (tvTint == null) {
        break missingId;
      }

      id = R.id.tv_wb_reset;
      AppUIRegularTextView tvWbReset = ViewBindings.findChildViewById(rootView, id);
      if (tvWbReset == null) {
        break missingId;
      }

      id = R.id.wb_panel;
      WBPanel wbPanel = ViewBindings.findChildViewById(rootView, id);
      if (wbPanel == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is any other view type.
      return new LayoutCameraEditBottomFragmentBinding((ConstraintLayout) rootView, barContrast,
          barExposure, clBacklight, clBeauty, clBeautyOp, clBrightColor, clColor, clColorAdjustBar,
          clColorOp, clFirstPanel, clMagicBrightColor, clElvoLia, clMagicSoften,
          clSecondPanel, clSolvoVex, clSoften, clWbText, flBeauty, flColor, guideLine,
          guideLine1, llAiOptimized, llTab1, rlBacklight, rlBright, rlMagicBright, rlMagicSoften,
          rlSoften, rvBeauty, rvCategory, rvTab, svBeauty, svElvoLia, svSolvoVex,
          tvBeautyValue, tvContract, tvExposure, tvElvoLia, tvSolvoVexValue, tvTemp,
          tvTint, tvWbReset, wbPanel);
    }
    // id still holds the last value assigned before the break. If cl_color is missing, id is
    // R.id.cl_color and getResourceName returns its full package, type and name string; lookups
    // after it are never tried, so only the first missing view is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    // For that cl_color case the message is "Missing required view with ID: " followed by that
    // full name, passed to NullChecks.throwNullPointer.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if the call above returns normally.
    return null;
  }
}
