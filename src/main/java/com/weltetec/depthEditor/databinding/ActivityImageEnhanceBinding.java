/*
 * Binds the image-enhance screen's layout, giving typed access to its custom canvas view, its text
 * labels, image icons and layout containers. Callers either inflate the layout, which routes
 * through bind, or pass an existing root to bind directly. bind checks the eighteen required
 * children in a fixed order. It then either builds the binding or stops at the first missing child
 * and reports it by resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.canvasArea.EnhancePageCanvasAreaView;
import com.weltetec.depthEditor.utils.view.RadiusRelativeLayout;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Several field types are specific classes: AppUILightTextView, EnhancePageCanvasAreaView and
 * RadiusRelativeLayout. The layout must declare exactly these classes for the casts in bind to
 * succeed.
 */
public final class ActivityImageEnhanceBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AppUILightTextView btnReset;

  public final EnhancePageCanvasAreaView enhanceCanvasArea;

  public final AppUILightTextView hdResultCompare;

  public final AppUILightTextView hdResultOri;

  public final AppUILightTextView hdResultPortraitHd;

  public final AppUILightTextView hdResultRetry;

  public final AppUILightTextView hdResultUltraHd;

  public final ImageView ivCancel;

  public final ImageView ivCompare;

  public final ImageView ivCompareSwitch;

  public final ImageView ivDone;

  public final ImageView ivLoading;

  public final LinearLayout llAiGenerateTips;

  public final LinearLayout llFunctionMenu;

  public final LinearLayout llRetry;

  public final RelativeLayout rlBottomBar;

  public final RadiusRelativeLayout rlEnhancePageBottom;

  public final RelativeLayout rlLoading;

  /**
   * Private; bind is its only caller, and it calls it only after every lookup has returned a
   * non-null view.
   */
  private ActivityImageEnhanceBinding(RelativeLayout rootView,
      AppUILightTextView btnReset, EnhancePageCanvasAreaView enhanceCanvasArea,
      AppUILightTextView hdResultCompare, AppUILightTextView hdResultOri,
      AppUILightTextView hdResultPortraitHd, AppUILightTextView hdResultRetry,
      AppUILightTextView hdResultUltraHd, ImageView ivCancel,
      ImageView ivCompare, ImageView ivCompareSwitch, ImageView ivDone,
      ImageView ivLoading, LinearLayout llAiGenerateTips,
      LinearLayout llFunctionMenu, LinearLayout llRetry,
      RelativeLayout rlBottomBar,
      RadiusRelativeLayout rlEnhancePageBottom, RelativeLayout rlLoading) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.enhanceCanvasArea = enhanceCanvasArea;
    this.hdResultCompare = hdResultCompare;
    this.hdResultOri = hdResultOri;
    this.hdResultPortraitHd = hdResultPortraitHd;
    this.hdResultRetry = hdResultRetry;
    this.hdResultUltraHd = hdResultUltraHd;
    this.ivCancel = ivCancel;
    this.ivCompare = ivCompare;
    this.ivCompareSwitch = ivCompareSwitch;
    this.ivDone = ivDone;
    this.ivLoading = ivLoading;
    this.llAiGenerateTips = llAiGenerateTips;
    this.llFunctionMenu = llFunctionMenu;
    this.llRetry = llRetry;
    this.rlBottomBar = rlBottomBar;
    this.rlEnhancePageBottom = rlEnhancePageBottom;
    this.rlLoading = rlLoading;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityImageEnhanceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityImageEnhanceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then attached by hand. parent still supplies LayoutParams, but bind
    // receives the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_image_enhance, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses a labeled block: each id is set just before its lookup, so a break leaves id on the first
   * view that was not found.
   */
  public static ActivityImageEnhanceBinding bind(View rootView) {
    int id;
    // For instance, if iv_done is absent, the ten lookups from btn_reset to iv_compare_switch
    // succeed. id then equals R.id.iv_done, and control drops to the error path below without
    // searching the remaining seven.
    missingId: {
      id = R.id.btn_reset;
      AppUILightTextView btnReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.enhance_canvas_area;
      // A view with this id of any class other than EnhancePageCanvasAreaView makes the cast throw
      // ClassCastException instead of taking the missing-view path.
      EnhancePageCanvasAreaView enhanceCanvasArea = (EnhancePageCanvasAreaView) ViewBindings.findChildViewById(rootView, id);
      if (enhanceCanvasArea == null) {
        break missingId;
      }

      id = R.id.hd_result_compare;
      AppUILightTextView hdResultCompare = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (hdResultCompare == null) {
        break missingId;
      }

      id = R.id.hd_result_ori;
      AppUILightTextView hdResultOri = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (hdResultOri == null) {
        break missingId;
      }

      id = R.id.hd_result_portrait_hd;
      AppUILightTextView hdResultPortraitHd = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (hdResultPortraitHd == null) {
        break missingId;
      }

      id = R.id.hd_result_retry;
      AppUILightTextView hdResultRetry = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (hdResultRetry == null) {
        break missingId;
      }

      id = R.id.hd_result_ultra_hd;
      AppUILightTextView hdResultUltraHd = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (hdResultUltraHd == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_compare;
      ImageView ivCompare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCompare == null) {
        break missingId;
      }

      id = R.id.iv_compare_switch;
      ImageView ivCompareSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCompareSwitch == null) {
        break missingId;
      }

      id = R.id.iv_done;
      ImageView ivDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ll_ai_generate_tips;
      LinearLayout llAiGenerateTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAiGenerateTips == null) {
        break missingId;
      }

      id = R.id.ll_function_menu;
      LinearLayout llFunctionMenu = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFunctionMenu == null) {
        break missingId;
      }

      id = R.id.ll_retry;
      LinearLayout llRetry = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRetry == null) {
        break missingId;
      }

      id = R.id.rl_bottom_bar;
      RelativeLayout rlBottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBar == null) {
        break missingId;
      }

      id = R.id.rl_enhance_page_bottom;
      // Cast to RadiusRelativeLayout, while rl_bottom_bar and rl_loading are plain
      // RelativeLayouts. Changing this element's class in the layout means changing this cast and
      // the field type together.
      RadiusRelativeLayout rlEnhancePageBottom = (RadiusRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlEnhancePageBottom == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The root cast requires the layout's
      // top-level element to be a RelativeLayout.
      return new ActivityImageEnhanceBinding((RelativeLayout) rootView, btnReset,
          enhanceCanvasArea, hdResultCompare, hdResultOri, hdResultPortraitHd, hdResultRetry,
          hdResultUltraHd, ivCancel, ivCompare, ivCompareSwitch, ivDone, ivLoading, llAiGenerateTips,
          llFunctionMenu, llRetry, rlBottomBar, rlEnhancePageBottom, rlLoading);
    }
    // Converts the failing id into its resource name for the message. In the iv_done example, the
    // text ends in id/iv_done.
    String missingId = rootView.getResources().getResourceName(id);
    // If NullChecks returns rather than throwing, bind yields null, and the inflate overloads
    // return that null unchanged.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
