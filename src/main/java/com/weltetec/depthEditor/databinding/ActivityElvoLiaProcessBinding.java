/*
 * Binds the root of R.layout.activity_magic_enhance_process, which must be a ConstraintLayout, and
 * thirteen of its descendants to typed final fields. The usual path is inflate, which creates the
 * view tree and forwards its root to bind; bind may also be used alone on a tree built elsewhere.
 * bind checks the thirteen ids one after another in the order the fields are declared. The first
 * id not found is turned into a resource name for the error message, so an instance exists only
 * once every view was located.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import org.libpag.PAGView;

public final class ActivityElvoLiaProcessBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the very view bind was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBtn;

  @NonNull
  public final ConstraintLayout clProcessingText;

  @NonNull
  public final ConstraintLayout clRetry;

  @NonNull
  public final ConstraintLayout clTopMenu;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivEnhanceCanvasArea;

  @NonNull
  public final PAGView pvPlayer;

  @NonNull
  public final AppUIRegularTextView tvCancel;

  @NonNull
  public final AppUIRegularTextView tvProgress;

  @NonNull
  public final AppUISemiBoldTextView tvStage;

  @NonNull
  public final AppUIRegularTextView tvViewLater;

  @NonNull
  public final AppUIRegularTextView tvWaitingText;

  /**
   * Typed as plain View, so any view class carrying the v_bottom id satisfies the lookup.
   */
  @NonNull
  public final View vBottom;

  /**
   * Called from one place only, the end of bind's labeled block, where all thirteen locals are
   * known to be non-null.
   */
  private ActivityElvoLiaProcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBtn, @NonNull ConstraintLayout clProcessingText,
      @NonNull ConstraintLayout clRetry, @NonNull ConstraintLayout clTopMenu,
      @NonNull ImageView ivCancel, @NonNull ImageView ivEnhanceCanvasArea,
      @NonNull PAGView pvPlayer, @NonNull AppUIRegularTextView tvCancel,
      @NonNull AppUIRegularTextView tvProgress, @NonNull AppUISemiBoldTextView tvStage,
      @NonNull AppUIRegularTextView tvViewLater, @NonNull AppUIRegularTextView tvWaitingText,
      @NonNull View vBottom) {
    this.rootView = rootView;
    this.clBtn = clBtn;
    this.clProcessingText = clProcessingText;
    this.clRetry = clRetry;
    this.clTopMenu = clTopMenu;
    this.ivCancel = ivCancel;
    this.ivEnhanceCanvasArea = ivEnhanceCanvasArea;
    this.pvPlayer = pvPlayer;
    this.tvCancel = tvCancel;
    this.tvProgress = tvProgress;
    this.tvStage = tvStage;
    this.tvViewLater = tvViewLater;
    this.tvWaitingText = tvWaitingText;
    this.vBottom = vBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityElvoLiaProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityElvoLiaProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it contributes only layout parameters. The
    // inflater then returns the new root itself, which bind needs, and attaching is left to the
    // branch below.
    View root = inflater.inflate(R.layout.activity_magic_enhance_process, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent fails at parent.addView with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityElvoLiaProcessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If more than one view is missing, only the earliest in this sequence is reported. For
    // example, with both iv_cancel and tv_stage absent, the block breaks at iv_cancel and the
    // message names it alone.
    missingId: {
      id = R.id.cl_btn;
      ConstraintLayout clBtn = ViewBindings.findChildViewById(rootView, id);
      if (clBtn == null) {
        break missingId;
      }

      id = R.id.cl_processing_text;
      ConstraintLayout clProcessingText = ViewBindings.findChildViewById(rootView, id);
      if (clProcessingText == null) {
        break missingId;
      }

      id = R.id.cl_retry;
      ConstraintLayout clRetry = ViewBindings.findChildViewById(rootView, id);
      if (clRetry == null) {
        break missingId;
      }

      id = R.id.cl_top_menu;
      ConstraintLayout clTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (clTopMenu == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_enhance_canvas_area;
      ImageView ivEnhanceCanvasArea = ViewBindings.findChildViewById(rootView, id);
      if (ivEnhanceCanvasArea == null) {
        break missingId;
      }

      id = R.id.pv_player;
      // pv_player is a PAGView from org.libpag in this layout. Since the lookup is generic, a view
      // of another class under this id throws ClassCastException here rather than reaching the
      // missing-id path.
      PAGView pvPlayer = ViewBindings.findChildViewById(rootView, id);
      if (pvPlayer == null) {
        break missingId;
      }

      // tv_cancel is resolved through com.prilaren.hpe.R, not the app's R, so the layout must use
      // that class's id for this view.
      id = com.prilaren.hpe.R.id.tv_cancel;
      AppUIRegularTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppUIRegularTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_stage;
      AppUISemiBoldTextView tvStage = ViewBindings.findChildViewById(rootView, id);
      if (tvStage == null) {
        break missingId;
      }

      id = R.id.tv_view_later;
      AppUIRegularTextView tvViewLater = ViewBindings.findChildViewById(rootView, id);
      if (tvViewLater == null) {
        break missingId;
      }

      id = R.id.tv_waiting_text;
      AppUIRegularTextView tvWaitingText = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingText == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException for any other root type,
      // even after all thirteen lookups succeeded.
      return new ActivityElvoLiaProcessBinding((ConstraintLayout) rootView, clBtn,
          clProcessingText, clRetry, clTopMenu, ivCancel, ivEnhanceCanvasArea, pvPlayer, tvCancel,
          tvProgress, tvStage, tvViewLater, tvWaitingText, vBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is handed to NullChecks.throwNullPointer; the null return below is reached only
    // if that call returns normally.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
