/*
 * Collects the twenty-five views of the page_edit_canvas_area_tool_btns_view layout as public
 * final fields under one ConstraintLayout root: text views, layouts, image views and an
 * UndoRedoView. inflate builds the layout and passes the root to bind, which looks up every child
 * by ID in one fixed order and stops at the first one that is absent. The private constructor is
 * called only when all twenty-five are found, so an instance never holds a null view. Several
 * fields have names that differ from the IDs they are bound to, so trace each one by its R.id in
 * bind.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.views.UndoRedoView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditCanvasAreaToolBtnsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAll;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  /**
   * Bound to the view with ID cl_ai_remove, not to an ID spelled like this field.
   */
  @NonNull
  public final ConstraintLayout clSelneTro;

  @NonNull
  public final ConstraintLayout clMakeupPenPanel;

  @NonNull
  public final ConstraintLayout clToast;

  /**
   * Typed RelativeLayout and bound to cv_ai_remove_apply. ivSelneTroApply, ivSelneTroVipIcon and
   * tvSelneTroApply likewise use the iv_ai_remove_apply, iv_ai_remove_vip_icon and
   * tv_ai_remove_apply IDs.
   */
  @NonNull
  public final RelativeLayout cvSelneTroApply;

  @NonNull
  public final ImageView ivSelneTroApply;

  @NonNull
  public final ImageView ivSelneTroVipIcon;

  @NonNull
  public final ImageView ivCompare;

  @NonNull
  public final ImageView ivCurveSwitch;

  @NonNull
  public final ImageView ivMakeupErase;

  @NonNull
  public final ImageView ivMakeupPenBrush;

  @NonNull
  public final ImageView ivMakeupPenErase;

  @NonNull
  public final ImageView ivMaskEditGesture;

  @NonNull
  public final ImageView ivMaskEditPreview;

  @NonNull
  public final ImageView ivPreviewSwitcher;

  /**
   * Bound to the ID iv_region_fix.
   */
  @NonNull
  public final ImageView ivLanvaVo;

  @NonNull
  public final LinearLayout llMaskEditBtn;

  /**
   * Typed LinearLayout, so the layout's rlBeautyShapeFace view has to be a LinearLayout or the
   * cast at lookup fails.
   */
  @NonNull
  public final LinearLayout rlBeautyShapeFace;

  @NonNull
  public final AppUIRegularTextView tvSelneTroApply;

  /**
   * Typed as AppUISemiBoldTextView, as is tvToast, so these IDs must name views of that class or a
   * subclass in the layout.
   */
  @NonNull
  public final AppUISemiBoldTextView tvFreeCount;

  /**
   * Typed ImageView and bound to the ID tv_local_toning_point_preview_btn.
   */
  @NonNull
  public final ImageView tvPrinoNexPointPreviewBtn;

  @NonNull
  public final AppUISemiBoldTextView tvToast;

  /**
   * A custom UndoRedoView; it is the last child that bind checks.
   */
  @NonNull
  public final UndoRedoView undoRedoView;

  /**
   * Private and reachable only from bind, which passes each argument after confirming it is
   * non-null. The parameter order must match both the field list here and the call in bind.
   */
  private PageEditCanvasAreaToolBtnsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAll, @NonNull TextView btnLeft, @NonNull TextView btnRight,
      @NonNull ConstraintLayout clSelneTro, @NonNull ConstraintLayout clMakeupPenPanel,
      @NonNull ConstraintLayout clToast, @NonNull RelativeLayout cvSelneTroApply,
      @NonNull ImageView ivSelneTroApply, @NonNull ImageView ivSelneTroVipIcon,
      @NonNull ImageView ivCompare, @NonNull ImageView ivCurveSwitch,
      @NonNull ImageView ivMakeupErase, @NonNull ImageView ivMakeupPenBrush,
      @NonNull ImageView ivMakeupPenErase, @NonNull ImageView ivMaskEditGesture,
      @NonNull ImageView ivMaskEditPreview, @NonNull ImageView ivPreviewSwitcher,
      @NonNull ImageView ivLanvaVo, @NonNull LinearLayout llMaskEditBtn,
      @NonNull LinearLayout rlBeautyShapeFace, @NonNull AppUIRegularTextView tvSelneTroApply,
      @NonNull AppUISemiBoldTextView tvFreeCount, @NonNull ImageView tvPrinoNexPointPreviewBtn,
      @NonNull AppUISemiBoldTextView tvToast, @NonNull UndoRedoView undoRedoView) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.clSelneTro = clSelneTro;
    this.clMakeupPenPanel = clMakeupPenPanel;
    this.clToast = clToast;
    this.cvSelneTroApply = cvSelneTroApply;
    this.ivSelneTroApply = ivSelneTroApply;
    this.ivSelneTroVipIcon = ivSelneTroVipIcon;
    this.ivCompare = ivCompare;
    this.ivCurveSwitch = ivCurveSwitch;
    this.ivMakeupErase = ivMakeupErase;
    this.ivMakeupPenBrush = ivMakeupPenBrush;
    this.ivMakeupPenErase = ivMakeupPenErase;
    this.ivMaskEditGesture = ivMaskEditGesture;
    this.ivMaskEditPreview = ivMaskEditPreview;
    this.ivPreviewSwitcher = ivPreviewSwitcher;
    this.ivLanvaVo = ivLanvaVo;
    this.llMaskEditBtn = llMaskEditBtn;
    this.rlBeautyShapeFace = rlBeautyShapeFace;
    this.tvSelneTroApply = tvSelneTroApply;
    this.tvFreeCount = tvFreeCount;
    this.tvPrinoNexPointPreviewBtn = tvPrinoNexPointPreviewBtn;
    this.tvToast = tvToast;
    this.undoRedoView = undoRedoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  public static PageEditCanvasAreaToolBtnsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageEditCanvasAreaToolBtnsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the tool layout's own root for bind to cast, while parent, if
    // given, supplies its layout params. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.page_edit_canvas_area_tool_btns_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageEditCanvasAreaToolBtnsViewBinding bind(@NonNull View rootView) {
    // id is overwritten before each of the twenty-five lookups, so after a break it names the
    // first one that failed.
    int id;
    // The labeled block lets any failed check jump past the constructor call straight to the error
    // path. For example, if every view up to cl_toast is present but cv_ai_remove_apply is absent,
    // six lookups pass, the seventh breaks, and the message names cv_ai_remove_apply.
    missingId: {
      id = R.id.btnAll;
      // Each lookup is cast to the local variable's type, so a view with the right ID but an
      // unrelated class throws ClassCastException here instead of breaking out.
      TextView btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btnLeft;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.cl_ai_remove;
      ConstraintLayout clSelneTro = ViewBindings.findChildViewById(rootView, id);
      if (clSelneTro == null) {
        break missingId;
      }

      id = R.id.cl_makeup_pen_panel;
      ConstraintLayout clMakeupPenPanel = ViewBindings.findChildViewById(rootView, id);
      if (clMakeupPenPanel == null) {
        break missingId;
      }

      id = R.id.cl_toast;
      ConstraintLayout clToast = ViewBindings.findChildViewById(rootView, id);
      if (clToast == null) {
        break missingId;
      }

      id = R.id.cv_ai_remove_apply;
      RelativeLayout cvSelneTroApply = ViewBindings.findChildViewById(rootView, id);
      if (cvSelneTroApply == null) {
        break missingId;
      }

      id = R.id.iv_ai_remove_apply;
      ImageView ivSelneTroApply = ViewBindings.findChildViewById(rootView, id);
      if (ivSelneTroApply == null) {
        break missingId;
      }

      id = R.id.iv_ai_remove_vip_icon;
      ImageView ivSelneTroVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSelneTroVipIcon == null) {
        break missingId;
      }

      id = R.id.iv_compare;
      ImageView ivCompare = ViewBindings.findChildViewById(rootView, id);
      if (ivCompare == null) {
        break missingId;
      }

      id = R.id.iv_curve_switch;
      ImageView ivCurveSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivCurveSwitch == null) {
        break missingId;
      }

      id = R.id.iv_makeup_erase;
      ImageView ivMakeupErase = ViewBindings.findChildViewById(rootView, id);
      if (ivMakeupErase == null) {
        break missingId;
      }

      id = R.id.iv_makeup_pen_brush;
      ImageView ivMakeupPenBrush = ViewBindings.findChildViewById(rootView, id);
      if (ivMakeupPenBrush == null) {
        break missingId;
      }

      id = R.id.iv_makeup_pen_erase;
      ImageView ivMakeupPenErase = ViewBindings.findChildViewById(rootView, id);
      if (ivMakeupPenErase == null) {
        break missingId;
      }

      id = R.id.iv_mask_edit_gesture;
      ImageView ivMaskEditGesture = ViewBindings.findChildViewById(rootView, id);
      if (ivMaskEditGesture == null) {
        break missingId;
      }

      id = R.id.iv_mask_edit_preview;
      ImageView ivMaskEditPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivMaskEditPreview == null) {
        break missingId;
      }

      id = R.id.iv_preview_switcher;
      ImageView ivPreviewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewSwitcher == null) {
        break missingId;
      }

      // Named ivLanvaVo here, but the lookup uses iv_region_fix, and a missing view is reported
      // under that ID.
      id = R.id.iv_region_fix;
      ImageView ivLanvaVo = ViewBindings.findChildViewById(rootView, id);
      if (ivLanvaVo == null) {
        break missingId;
      }

      id = R.id.ll_mask_edit_btn;
      LinearLayout llMaskEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (llMaskEditBtn == null) {
        break missingId;
      }

      id = R.id.rlBeautyShapeFace;
      LinearLayout rlBeautyShapeFace = ViewBindings.findChildViewById(rootView, id);
      if (rlBeautyShapeFace == null) {
        break missingId;
      }

      id = R.id.tv_ai_remove_apply;
      AppUIRegularTextView tvSelneTroApply = ViewBindings.findChildViewById(rootView, id);
      if (tvSelneTroApply == null) {
        break missingId;
      }

      id = R.id.tv_free_count;
      AppUISemiBoldTextView tvFreeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeCount == null) {
        break missingId;
      }

      // On failure the reported name is tv_local_toning_point_preview_btn, not the field name.
      id = R.id.tv_local_toning_point_preview_btn;
      ImageView tvPrinoNexPointPreviewBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinoNexPointPreviewBtn == null) {
        break missingId;
      }

      id = R.id.tv_toast;
      AppUISemiBoldTextView tvToast = ViewBindings.findChildViewById(rootView, id);
      if (tvToast == null) {
        break missingId;
      }

      id = R.id.undo_redo_view;
      UndoRedoView undoRedoView = ViewBindings.findChildViewById(rootView, id);
      if (undoRedoView == null) {
        break missingId;
      }

      // All twenty-five locals are non-null here. The constructor's parameters are positional, so
      // reordering the fields means updating this call too.
      return new PageEditCanvasAreaToolBtnsViewBinding((ConstraintLayout) rootView, btnAll, btnLeft,
          btnRight, clSelneTro, clMakeupPenPanel, clToast, cvSelneTroApply, ivSelneTroApply,
          ivSelneTroVipIcon, ivCompare, ivCurveSwitch, ivMakeupErase, ivMakeupPenBrush,
          ivMakeupPenErase, ivMaskEditGesture, ivMaskEditPreview, ivPreviewSwitcher, ivLanvaVo,
          llMaskEditBtn, rlBeautyShapeFace, tvSelneTroApply, tvFreeCount, tvPrinoNexPointPreviewBtn,
          tvToast, undoRedoView);
    }
    // getResourceName turns the numeric ID into its resource name for the message passed to
    // NullChecks.throwNullPointer.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if that call returns normally.
    return null;
  }
}
