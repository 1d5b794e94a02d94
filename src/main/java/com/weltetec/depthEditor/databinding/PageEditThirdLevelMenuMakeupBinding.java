/*
 * Binds the views of layout page_edit_third_level_menu_makeup to eighteen typed final fields. The
 * inflate overloads create the tree and hand its root to bind. bind resolves each id in turn,
 * stopping at the first one not found among the root's descendants. Only a full set of views
 * produces an instance; otherwise the missing id's resource name goes into the error message
 * passed to NullChecks.throwNullPointer. Several fields are named differently from the ids they
 * are bound to, so bind is the place to see which layout view each field holds.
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

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditThirdLevelMenuMakeupBinding implements ViewBinding {
  /**
   * The layout root; bind casts it to ConstraintLayout, so a different root type fails with
   * ClassCastException.
   */
  private final ConstraintLayout rootView;

  /**
   * Holds the view with id cl_common_brush_hardness; the opacity and size containers below follow
   * the same id pattern.
   */
  public final ConstraintLayout clCommonBrushHardness;

  public final ConstraintLayout clCommonBrushOpacity;

  public final ConstraintLayout clCommonBrushPanel;

  public final ConstraintLayout clCommonBrushSize;

  /**
   * Holds the view with id cl_edit_common_mask_panel, not an id matching the field name.
   */
  public final ConstraintLayout clEditCommonTellaLin;

  public final ConstraintLayout clTab;

  public final ImageView ivCancel;

  public final ImageView ivDone;

  /**
   * Typed as LinearLayout, so the layout's ll_common_eraser view must be a LinearLayout or a
   * subclass of it, or binding fails with ClassCastException.
   */
  public final LinearLayout llCommonEraser;

  public final LinearLayout llCommonRestore;

  public final RelativeLayout rlBottomBar;

  /**
   * Holds the view with id rule_view_brush_paint_hardness; the opacity and size rule views below
   * hold rule_view_brush_paint_opacity and rule_view_brush_paint_size.
   */
  public final AccurateOKRuleView ruleViewTelraLorHardness;

  public final AccurateOKRuleView ruleViewTelraLorOpacity;

  public final AccurateOKRuleView ruleViewTelraLorSize;

  /**
   * Holds tv_common_brush_hardness_number; the two fields after it hold the matching opacity and
   * size number views.
   */
  public final AppUIRegularTextView tvCommonBrushHardnessNumber;

  public final AppUIRegularTextView tvCommonBrushOpacityNumber;

  public final AppUIRegularTextView tvCommonBrushSizeNumber;

  /**
   * Typed as AppUILightTextView, unlike the three number views, which are AppUIRegularTextView.
   */
  public final AppUILightTextView tvReset;

  /**
   * Private and reached only from bind once all eighteen views are found, so every field is
   * non-null after construction.
   */
  private PageEditThirdLevelMenuMakeupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCommonBrushHardness,
      @NonNull ConstraintLayout clCommonBrushOpacity,
      @NonNull ConstraintLayout clCommonBrushPanel,
      @NonNull ConstraintLayout clCommonBrushSize,
      @NonNull ConstraintLayout clEditCommonTellaLin, @NonNull ConstraintLayout clTab,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDone,
      @NonNull LinearLayout llCommonEraser, @NonNull LinearLayout llCommonRestore,
      @NonNull RelativeLayout rlBottomBar,
      @NonNull AccurateOKRuleView ruleViewTelraLorHardness,
      @NonNull AccurateOKRuleView ruleViewTelraLorOpacity,
      @NonNull AccurateOKRuleView ruleViewTelraLorSize,
      @NonNull AppUIRegularTextView tvCommonBrushHardnessNumber,
      @NonNull AppUIRegularTextView tvCommonBrushOpacityNumber,
      @NonNull AppUIRegularTextView tvCommonBrushSizeNumber, @NonNull AppUILightTextView tvReset) {
    this.rootView = rootView;
    this.clCommonBrushHardness = clCommonBrushHardness;
    this.clCommonBrushOpacity = clCommonBrushOpacity;
    this.clCommonBrushPanel = clCommonBrushPanel;
    this.clCommonBrushSize = clCommonBrushSize;
    this.clEditCommonTellaLin = clEditCommonTellaLin;
    this.clTab = clTab;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.llCommonEraser = llCommonEraser;
    this.llCommonRestore = llCommonRestore;
    this.rlBottomBar = rlBottomBar;
    this.ruleViewTelraLorHardness = ruleViewTelraLorHardness;
    this.ruleViewTelraLorOpacity = ruleViewTelraLorOpacity;
    this.ruleViewTelraLorSize = ruleViewTelraLorSize;
    this.tvCommonBrushHardnessNumber = tvCommonBrushHardnessNumber;
    this.tvCommonBrushOpacityNumber = tvCommonBrushOpacityNumber;
    this.tvCommonBrushSizeNumber = tvCommonBrushSizeNumber;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditThirdLevelMenuMakeupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached, so the root gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditThirdLevelMenuMakeupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params to the root, while false leaves attaching to the step
    // below.
    View root = inflater.inflate(R.layout.page_edit_third_level_menu_makeup, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditThirdLevelMenuMakeupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block, so the code after it sees id set to the first
    // view that was not found. The order of checks therefore decides which id is reported. For
    // example, if both cl_tab and tv_reset are absent, the message names cl_tab because it is
    // checked sixth and tv_reset last.
    missingId: {
      id = R.id.cl_common_brush_hardness;
      // findChildViewById looks through the root's descendants only and returns null when the root
      // is not a ViewGroup. The result is cast to the declared type, so a view of the wrong class
      // under this id throws ClassCastException instead of breaking out.
      ConstraintLayout clCommonBrushHardness = ViewBindings.findChildViewById(rootView, id);
      if (clCommonBrushHardness == null) {
        break missingId;
      }

      id = R.id.cl_common_brush_opacity;
      ConstraintLayout clCommonBrushOpacity = ViewBindings.findChildViewById(rootView, id);
      if (clCommonBrushOpacity == null) {
        break missingId;
      }

      id = R.id.cl_common_brush_panel;
      ConstraintLayout clCommonBrushPanel = ViewBindings.findChildViewById(rootView, id);
      if (clCommonBrushPanel == null) {
        break missingId;
      }

      id = R.id.cl_common_brush_size;
      ConstraintLayout clCommonBrushSize = ViewBindings.findChildViewById(rootView, id);
      if (clCommonBrushSize == null) {
        break missingId;
      }

      id = R.id.cl_edit_common_mask_panel;
      // The field name and the id differ here; a rename in the layout must update this id, not the
      // field.
      ConstraintLayout clEditCommonTellaLin = ViewBindings.findChildViewById(rootView, id);
      if (clEditCommonTellaLin == null) {
        break missingId;
      }

      id = R.id.cl_tab;
      ConstraintLayout clTab = ViewBindings.findChildViewById(rootView, id);
      if (clTab == null) {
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

      id = R.id.ll_common_eraser;
      LinearLayout llCommonEraser = ViewBindings.findChildViewById(rootView, id);
      if (llCommonEraser == null) {
        break missingId;
      }

      id = R.id.ll_common_restore;
      LinearLayout llCommonRestore = ViewBindings.findChildViewById(rootView, id);
      if (llCommonRestore == null) {
        break missingId;
      }

      id = R.id.rl_bottom_bar;
      RelativeLayout rlBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBar == null) {
        break missingId;
      }

      id = R.id.rule_view_brush_paint_hardness;
      // The three rule view lookups use the rule_view_brush_paint_* ids, so the layout must keep
      // those names for binding to succeed.
      AccurateOKRuleView ruleViewTelraLorHardness = ViewBindings.findChildViewById(rootView, id);
      if (ruleViewTelraLorHardness == null) {
        break missingId;
      }

      id = R.id.rule_view_brush_paint_opacity;
      AccurateOKRuleView ruleViewTelraLorOpacity = ViewBindings.findChildViewById(rootView, id);
      if (ruleViewTelraLorOpacity == null) {
        break missingId;
      }

      id = R.id.rule_view_brush_paint_size;
      AccurateOKRuleView ruleViewTelraLorSize = ViewBindings.findChildViewById(rootView, id);
      if (ruleViewTelraLorSize == null) {
        break missingId;
      }

      id = R.id.tv_common_brush_hardness_number;
      AppUIRegularTextView tvCommonBrushHardnessNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonBrushHardnessNumber == null) {
        break missingId;
      }

      id = R.id.tv_common_brush_opacity_number;
      AppUIRegularTextView tvCommonBrushOpacityNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonBrushOpacityNumber == null) {
        break missingId;
      }

      id = R.id.tv_common_brush_size_number;
      AppUIRegularTextView tvCommonBrushSizeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonBrushSizeNumber == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppUILightTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // Construction happens only at this point, after the eighteenth lookup succeeded; the root
      // cast is the last check that can fail.
      return new PageEditThirdLevelMenuMakeupBinding((ConstraintLayout) rootView,
          clCommonBrushHardness, clCommonBrushOpacity, clCommonBrushPanel, clCommonBrushSize,
          clEditCommonTellaLin, clTab, ivCancel, ivDone, llCommonEraser, llCommonRestore,
          rlBottomBar, ruleViewTelraLorHardness, ruleViewTelraLorOpacity,
          ruleViewTelraLorSize, tvCommonBrushHardnessNumber, tvCommonBrushOpacityNumber,
          tvCommonBrushSizeNumber, tvReset);
    }
    // Builds the readable name, in the form package:id/entry, of the id held when the block was
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns.
    return null;
  }
}
