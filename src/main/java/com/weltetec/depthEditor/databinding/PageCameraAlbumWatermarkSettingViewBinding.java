/*
 * Binds the watermark-setting layout to typed view references. inflate turns the layout resource
 * into a view tree and passes its root to bind. bind looks up fifteen child views by id and builds
 * the object through the private constructor only when every lookup succeeds. Callers then reach
 * each view through a final public field, and the ConstraintLayout root through getRoot, without
 * calling findViewById themselves. Lookups run in a fixed order and stop at the first absent id,
 * whose resource name goes into the message passed to NullChecks.throwNullPointer.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;
import com.weltetec.depthEditor.app.commonViews.CommonLoadingView;
import com.weltetec.depthEditor.app.page.cameraAlbum.view.watermark.WatermarkPreviewView;
import com.weltetec.depthEditor.utils.view.SwitchView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each instance is tied to one inflated view tree, and its fields never change after construction,
 * so a new tree needs a new binding from inflate or bind.
 */
public final class PageCameraAlbumWatermarkSettingViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonDialogBtnGrayTextView btnCancel;

  @NonNull
  public final CommonDialogBtnYellowTextView btnSave;

  @NonNull
  public final ConstraintLayout clWatermark;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ImageView ivW1;

  @NonNull
  public final ImageView ivW2;

  @NonNull
  public final ImageView ivW3;

  @NonNull
  public final CommonLoadingView loadingView;

  @NonNull
  public final LinearLayout optionSaveWithWatermark;

  @NonNull
  public final ConstraintLayout previewContainer;

  @NonNull
  public final WatermarkPreviewView previewView;

  @NonNull
  public final SwitchView switchView;

  @NonNull
  public final AppUIRegularTextView tvW1;

  @NonNull
  public final AppUIRegularTextView tvW2;

  @NonNull
  public final AppUIRegularTextView tvW3;

  /**
   * Private so that an instance can only come from bind, after every child lookup has returned a
   * non-null view.
   */
  private PageCameraAlbumWatermarkSettingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnGrayTextView btnCancel,
      @NonNull CommonDialogBtnYellowTextView btnSave, @NonNull ConstraintLayout clWatermark,
      @NonNull ImageView ivSelected, @NonNull ImageView ivW1, @NonNull ImageView ivW2,
      @NonNull ImageView ivW3, @NonNull CommonLoadingView loadingView,
      @NonNull LinearLayout optionSaveWithWatermark, @NonNull ConstraintLayout previewContainer,
      @NonNull WatermarkPreviewView previewView, @NonNull SwitchView switchView,
      @NonNull AppUIRegularTextView tvW1, @NonNull AppUIRegularTextView tvW2,
      @NonNull AppUIRegularTextView tvW3) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.clWatermark = clWatermark;
    this.ivSelected = ivSelected;
    this.ivW1 = ivW1;
    this.ivW2 = ivW2;
    this.ivW3 = ivW3;
    this.loadingView = loadingView;
    this.optionSaveWithWatermark = optionSaveWithWatermark;
    this.previewContainer = previewContainer;
    this.previewView = previewView;
    this.switchView = switchView;
    this.tvW1 = tvW1;
    this.tvW2 = tvW2;
    this.tvW3 = tvW3;
  }

  /**
   * Returns the same root object on every call; it is the view a caller attaches to a window or
   * container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until the caller
   * adds it somewhere.
   */
  @NonNull
  public static PageCameraAlbumWatermarkSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView is called on it directly.
   */
  @NonNull
  public static PageCameraAlbumWatermarkSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout params for the root. It also makes
    // LayoutInflater return the inflated root rather than the parent, which is the view bind
    // needs.
    View root = inflater.inflate(R.layout.page_camera_album_watermark_setting_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is the same path used for a view tree inflated elsewhere, so both entry points run the
    // same id checks.
    return bind(root);
  }

  /**
   * Marked Nullable because the failure path ends with return null after the NullChecks call.
   */
  @Nullable
  public static PageCameraAlbumWatermarkSettingViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the id of the lookup that failed after
    // break leaves the block.
    int id;
    // Each break jumps past the constructor call to the error code below, skipping any lookups
    // still to come. For example, if btn_cancel and btn_save are found but cl_watermark is not, id
    // equals R.id.cl_watermark at the break.
    missingId: {
      // id is assigned before each lookup rather than after, which is what lets the error path
      // name the view that was actually missing.
      id = R.id.btn_cancel;
      CommonDialogBtnGrayTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      CommonDialogBtnYellowTextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cl_watermark;
      ConstraintLayout clWatermark = ViewBindings.findChildViewById(rootView, id);
      if (clWatermark == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.iv_w1;
      ImageView ivW1 = ViewBindings.findChildViewById(rootView, id);
      if (ivW1 == null) {
        break missingId;
      }

      id = R.id.iv_w2;
      ImageView ivW2 = ViewBindings.findChildViewById(rootView, id);
      if (ivW2 == null) {
        break missingId;
      }

      id = R.id.iv_w3;
      ImageView ivW3 = ViewBindings.findChildViewById(rootView, id);
      if (ivW3 == null) {
        break missingId;
      }

      id = R.id.loading_view;
      CommonLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.option_save_with_watermark;
      LinearLayout optionSaveWithWatermark = ViewBindings.findChildViewById(rootView, id);
      if (optionSaveWithWatermark == null) {
        break missingId;
      }

      id = R.id.preview_container;
      ConstraintLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.preview_view;
      WatermarkPreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.switch_view;
      SwitchView switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.tv_w1;
      AppUIRegularTextView tvW1 = ViewBindings.findChildViewById(rootView, id);
      if (tvW1 == null) {
        break missingId;
      }

      id = R.id.tv_w2;
      AppUIRegularTextView tvW2 = ViewBindings.findChildViewById(rootView, id);
      if (tvW2 == null) {
        break missingId;
      }

      id = R.id.tv_w3;
      AppUIRegularTextView tvW3 = ViewBindings.findChildViewById(rootView, id);
      if (tvW3 == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout fails with ClassCastException if bind is handed a
      // root of another type.
      return new PageCameraAlbumWatermarkSettingViewBinding((ConstraintLayout) rootView, btnCancel,
          btnSave, clWatermark, ivSelected, ivW1, ivW2, ivW3, loadingView, optionSaveWithWatermark,
          previewContainer, previewView, switchView, tvW1, tvW2, tvW3);
    }
    // A local String may share the label's name because Java keeps labels in a separate namespace
    // from variables.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if NullChecks.throwNullPointer returns normally; callers must then handle a
    // null binding.
    return null;
  }
}
