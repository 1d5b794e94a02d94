/*
 * Binds the 24 child views of the page_edit_second_level_menu_depth_fix layout to typed public
 * final fields over a ConstraintLayout root. Either inflate overload inflates the layout and hands
 * the result to bind. bind looks up the ids in a fixed order, casts each view to its declared type
 * and stops at the first null. On success the private constructor receives the root and all 24
 * views. On failure the last id tried is turned into a resource name for the
 * NullChecks.throwNullPointer message.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.weltetec.depthEditor.app.page.edit.views.UndoRedoView;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 布局 {@code page_edit_second_level_menu_depth_fix} 的view绑定
 */
public final class PageEditSecondLevelMenuRalriLioBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Looked up first in bind, so a layout lacking bottom_nav_bar is reported under that id whatever
   * else is also missing.
   */
  public final ConstraintLayout bottomNavBar;

  public final ImageView btnBrush;

  public final ImageView btnCloning;

  public final ImageView btnNavClose;

  public final ImageView btnNavDone;

  public final ImageView btnOriginal;

  /**
   * Typed AppUILightTextView, unlike the other btn_ fields, so the view with id btn_preview must
   * keep that type or the cast in bind fails.
   */
  public final AppUILightTextView btnPreview;

  public final ImageView btnRestore;

  /**
   * Held as a plain View, so bind does no cast and accepts any view type carrying id divide_line.
   */
  public final View divideLine;

  public final ImageView ivPreviewIcon;

  /**
   * Each AccurateOKRuleView field is cast from whatever view carries the matching id; a different
   * type there raises ClassCastException in bind instead of taking the missing-id path.
   */
  public final AccurateOKRuleView ruleViewHardness;

  public final AccurateOKRuleView ruleViewOriginal;

  public final AccurateOKRuleView ruleViewSize;

  public final AppUILightTextView tvHardnessLabel;

  public final AppUILightTextView tvHardnessValue;

  public final AppUILightTextView tvOriginalValue;

  public final AppUILightTextView tvSizeLabel;

  public final AppUILightTextView tvSizeValue;

  public final AppUILightTextView tvTabBrush;

  public final AppUILightTextView tvTabCloning;

  public final AppUILightTextView tvTabOriginal;

  public final AppUILightTextView tvTabRestore;

  public final AppUILightTextView tvTipTouchCanvasToFix;

  /**
   * Looked up last, so it is reported missing only when all 23 earlier lookups succeeded.
   */
  public final UndoRedoView undoRedoView;

  /**
   * Parameter order must match the argument order at the return in bind; eleven parameters are
   * AppUILightTextView and seven are ImageView, so swapping two of the same type still compiles
   * but binds views to the wrong fields.
   */
  private PageEditSecondLevelMenuRalriLioBinding(ConstraintLayout rootView,
      ConstraintLayout bottomNavBar, ImageView btnBrush,
      ImageView btnCloning, ImageView btnNavClose, ImageView btnNavDone,
      ImageView btnOriginal, AppUILightTextView btnPreview,
      ImageView btnRestore, View divideLine, ImageView ivPreviewIcon,
      AccurateOKRuleView ruleViewHardness, AccurateOKRuleView ruleViewOriginal,
      AccurateOKRuleView ruleViewSize, AppUILightTextView tvHardnessLabel,
      AppUILightTextView tvHardnessValue, AppUILightTextView tvOriginalValue,
      AppUILightTextView tvSizeLabel, AppUILightTextView tvSizeValue,
      AppUILightTextView tvTabBrush, AppUILightTextView tvTabCloning,
      AppUILightTextView tvTabOriginal, AppUILightTextView tvTabRestore,
      AppUILightTextView tvTipTouchCanvasToFix, UndoRedoView undoRedoView) {
    this.rootView = rootView;
    this.bottomNavBar = bottomNavBar;
    this.btnBrush = btnBrush;
    this.btnCloning = btnCloning;
    this.btnNavClose = btnNavClose;
    this.btnNavDone = btnNavDone;
    this.btnOriginal = btnOriginal;
    this.btnPreview = btnPreview;
    this.btnRestore = btnRestore;
    this.divideLine = divideLine;
    this.ivPreviewIcon = ivPreviewIcon;
    this.ruleViewHardness = ruleViewHardness;
    this.ruleViewOriginal = ruleViewOriginal;
    this.ruleViewSize = ruleViewSize;
    this.tvHardnessLabel = tvHardnessLabel;
    this.tvHardnessValue = tvHardnessValue;
    this.tvOriginalValue = tvOriginalValue;
    this.tvSizeLabel = tvSizeLabel;
    this.tvSizeValue = tvSizeValue;
    this.tvTabBrush = tvTabBrush;
    this.tvTabCloning = tvTabCloning;
    this.tvTabOriginal = tvTabOriginal;
    this.tvTabRestore = tvTabRestore;
    this.tvTipTouchCanvasToFix = tvTipTouchCanvasToFix;
    this.undoRedoView = undoRedoView;
  }

  /**
   * Returns the ConstraintLayout that bind received, narrowing the View return type declared by
   * ViewBinding.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root is neither attached nor given layout params from
   * any parent.
   */
  public static PageEditSecondLevelMenuRalriLioBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageEditSecondLevelMenuRalriLioBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so when attachToParent is true a null parent
    // makes addView fail.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_depth_fix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view tree, not only one from inflate, as long as every id below
   * is present beneath the root.
   */
  public static PageEditSecondLevelMenuRalriLioBinding bind(View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the error path with id still holding that
    // lookup's id.
    missingId: {
      id = R.id.bottom_nav_bar;
      // findChildViewById searches the root's children and their descendants, so the root's own id
      // is never matched.
      ConstraintLayout bottomNavBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomNavBar == null) {
        break missingId;
      }

      id = R.id.btn_brush;
      ImageView btnBrush = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBrush == null) {
        break missingId;
      }

      id = R.id.btn_cloning;
      ImageView btnCloning = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnCloning == null) {
        break missingId;
      }

      id = R.id.btn_nav_close;
      ImageView btnNavClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnNavClose == null) {
        break missingId;
      }

      id = R.id.btn_nav_done;
      ImageView btnNavDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnNavDone == null) {
        break missingId;
      }

      id = R.id.btn_original;
      ImageView btnOriginal = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnOriginal == null) {
        break missingId;
      }

      id = R.id.btn_preview;
      AppUILightTextView btnPreview = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.btn_restore;
      ImageView btnRestore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.iv_preview_icon;
      ImageView ivPreviewIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewIcon == null) {
        break missingId;
      }

      id = R.id.rule_view_hardness;
      AccurateOKRuleView ruleViewHardness = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleViewHardness == null) {
        break missingId;
      }

      id = R.id.rule_view_original;
      AccurateOKRuleView ruleViewOriginal = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleViewOriginal == null) {
        break missingId;
      }

      id = R.id.rule_view_size;
      AccurateOKRuleView ruleViewSize = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleViewSize == null) {
        break missingId;
      }

      id = R.id.tv_hardness_label;
      AppUILightTextView tvHardnessLabel = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHardnessLabel == null) {
        break missingId;
      }

      id = R.id.tv_hardness_value;
      AppUILightTextView tvHardnessValue = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHardnessValue == null) {
        break missingId;
      }

      id = R.id.tv_original_value;
      AppUILightTextView tvOriginalValue = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalValue == null) {
        break missingId;
      }

      id = R.id.tv_size_label;
      AppUILightTextView tvSizeLabel = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSizeLabel == null) {
        break missingId;
      }

      // If tv_size_value were absent, the seventeen lookups before it succeed and the break leaves
      // id equal to R.id.tv_size_value, which is then the name reported.
      id = R.id.tv_size_value;
      AppUILightTextView tvSizeValue = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSizeValue == null) {
        break missingId;
      }

      id = R.id.tv_tab_brush;
      AppUILightTextView tvTabBrush = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTabBrush == null) {
        break missingId;
      }

      id = R.id.tv_tab_cloning;
      AppUILightTextView tvTabCloning = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTabCloning == null) {
        break missingId;
      }

      id = R.id.tv_tab_original;
      AppUILightTextView tvTabOriginal = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTabOriginal == null) {
        break missingId;
      }

      id = R.id.tv_tab_restore;
      AppUILightTextView tvTabRestore = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTabRestore == null) {
        break missingId;
      }

      id = R.id.tv_tip_touch_canvas_to_fix;
      AppUILightTextView tvTipTouchCanvasToFix = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipTouchCanvasToFix == null) {
        break missingId;
      }

      id = R.id.undo_redo_view;
      UndoRedoView undoRedoView = (UndoRedoView) ViewBindings.findChildViewById(rootView, id);
      if (undoRedoView == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a ConstraintLayout; otherwise
      // ClassCastException is thrown after every child was found.
      return new PageEditSecondLevelMenuRalriLioBinding((ConstraintLayout) rootView, bottomNavBar,
          btnBrush, btnCloning, btnNavClose, btnNavDone, btnOriginal, btnPreview, btnRestore,
          divideLine, ivPreviewIcon, ruleViewHardness, ruleViewOriginal, ruleViewSize,
          tvHardnessLabel, tvHardnessValue, tvOriginalValue, tvSizeLabel, tvSizeValue, tvTabBrush,
          tvTabCloning, tvTabOriginal, tvTabRestore, tvTipTouchCanvasToFix, undoRedoView);
    }
    // getResourceName gives the package:type/entry form, for example ending in id/tv_size_value,
    // which is appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only when NullChecks.throwNullPointer returns normally, so callers must handle a null binding.
    return null;
  }
}
