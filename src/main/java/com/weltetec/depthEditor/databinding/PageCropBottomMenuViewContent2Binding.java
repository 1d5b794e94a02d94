/*
 * Binds the views of the page_crop_bottom_menu_view_content_2 layout to typed fields so callers
 * can reach them without their own lookups. Both inflate overloads funnel into bind, which looks
 * up twenty-seven child views by id in a fixed order and passes them all to the private
 * constructor. The constructor runs only after every lookup has returned non-null, so every field
 * of a returned binding holds a view. The first absent id instead leads to the reporting path at
 * the end of bind. Instances hold no state beyond these final references.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one reference per id-bearing view that bind resolves; the layout root itself is kept
 * separately and exposed only through getRoot.
 */
public final class PageCropBottomMenuViewContent2Binding implements ViewBinding {
  /**
   * Same object that bind received, so getRoot hands back the whole menu for a caller to place in
   * a hierarchy or inspect after binding.
   */
  private final ConstraintLayout rootView;

  /**
   * The public fields are final and assigned once, in the constructor, so a binding cannot be
   * re-pointed at other views; to bind a fresh hierarchy, call bind again.
   */
  public final ConstraintLayout btnTabCrop;

  public final ConstraintLayout btnTabPerspective;

  public final ConstraintLayout btnTabRotate;

  public final ImageView ivCancel;

  public final ImageView ivDone;

  public final ImageView ivHFlip;

  public final ImageView ivHorizontal;

  public final ImageView ivIconAdjustExtraRotate;

  public final ImageView ivRotate;

  public final ImageView ivTabCrop;

  public final ImageView ivTabPerspective;

  public final ImageView ivTabRotate;

  public final ImageView ivVFlip;

  public final ImageView ivVertical;

  public final RelativeLayout rlHFlip;

  public final RelativeLayout rlHorizontal;

  public final RelativeLayout rlRotate;

  public final RelativeLayout rlVFlip;

  public final RelativeLayout rlVertical;

  public final AccurateOKRuleView ruleViewExtraRotate;

  public final AccurateOKRuleView ruleViewPerspective;

  public final RecyclerView rv;

  public final AppUILightTextView tvExtraRotateValue;

  public final AppUILightTextView tvReset;

  public final AppUIRegularTextView tvTabCrop;

  public final AppUIRegularTextView tvTabPerspective;

  public final AppUIRegularTextView tvTabRotate;

  /**
   * Private so that the only way to get an instance is through bind, which ensures none of these
   * arguments is null. Arguments are positional and several share a type, so swapping two
   * ImageView or RelativeLayout parameters would still compile while attaching each field to the
   * wrong view.
   */
  private PageCropBottomMenuViewContent2Binding(ConstraintLayout rootView,
      ConstraintLayout btnTabCrop, ConstraintLayout btnTabPerspective,
      ConstraintLayout btnTabRotate, ImageView ivCancel, ImageView ivDone,
      ImageView ivHFlip, ImageView ivHorizontal,
      ImageView ivIconAdjustExtraRotate, ImageView ivRotate,
      ImageView ivTabCrop, ImageView ivTabPerspective,
      ImageView ivTabRotate, ImageView ivVFlip, ImageView ivVertical,
      RelativeLayout rlHFlip, RelativeLayout rlHorizontal,
      RelativeLayout rlRotate, RelativeLayout rlVFlip,
      RelativeLayout rlVertical, AccurateOKRuleView ruleViewExtraRotate,
      AccurateOKRuleView ruleViewPerspective, RecyclerView rv,
      AppUILightTextView tvExtraRotateValue, AppUILightTextView tvReset,
      AppUIRegularTextView tvTabCrop, AppUIRegularTextView tvTabPerspective,
      AppUIRegularTextView tvTabRotate) {
    this.rootView = rootView;
    this.btnTabCrop = btnTabCrop;
    this.btnTabPerspective = btnTabPerspective;
    this.btnTabRotate = btnTabRotate;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivHFlip = ivHFlip;
    this.ivHorizontal = ivHorizontal;
    this.ivIconAdjustExtraRotate = ivIconAdjustExtraRotate;
    this.ivRotate = ivRotate;
    this.ivTabCrop = ivTabCrop;
    this.ivTabPerspective = ivTabPerspective;
    this.ivTabRotate = ivTabRotate;
    this.ivVFlip = ivVFlip;
    this.ivVertical = ivVertical;
    this.rlHFlip = rlHFlip;
    this.rlHorizontal = rlHorizontal;
    this.rlRotate = rlRotate;
    this.rlVFlip = rlVFlip;
    this.rlVertical = rlVertical;
    this.ruleViewExtraRotate = ruleViewExtraRotate;
    this.ruleViewPerspective = ruleViewPerspective;
    this.rv = rv;
    this.tvExtraRotateValue = tvExtraRotateValue;
    this.tvReset = tvReset;
    this.tvTabCrop = tvTabCrop;
    this.tvTabPerspective = tvTabPerspective;
    this.tvTabRotate = tvTabRotate;
  }

