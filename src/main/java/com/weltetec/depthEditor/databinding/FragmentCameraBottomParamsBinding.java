/*
 * Turns one inflated view tree of the fragment_camera_bottom_params layout into an object whose
 * final fields point at its named child views. Both inflate overloads inflate the layout and can
 * add it to a parent, then pass control to bind. Bind looks up every required child by resource id
 * in a fixed order and calls the private constructor only after all of them are found. If any
 * lookup comes back null, bind stops at that id and passes a message naming it to
 * NullChecks.throwNullPointer instead of building an instance. An instance shares no state with
 * other instances and only holds references into the one tree it was bound from.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.awbSemicircleView.AWBSemicircleView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.exposureSemicircleView.ExposureSemicircleView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.focusSemicircleView.FocusSemicircleView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.isoSemicircleView.ISOSemicircleView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.ssSemicircleView.SSSemicircleView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.zoomSemicircleView.ZoomSemicircleView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements the androidx ViewBinding interface, whose one method here is getRoot. The constructor
 * is private and is called only from bind after every lookup has succeeded, so any instance that
 * exists has every field filled from the tree.
 */
public final class FragmentCameraBottomParamsBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot. Bind fills it by casting the view it was
   * given, so the layout's top-level element must be a ConstraintLayout or that cast throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field type must agree with the class the view is declared as in the layout.
   * findChildViewById returns a generic type, so a mismatch is not caught during the search. It
   * shows up as a ClassCastException when bind assigns the result to a local of this type.
   */
  @NonNull
  public final AWBSemicircleView awbSemicircleView;

  @NonNull
  public final ConstraintLayout clCirclePanel;

  @NonNull
  public final ConstraintLayout clExposure;

  @NonNull
  public final ConstraintLayout clFocus;

  @NonNull
  public final ConstraintLayout clIso;

  @NonNull
  public final ConstraintLayout clLensZoom;

  /**
   * Declared as a LinearLayout, while the neighbouring cl fields are ConstraintLayout. Bind looks
   * it up under R.id.cl_params_panel and assigns it to a LinearLayout local, so the view with that
   * id must be a LinearLayout whatever its prefix suggests.
   */
  @NonNull
  public final LinearLayout clParamsPanel;

  @NonNull
  public final ConstraintLayout clShutterSpeed;

  @NonNull
  public final ConstraintLayout clWb;

  @NonNull
  public final ConstraintLayout clWbContinuous;

  @NonNull
  public final ExposureSemicircleView exposureSemicircleView;

  @NonNull
  public final FocusSemicircleView focusSemicircleView;

  /**
   * Bound from R.id.guideline. The next field is bound from R.id.guideline_1, and its field name
   * drops the underscore, so search for guideline_1 when tracing guideline1 back to the layout.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ISOSemicircleView isoSemicircleView;

  @NonNull
  public final ImageView ivAutoParams;

  @NonNull
  public final ImageView ivAutoTone;

  @NonNull
  public final ImageView ivEvAutoLogo;

  @NonNull
  public final ImageView ivFocusAutoLogo;

  @NonNull
  public final ImageView ivIsoAutoLogo;

  @NonNull
  public final ImageView ivSaveRecipe;

  @NonNull
  public final ImageView ivSsAutoLogo;

  @NonNull
  public final ImageView ivWbAutoLogo;

  @NonNull
  public final ImageView ivWbAutoLogoContinuous;

  @NonNull
  public final ImageView ivWbMode;

  @NonNull
  public final ImageView ivWbModeContinuous;

  @NonNull
  public final LinearLayout llContinuousParams;

  @NonNull
  public final LinearLayout llEvTitle;

  @NonNull
  public final LinearLayout llFocusTitle;

  @NonNull
  public final LinearLayout llIsoTitle;

  @NonNull
  public final LinearLayout llNumber;

  @NonNull
  public final LinearLayout llRecipePanel;

  @NonNull
  public final LinearLayout llSpeed;

  @NonNull
  public final LinearLayout llSsTitle;

  @NonNull
  public final LinearLayout llTimer;

  @NonNull
  public final LinearLayout llWbTitle;

  @NonNull
  public final LinearLayout llWbTitleContinuous;

  @NonNull
  public final RelativeLayout rlAutoTone;

  @NonNull
  public final RelativeLayout rlWbTopTitle;

  @NonNull
  public final RelativeLayout rlWbTopTitleContinuous;

  @NonNull
  public final RelativeLayout rlZoomQuickPanel;

  /**
   * Only the RecyclerView reference is bound. Nothing in this class sets an adapter or layout
   * manager on it, so code using this binding must do that before the list can show items.
   */
  @NonNull
  public final RecyclerView rvZoomBtn;

  @NonNull
  public final SSSemicircleView ssSemicircleView;

  /**
   * tvAutoToneTips and tvSaveRecipeTips are the two AppUIRegularTextView fields, and every other
   * text field is an AppUIMediumTextView. If the layout swaps either class without changing the
   * matching field, bind fails with a ClassCastException.
   */
  @NonNull
  public final AppUIRegularTextView tvAutoToneTips;

  @NonNull
  public final AppUIMediumTextView tvAwbNumber;

  @NonNull
  public final AppUIMediumTextView tvAwbNumberContinuous;

  @NonNull
  public final AppUIMediumTextView tvCircleName;

  @NonNull
  public final AppUIMediumTextView tvCircleValue;

  @NonNull
  public final AppUIMediumTextView tvExposure;

  @NonNull
  public final AppUIMediumTextView tvExposureNumber;

  @NonNull
  public final AppUIMediumTextView tvFocus;

  @NonNull
  public final AppUIMediumTextView tvFocusMode;

  @NonNull
  public final AppUIMediumTextView tvIso;

  @NonNull
  public final AppUIMediumTextView tvIsoNumber;

  @NonNull
  public final AppUIMediumTextView tvLensZoom;

  @NonNull
  public final AppUIMediumTextView tvLensZoomNumber;

  @NonNull
  public final AppUIMediumTextView tvNumberValue;

  @NonNull
  public final AppUIRegularTextView tvSaveRecipeTips;

  @NonNull
  public final AppUIMediumTextView tvShutterSpeed;

  @NonNull
  public final AppUIMediumTextView tvShutterSpeedNumber;

  @NonNull
  public final AppUIMediumTextView tvSpeedValue;

  @NonNull
  public final AppUIMediumTextView tvTimerValue;

  @NonNull
  public final AppUIMediumTextView tvWhiteBalance;

  @NonNull
  public final AppUIMediumTextView tvWhiteBalanceContinuous;

  @NonNull
  public final ZoomSemicircleView zoomSemicircleView;

  private FragmentCameraBottomParamsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AWBSemicircleView awbSemicircleView, @NonNull ConstraintLayout clCirclePanel,
      @NonNull ConstraintLayout clExposure, @NonNull ConstraintLayout clFocus,
      @NonNull ConstraintLayout clIso, @NonNull ConstraintLayout clLensZoom,
      @NonNull LinearLayout clParamsPanel, @NonNull ConstraintLayout clShutterSpeed,
      @NonNull ConstraintLayout clWb, @NonNull ConstraintLayout clWbContinuous,
      @NonNull ExposureSemicircleView exposureSemicircleView,
      @NonNull FocusSemicircleView focusSemicircleView, @NonNull Guideline guideline,
      @NonNull Guideline guideline1, @NonNull ISOSemicircleView isoSemicircleView,
      @NonNull ImageView ivAutoParams, @NonNull ImageView ivAutoTone,
      @NonNull ImageView ivEvAutoLogo, @NonNull ImageView ivFocusAutoLogo,
      @NonNull ImageView ivIsoAutoLogo, @NonNull ImageView ivSaveRecipe,
      @NonNull ImageView ivSsAutoLogo, @NonNull ImageView ivWbAutoLogo,
      @NonNull ImageView ivWbAutoLogoContinuous, @NonNull ImageView ivWbMode,
      @NonNull ImageView ivWbModeContinuous, @NonNull LinearLayout llContinuousParams,
      @NonNull LinearLayout llEvTitle, @NonNull LinearLayout llFocusTitle,
      @NonNull LinearLayout llIsoTitle, @NonNull LinearLayout llNumber,
      @NonNull LinearLayout llRecipePanel, @NonNull LinearLayout llSpeed,
      @NonNull LinearLayout llSsTitle, @NonNull LinearLayout llTimer,
      @NonNull LinearLayout llWbTitle, @NonNull LinearLayout llWbTitleContinuous,
      @NonNull RelativeLayout rlAutoTone, @NonNull RelativeLayout rlWbTopTitle,
      @NonNull RelativeLayout rlWbTopTitleContinuous, @NonNull RelativeLayout rlZoomQuickPanel,
      @NonNull RecyclerView rvZoomBtn, @NonNull SSSemicircleView ssSemicircleView,
      @NonNull AppUIRegularTextView tvAutoToneTips, @NonNull AppUIMediumTextView tvAwbNumber,
      @NonNull AppUIMediumTextView tvAwbNumberContinuous, @NonNull AppUIMediumTextView tvCircleName,
      @NonNull AppUIMediumTextView tvCircleValue, @NonNull AppUIMediumTextView tvExposure,
      @NonNull AppUIMediumTextView tvExposureNumber, @NonNull AppUIMediumTextView tvFocus,
      @NonNull AppUIMediumTextView tvFocusMode, @NonNull AppUIMediumTextView tvIso,
      @NonNull AppUIMediumTextView tvIsoNumber, @NonNull AppUIMediumTextView tvLensZoom,
      @NonNull AppUIMediumTextView tvLensZoomNumber, @NonNull AppUIMediumTextView tvNumberValue,
      @NonNull AppUIRegularTextView tvSaveRecipeTips, @NonNull AppUIMediumTextView tvShutterSpeed,
      @NonNull AppUIMediumTextView tvShutterSpeedNumber, @NonNull AppUIMediumTextView tvSpeedValue,
      @NonNull AppUIMediumTextView tvTimerValue, @NonNull AppUIMediumTextView tvWhiteBalance,
      @NonNull AppUIMediumTextView tvWhiteBalanceContinuous,
      @NonNull ZoomSemicircleView zoomSemicircleView) {
    // The order of these assignments has no effect. Every field is final and written exactly once
    // here, so a binding never switches to another view after construction.
    this.rootView = rootView;
    this.awbSemicircleView = awbSemicircleView;
    this.clCirclePanel = clCirclePanel;
    this.clExposure = clExposure;
    this.clFocus = clFocus;
    this.clIso = clIso;
    this.clLensZoom = clLensZoom;
    this.clParamsPanel = clParamsPanel;
    this.clShutterSpeed = clShutterSpeed;
    this.clWb = clWb;
    this.clWbContinuous = clWbContinuous;
    this.exposureSemicircleView = exposureSemicircleView;
    this.focusSemicircleView = focusSemicircleView;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.isoSemicircleView = isoSemicircleView;
    this.ivAutoParams = ivAutoParams;
    this.ivAutoTone = ivAutoTone;
    this.ivEvAutoLogo = ivEvAutoLogo;
    this.ivFocusAutoLogo = ivFocusAutoLogo;
    this.ivIsoAutoLogo = ivIsoAutoLogo;
    this.ivSaveRecipe = ivSaveRecipe;
    this.ivSsAutoLogo = ivSsAutoLogo;
    this.ivWbAutoLogo = ivWbAutoLogo;
    this.ivWbAutoLogoContinuous = ivWbAutoLogoContinuous;
    this.ivWbMode = ivWbMode;
    this.ivWbModeContinuous = ivWbModeContinuous;
    this.llContinuousParams = llContinuousParams;
    this.llEvTitle = llEvTitle;
    this.llFocusTitle = llFocusTitle;
    this.llIsoTitle = llIsoTitle;
    this.llNumber = llNumber;
    this.llRecipePanel = llRecipePanel;
    this.llSpeed = llSpeed;
    this.llSsTitle = llSsTitle;
    this.llTimer = llTimer;
    this.llWbTitle = llWbTitle;
    this.llWbTitleContinuous = llWbTitleContinuous;
    this.rlAutoTone = rlAutoTone;
    this.rlWbTopTitle = rlWbTopTitle;
    this.rlWbTopTitleContinuous = rlWbTopTitleContinuous;
    this.rlZoomQuickPanel = rlZoomQuickPanel;
    this.rvZoomBtn = rvZoomBtn;
    this.ssSemicircleView = ssSemicircleView;
    this.tvAutoToneTips = tvAutoToneTips;
    this.tvAwbNumber = tvAwbNumber;
    this.tvAwbNumberContinuous = tvAwbNumberContinuous;
    this.tvCircleName = tvCircleName;
    this.tvCircleValue = tvCircleValue;
    this.tvExposure = tvExposure;
    this.tvExposureNumber = tvExposureNumber;
    this.tvFocus = tvFocus;
    this.tvFocusMode = tvFocusMode;
    this.tvIso = tvIso;
    this.tvIsoNumber = tvIsoNumber;
    this.tvLensZoom = tvLensZoom;
    this.tvLensZoomNumber = tvLensZoomNumber;
    this.tvNumberValue = tvNumberValue;
    this.tvSaveRecipeTips = tvSaveRecipeTips;
    this.tvShutterSpeed = tvShutterSpeed;
    this.tvShutterSpeedNumber = tvShutterSpeedNumber;
    this.tvSpeedValue = tvSpeedValue;
    this.tvTimerValue = tvTimerValue;
    this.tvWhiteBalance = tvWhiteBalance;
    this.tvWhiteBalanceContinuous = tvWhiteBalanceContinuous;
    this.zoomSemicircleView = zoomSemicircleView;
  }

  /**
   * Returns the top-level layout view this binding was made from, the same object passed to bind
   * or produced by inflate. The public fields are all descendants of this view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * For callers with no container at hand. With no parent, LayoutInflater has nothing to build
   * layout params from, so the root's own layout_ attributes are not applied.
   */
  @NonNull
  public static FragmentCameraBottomParamsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument overload so there is a single inflation path. Because
    // attachToParent is false, the null parent is never used for addView.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is used directly for addView.
   * When attachToParent is false, parent may be null and is only used to build layout params for
   * the root.
   */
  @NonNull
  public static FragmentCameraBottomParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, so the call returns the layout's own root rather than the
    // parent. A non-null parent still lets LayoutInflater build the root's layout params from its
    // layout_ attributes. Attaching is done by hand below, which places the same root under the
    // same parent.
    View root = inflater.inflate(R.layout.fragment_camera_bottom_params, parent, false);
    // The view is added before bind runs, so the lookups search a tree that is already a child of
    // parent. Bind searches only under root, so the parent's other children are never matched.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so a binding built through inflate goes through the same id checks
    // as one built from an existing view.
    return bind(root);
  }

  /**
   * Accepts an already inflated view and checks it for every required id. For example, if cl_focus
   * is absent but the views before it exist, the lookups for awb_semicircle_view, cl_circle_panel
   * and cl_exposure succeed. At the break, id holds R.id.cl_focus and the message names that id.
   * Later ids are not looked up at all.
   */
  @NonNull
  public static FragmentCameraBottomParamsBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so it still holds the id of the failed lookup after
    // break. Each step sets it before searching, so it always names the current lookup.
    // getResourceName then turns it into the package:type/entry form used in the message.
    int id;
    // A break out of this block skips the constructor call and lands on the failure path below.
    // Finishing the block returns from inside it, so the code after it runs only when a lookup
    // failed.
    missingId: {
      id = R.id.awb_semicircle_view;
      // ViewBindings.findChildViewById searches each child subtree of rootView in child order, but
      // not rootView itself, and returns the first match. It returns null when no descendant has
      // this id, and when rootView is not a ViewGroup, which makes this first lookup fail.
      AWBSemicircleView awbSemicircleView = ViewBindings.findChildViewById(rootView, id);
      // This null check, repeated for every lookup, is what makes each constructor argument
      // non-null. Without it, a missing view would reach a field and fail only later, wherever
      // that field is used.
      if (awbSemicircleView == null) {
        break missingId;
      }

      id = R.id.cl_circle_panel;
      ConstraintLayout clCirclePanel = ViewBindings.findChildViewById(rootView, id);
      if (clCirclePanel == null) {
        break missingId;
      }

      id = R.id.cl_exposure;
      ConstraintLayout clExposure = ViewBindings.findChildViewById(rootView, id);
      if (clExposure == null) {
        break missingId;
      }

      id = R.id.cl_focus;
      ConstraintLayout clFocus = ViewBindings.findChildViewById(rootView, id);
      if (clFocus == null) {
        break missingId;
      }

      id = R.id.cl_iso;
      ConstraintLayout clIso = ViewBindings.findChildViewById(rootView, id);
      if (clIso == null) {
        break missingId;
      }

      id = R.id.cl_lens_zoom;
      ConstraintLayout clLensZoom = ViewBindings.findChildViewById(rootView, id);
      if (clLensZoom == null) {
        break missingId;
      }

      id = R.id.cl_params_panel;
      LinearLayout clParamsPanel = ViewBindings.findChildViewById(rootView, id);
      if (clParamsPanel == null) {
        break missingId;
      }

      id = R.id.cl_shutter_speed;
      ConstraintLayout clShutterSpeed = ViewBindings.findChildViewById(rootView, id);
      if (clShutterSpeed == null) {
        break missingId;
      }

      id = R.id.cl_wb;
      ConstraintLayout clWb = ViewBindings.findChildViewById(rootView, id);
      if (clWb == null) {
        break missingId;
      }

      id = R.id.cl_wb_continuous;
      ConstraintLayout clWbContinuous = ViewBindings.findChildViewById(rootView, id);
      if (clWbContinuous == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of the id names, which is why the semicircle views sit
      // between the containers. This order decides which id gets reported when more than one view
      // is missing.
      id = R.id.exposure_semicircle_view;
      ExposureSemicircleView exposureSemicircleView = ViewBindings.findChildViewById(rootView, id);
      if (exposureSemicircleView == null) {
        break missingId;
      }

      id = R.id.focus_semicircle_view;
      FocusSemicircleView focusSemicircleView = ViewBindings.findChildViewById(rootView, id);
      if (focusSemicircleView == null) {
        break missingId;
      }

      // Guideline objects are views in the tree like any other, so they are looked up and
      // null-checked the same way. A layout without them fails bind even though they only serve to
      // position other views.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline_1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.iso_semicircle_view;
      ISOSemicircleView isoSemicircleView = ViewBindings.findChildViewById(rootView, id);
      if (isoSemicircleView == null) {
        break missingId;
      }

      id = R.id.iv_auto_params;
      ImageView ivAutoParams = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoParams == null) {
        break missingId;
      }

      id = R.id.iv_auto_tone;
      ImageView ivAutoTone = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoTone == null) {
        break missingId;
      }

      id = R.id.iv_ev_auto_logo;
      ImageView ivEvAutoLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivEvAutoLogo == null) {
        break missingId;
      }

      id = R.id.iv_focus_auto_logo;
      ImageView ivFocusAutoLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivFocusAutoLogo == null) {
        break missingId;
      }

      id = R.id.iv_iso_auto_logo;
      ImageView ivIsoAutoLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivIsoAutoLogo == null) {
        break missingId;
      }

      id = R.id.iv_save_recipe;
      ImageView ivSaveRecipe = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveRecipe == null) {
        break missingId;
      }

      id = R.id.iv_ss_auto_logo;
      ImageView ivSsAutoLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSsAutoLogo == null) {
        break missingId;
      }

      id = R.id.iv_wb_auto_logo;
      ImageView ivWbAutoLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivWbAutoLogo == null) {
        break missingId;
      }

      id = R.id.iv_wb_auto_logo_continuous;
      ImageView ivWbAutoLogoContinuous = ViewBindings.findChildViewById(rootView, id);
      if (ivWbAutoLogoContinuous == null) {
        break missingId;
      }

      id = R.id.iv_wb_mode;
      ImageView ivWbMode = ViewBindings.findChildViewById(rootView, id);
      if (ivWbMode == null) {
        break missingId;
      }

      id = R.id.iv_wb_mode_continuous;
      ImageView ivWbModeContinuous = ViewBindings.findChildViewById(rootView, id);
      if (ivWbModeContinuous == null) {
        break missingId;
      }

      id = R.id.ll_continuous_params;
      LinearLayout llContinuousParams = ViewBindings.findChildViewById(rootView, id);
      if (llContinuousParams == null) {
        break missingId;
      }

      id = R.id.ll_ev_title;
      LinearLayout llEvTitle = ViewBindings.findChildViewById(rootView, id);
      if (llEvTitle == null) {
        break missingId;
      }

      id = R.id.ll_focus_title;
      LinearLayout llFocusTitle = ViewBindings.findChildViewById(rootView, id);
      if (llFocusTitle == null) {
        break missingId;
      }

      id = R.id.ll_iso_title;
      LinearLayout llIsoTitle = ViewBindings.findChildViewById(rootView, id);
      if (llIsoTitle == null) {
        break missingId;
      }

      id = R.id.ll_number;
      LinearLayout llNumber = ViewBindings.findChildViewById(rootView, id);
      if (llNumber == null) {
        break missingId;
      }

      id = R.id.ll_recipe_panel;
      LinearLayout llRecipePanel = ViewBindings.findChildViewById(rootView, id);
      if (llRecipePanel == null) {
        break missingId;
      }

      id = R.id.ll_speed;
      LinearLayout llSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llSpeed == null) {
        break missingId;
      }

      id = R.id.ll_ss_title;
      LinearLayout llSsTitle = ViewBindings.findChildViewById(rootView, id);
      if (llSsTitle == null) {
        break missingId;
      }

      id = R.id.ll_timer;
      LinearLayout llTimer = ViewBindings.findChildViewById(rootView, id);
      if (llTimer == null) {
        break missingId;
      }

      id = R.id.ll_wb_title;
      LinearLayout llWbTitle = ViewBindings.findChildViewById(rootView, id);
      if (llWbTitle == null) {
        break missingId;
      }

      id = R.id.ll_wb_title_continuous;
      LinearLayout llWbTitleContinuous = ViewBindings.findChildViewById(rootView, id);
      if (llWbTitleContinuous == null) {
        break missingId;
      }

      id = R.id.rl_auto_tone;
      RelativeLayout rlAutoTone = ViewBindings.findChildViewById(rootView, id);
      if (rlAutoTone == null) {
        break missingId;
      }

      id = R.id.rl_wb_top_title;
      RelativeLayout rlWbTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlWbTopTitle == null) {
        break missingId;
      }

      id = R.id.rl_wb_top_title_continuous;
      RelativeLayout rlWbTopTitleContinuous = ViewBindings.findChildViewById(rootView, id);
      if (rlWbTopTitleContinuous == null) {
        break missingId;
      }

      id = R.id.rl_zoom_quick_panel;
      RelativeLayout rlZoomQuickPanel = ViewBindings.findChildViewById(rootView, id);
      if (rlZoomQuickPanel == null) {
        break missingId;
      }

      id = R.id.rv_zoom_btn;
      RecyclerView rvZoomBtn = ViewBindings.findChildViewById(rootView, id);
      if (rvZoomBtn == null) {
        break missingId;
      }

      id = R.id.ss_semicircle_view;
      SSSemicircleView ssSemicircleView = ViewBindings.findChildViewById(rootView, id);
      if (ssSemicircleView == null) {
        break missingId;
      }

      id = R.id.tv_auto_tone_tips;
      AppUIRegularTextView tvAutoToneTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoToneTips == null) {
        break missingId;
      }

      id = R.id.tv_awb_number;
      AppUIMediumTextView tvAwbNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAwbNumber == null) {
        break missingId;
      }

      id = R.id.tv_awb_number_continuous;
      AppUIMediumTextView tvAwbNumberContinuous = ViewBindings.findChildViewById(rootView, id);
      if (tvAwbNumberContinuous == null) {
        break missingId;
      }

      id = R.id.tv_circle_name;
      AppUIMediumTextView tvCircleName = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleName == null) {
        break missingId;
      }

      id = R.id.tv_circle_value;
      AppUIMediumTextView tvCircleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleValue == null) {
        break missingId;
      }

      id = R.id.tv_exposure;
      AppUIMediumTextView tvExposure = ViewBindings.findChildViewById(rootView, id);
      if (tvExposure == null) {
        break missingId;
      }

      id = R.id.tv_exposure_number;
      AppUIMediumTextView tvExposureNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvExposureNumber == null) {
        break missingId;
      }

      id = R.id.tv_focus;
      AppUIMediumTextView tvFocus = ViewBindings.findChildViewById(rootView, id);
      if (tvFocus == null) {
        break missingId;
      }

      id = R.id.tv_focus_mode;
      AppUIMediumTextView tvFocusMode = ViewBindings.findChildViewById(rootView, id);
      if (tvFocusMode == null) {
        break missingId;
      }

      id = R.id.tv_iso;
      AppUIMediumTextView tvIso = ViewBindings.findChildViewById(rootView, id);
      if (tvIso == null) {
        break missingId;
      }

      id = R.id.tv_iso_number;
      AppUIMediumTextView tvIsoNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvIsoNumber == null) {
        break missingId;
      }

      id = R.id.tv_lens_zoom;
      AppUIMediumTextView tvLensZoom = ViewBindings.findChildViewById(rootView, id);
      if (tvLensZoom == null) {
        break missingId;
      }

      id = R.id.tv_lens_zoom_number;
      AppUIMediumTextView tvLensZoomNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLensZoomNumber == null) {
        break missingId;
      }

      id = R.id.tv_number_value;
      AppUIMediumTextView tvNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberValue == null) {
        break missingId;
      }

      id = R.id.tv_save_recipe_tips;
      AppUIRegularTextView tvSaveRecipeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveRecipeTips == null) {
        break missingId;
      }

      id = R.id.tv_shutter_speed;
      AppUIMediumTextView tvShutterSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvShutterSpeed == null) {
        break missingId;
      }

      id = R.id.tv_shutter_speed_number;
      AppUIMediumTextView tvShutterSpeedNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvShutterSpeedNumber == null) {
        break missingId;
      }

      id = R.id.tv_speed_value;
      AppUIMediumTextView tvSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedValue == null) {
        break missingId;
      }

      id = R.id.tv_timer_value;
      AppUIMediumTextView tvTimerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerValue == null) {
        break missingId;
      }

      id = R.id.tv_white_balance;
      AppUIMediumTextView tvWhiteBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteBalance == null) {
        break missingId;
      }

      id = R.id.tv_white_balance_continuous;
      AppUIMediumTextView tvWhiteBalanceContinuous = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteBalanceContinuous == null) {
        break missingId;
      }

      // This is the last lookup. Control reaches the constructor call only once it returns
      // non-null.
      id = R.id.zoom_semicircle_view;
      ZoomSemicircleView zoomSemicircleView = ViewBindings.findChildViewById(rootView, id);
      if (zoomSemicircleView == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after every child is found. A root of another
      // ViewGroup type that contains all the ids passes every lookup and then fails here with
      // ClassCastException rather than with the missing-id message. The arguments follow the
      // constructor's parameter order exactly.
      return new FragmentCameraBottomParamsBinding((ConstraintLayout) rootView, awbSemicircleView,
          clCirclePanel, clExposure, clFocus, clIso, clLensZoom, clParamsPanel, clShutterSpeed,
          clWb, clWbContinuous, exposureSemicircleView, focusSemicircleView, guideline, guideline1,
          isoSemicircleView, ivAutoParams, ivAutoTone, ivEvAutoLogo, ivFocusAutoLogo,
          ivIsoAutoLogo, ivSaveRecipe, ivSsAutoLogo, ivWbAutoLogo, ivWbAutoLogoContinuous, ivWbMode,
          ivWbModeContinuous, llContinuousParams, llEvTitle, llFocusTitle, llIsoTitle, llNumber,
          llRecipePanel, llSpeed, llSsTitle, llTimer, llWbTitle, llWbTitleContinuous, rlAutoTone,
          rlWbTopTitle, rlWbTopTitleContinuous, rlZoomQuickPanel, rvZoomBtn, ssSemicircleView,
          tvAutoToneTips, tvAwbNumber, tvAwbNumberContinuous, tvCircleName, tvCircleValue,
          tvExposure, tvExposureNumber, tvFocus, tvFocusMode, tvIso, tvIsoNumber, tvLensZoom,
          tvLensZoomNumber, tvNumberValue, tvSaveRecipeTips, tvShutterSpeed, tvShutterSpeedNumber,
          tvSpeedValue, tvTimerValue, tvWhiteBalance, tvWhiteBalanceContinuous, zoomSemicircleView);
    }
    // Reports the first view id that could not be found in the layout
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    // Reached only if NullChecks.throwNullPointer returns normally. In that case bind hands back
    // null instead of a binding, and both inflate overloads pass that value on to their callers.
    return null;
  }
}
