/*
 * Gives typed access to the color panel layout's views, including a RecyclerView, a CardView and a
 * Guideline. Both inflate overloads funnel into bind, which also accepts a root inflated
 * elsewhere. bind walks the children in a fixed order and constructs the binding only when every
 * lookup succeeds. Every lookup except ivBack uses the app's R class. A missing view stops the
 * walk, nothing is constructed, and that view's resource name goes into the error message.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView.DSLRColorOPView;
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView.DSLRLutSlider;
import com.weltetec.depthEditor.app.page.camera.view.CameraLiveLoadingCircleView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the DSLR color panel layout: a ConstraintLayout root with nineteen required children,
 * including the custom DSLRColorOPView, DSLRLutSlider and CameraLiveLoadingCircleView. Every
 * field is assigned once and is final.
 */
public final class LayoutDslrColorPanelBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clCounts;

  @NonNull
  public final ConstraintLayout clManualMode;

  @NonNull
  public final CardView cvColorPanel;

  /**
   * A Guideline is a View, so bind finds and requires it like any other child, even though it only
   * positions other views.
   */
  @NonNull
  public final Guideline guidelineCount;

  @NonNull
  public final ImageView ivBack;

  /**
   * The view at iv_color_panel must be a DSLRColorOPView or a subclass of it; otherwise the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DSLRColorOPView ivColorPanel;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final ImageView ivShoot;

  @NonNull
  public final ImageView ivShutterStyle;

  @NonNull
  public final LinearLayout llColor;

  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final AppUIRegularTextView tvBright;

  @NonNull
  public final AppUIRegularTextView tvColor;

  @NonNull
  public final AppUISemiBoldTextView tvCounts;

  @NonNull
  public final AppUIRegularTextView tvStyle;

  @NonNull
  public final CameraLiveLoadingCircleView vLiveLoadingBtn;

  @NonNull
  public final DSLRLutSlider vLutSlider;

  /**
   * Private, so the only caller is bind, which passes views it has already checked for null, in
   * the same order as these parameters.
   */
  private LayoutDslrColorPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clContainer,
      @NonNull ConstraintLayout clCounts, @NonNull ConstraintLayout clManualMode,
      @NonNull CardView cvColorPanel, @NonNull Guideline guidelineCount, @NonNull ImageView ivBack,
      @NonNull DSLRColorOPView ivColorPanel, @NonNull ImageView ivReset, @NonNull ImageView ivShoot,
      @NonNull ImageView ivShutterStyle, @NonNull LinearLayout llColor, @NonNull RecyclerView rvStyle,
      @NonNull AppUIRegularTextView tvBright, @NonNull AppUIRegularTextView tvColor,
      @NonNull AppUISemiBoldTextView tvCounts, @NonNull AppUIRegularTextView tvStyle,
      @NonNull CameraLiveLoadingCircleView vLiveLoadingBtn, @NonNull DSLRLutSlider vLutSlider) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clContainer = clContainer;
    this.clCounts = clCounts;
    this.clManualMode = clManualMode;
    this.cvColorPanel = cvColorPanel;
    this.guidelineCount = guidelineCount;
    this.ivBack = ivBack;
    this.ivColorPanel = ivColorPanel;
    this.ivReset = ivReset;
    this.ivShoot = ivShoot;
    this.ivShutterStyle = ivShutterStyle;
    this.llColor = llColor;
    this.rvStyle = rvStyle;
    this.tvBright = tvBright;
    this.tvColor = tvColor;
    this.tvCounts = tvCounts;
    this.tvStyle = tvStyle;
    this.vLiveLoadingBtn = vLiveLoadingBtn;
    this.vLutSlider = vLutSlider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDslrColorPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are dropped. Use the three-argument form when those attributes matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDslrColorPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dslr_color_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a view is missing, the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutDslrColorPanelBinding bind(@NonNull View rootView) {
    // Every required child must exist; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order below, starting at cl_bottom. When several views are absent, the
    // earliest one in this order is the one reported.
    missingId: {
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

      id = R.id.cv_color_panel;
      CardView cvColorPanel = ViewBindings.findChildViewById(rootView, id);
      if (cvColorPanel == null) {
        break missingId;
      }

      id = R.id.guideline_count;
      Guideline guidelineCount = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCount == null) {
        break missingId;
      }

      // This ID comes from com.prilaren.hpe.R rather than the app's R class. The layout must use
      // that same resource ID for the lookup to find the view.
      id = com.prilaren.hpe.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_color_panel;
      DSLRColorOPView ivColorPanel = ViewBindings.findChildViewById(rootView, id);
      if (ivColorPanel == null) {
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

      id = R.id.ll_color;
      LinearLayout llColor = ViewBindings.findChildViewById(rootView, id);
      if (llColor == null) {
        break missingId;
      }

      id = R.id.rv_style;
      // Only the RecyclerView's presence is checked here; this class gives it no adapter or layout
      // manager.
      RecyclerView rvStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvStyle == null) {
        break missingId;
      }

      id = R.id.tv_bright;
      AppUIRegularTextView tvBright = ViewBindings.findChildViewById(rootView, id);
      if (tvBright == null) {
        break missingId;
      }

      id = R.id.tv_color;
      AppUIRegularTextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tv_counts;
      AppUISemiBoldTextView tvCounts = ViewBindings.findChildViewById(rootView, id);
      if (tvCounts == null) {
        break missingId;
      }

      id = R.id.tv_style;
      AppUIRegularTextView tvStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvStyle == null) {
        break missingId;
      }

      id = R.id.v_live_loading_btn;
      CameraLiveLoadingCircleView vLiveLoadingBtn = ViewBindings.findChildViewById(rootView, id);
      if (vLiveLoadingBtn == null) {
        break missingId;
      }

      id = R.id.v_lut_slider;
      // Last lookup: getting past it means none of the earlier checks broke out of the block.
      DSLRLutSlider vLutSlider = ViewBindings.findChildViewById(rootView, id);
      if (vLutSlider == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several parameters share
      // a type (four ConstraintLayouts, four ImageViews, three AppUIRegularTextViews), so a swap
      // among them would still compile but would put views in the wrong fields.
      return new LayoutDslrColorPanelBinding((ConstraintLayout) rootView, clBottom, clContainer,
          clCounts, clManualMode, cvColorPanel, guidelineCount, ivBack, ivColorPanel, ivReset,
          ivShoot, ivShutterStyle, llColor, rvStyle, tvBright, tvColor, tvCounts, tvStyle,
          vLiveLoadingBtn, vLutSlider);
    }
    // id still holds the ID of the failed lookup. getResourceName turns it into package:type/entry
    // text, for example ending in id/tv_counts when that view is absent. It throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix to the resource name, so the missing view can be identified
    // from the log alone.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Present so that every path of this value-returning method ends in a return; it is reached
    // only if throwNullPointer returns normally.
    return null;
  }
}