  /**
   * Returns the root given to bind; after inflate this is the view just inflated from the layout,
   * whether or not it was added to a parent.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root element are not turned
   * into layout parameters and the view is left detached.
   */
  public static PageCropBottomMenuViewContent2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called directly on it.
   */
  public static PageCropBottomMenuViewContent2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters suited to
    // parent while still returning the inflated root rather than the parent, which bind needs as
    // its starting view.
    View root = inflater.inflate(R.layout.page_crop_bottom_menu_view_content_2, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if a required view is missing the root has already been
      // added to parent when the failure is reported.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as it is a ConstraintLayout containing all
   * twenty-seven ids with the expected view types.
   */
  public static PageCropBottomMenuViewContent2Binding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the reporting code
    // with id still holding the id that failed. Later ids are not checked, so only the first
    // missing view in this order is named.
    missingId: {
      id = R.id.btn_tab_crop;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself.
      // A view found with this id but of a different class fails the cast with ClassCastException
      // rather than reaching the missing-view path.
      ConstraintLayout btnTabCrop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnTabCrop == null) {
        break missingId;
      }

      id = R.id.btn_tab_perspective;
      ConstraintLayout btnTabPerspective = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnTabPerspective == null) {
        break missingId;
      }

      id = R.id.btn_tab_rotate;
      ConstraintLayout btnTabRotate = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnTabRotate == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_done;
      ImageView ivDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.iv_h_flip;
      ImageView ivHFlip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHFlip == null) {
        break missingId;
      }

      id = R.id.iv_horizontal;
      ImageView ivHorizontal = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHorizontal == null) {
        break missingId;
      }

      id = R.id.iv_icon_adjust_extra_rotate;
      ImageView ivIconAdjustExtraRotate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconAdjustExtraRotate == null) {
        break missingId;
      }

      id = R.id.iv_rotate;
      ImageView ivRotate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.iv_tab_crop;
      ImageView ivTabCrop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTabCrop == null) {
        break missingId;
      }

      id = R.id.iv_tab_perspective;
      ImageView ivTabPerspective = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTabPerspective == null) {
        break missingId;
      }

      id = R.id.iv_tab_rotate;
      ImageView ivTabRotate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTabRotate == null) {
        break missingId;
      }

      id = R.id.iv_v_flip;
      ImageView ivVFlip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVFlip == null) {
        break missingId;
      }

      id = R.id.iv_vertical;
      ImageView ivVertical = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVertical == null) {
        break missingId;
      }

      id = R.id.rl_h_flip;
      RelativeLayout rlHFlip = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlHFlip == null) {
        break missingId;
      }

      id = R.id.rl_horizontal;
      RelativeLayout rlHorizontal = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlHorizontal == null) {
        break missingId;
      }

      id = R.id.rl_rotate;
      RelativeLayout rlRotate = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRotate == null) {
        break missingId;
      }

      id = R.id.rl_v_flip;
      RelativeLayout rlVFlip = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlVFlip == null) {
        break missingId;
      }

      id = R.id.rl_vertical;
      RelativeLayout rlVertical = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlVertical == null) {
        break missingId;
      }

      id = R.id.rule_view_extra_rotate;
      AccurateOKRuleView ruleViewExtraRotate = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleViewExtraRotate == null) {
        break missingId;
      }

      id = R.id.rule_view_perspective;
      AccurateOKRuleView ruleViewPerspective = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleViewPerspective == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_extra_rotate_value;
      AppUILightTextView tvExtraRotateValue = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExtraRotateValue == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_tab_crop;
      AppUIRegularTextView tvTabCrop = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTabCrop == null) {
        break missingId;
      }

      id = R.id.tv_tab_perspective;
      AppUIRegularTextView tvTabPerspective = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTabPerspective == null) {
        break missingId;
      }

      id = R.id.tv_tab_rotate;
      AppUIRegularTextView tvTabRotate = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTabRotate == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast of rootView to ConstraintLayout throws
      // ClassCastException if the layout's root is some other type.
      return new PageCropBottomMenuViewContent2Binding((ConstraintLayout) rootView, btnTabCrop,
          btnTabPerspective, btnTabRotate, ivCancel, ivDone, ivHFlip, ivHorizontal,
          ivIconAdjustExtraRotate, ivRotate, ivTabCrop, ivTabPerspective, ivTabRotate, ivVFlip,
          ivVertical, rlHFlip, rlHorizontal, rlRotate, rlVFlip, rlVertical, ruleViewExtraRotate,
          ruleViewPerspective, rv, tvExtraRotateValue, tvReset, tvTabCrop, tvTabPerspective,
          tvTabRotate);
    }
    // getResourceName turns the numeric id into its full resource name, for R.id.iv_done one
    // ending in ":id/iv_done", so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // If NullChecks.throwNullPointer returns normally, the caller receives null instead of a binding.
    return null;
  }
}
