/*
 * Binds page_result_watermark_setting_view, whose root is a ConstraintLayout, to twelve required
 * children: five ImageViews, gray and yellow dialog button views, a CommonLoadingView and four
 * nested ConstraintLayouts. inflate creates the tree unattached, adds it to a parent if asked, and
 * passes it to bind. bind resolves each ID in turn and constructs the binding only when every
 * lookup succeeds. Callers read the public final fields to wire behavior, and the binding itself
 * adds no listeners or state.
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
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;
import com.weltetec.depthEditor.app.commonViews.CommonLoadingView;

import app.util.NullChecks;

public final class PageResultWatermarkSettingViewBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot as the ViewBinding contract requires; the twelve
   * children are separate fields because findChildViewById searches below the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBgColorBlack;

  @NonNull
  public final ImageView btnBgColorWhite;

  @NonNull
  public final ImageView btnCalendar;

  @NonNull
  public final CommonDialogBtnGrayTextView btnCancel;

  @NonNull
  public final CommonDialogBtnYellowTextView btnSave;

  @NonNull
  public final ImageView ivNoWatermarkCheckBox;

  @NonNull
  public final ImageView ivSaveWithWatermarkCheckBox;

  @NonNull
  public final CommonLoadingView loadingView;

  @NonNull
  public final ConstraintLayout optionNoWatermark;

  @NonNull
  public final ConstraintLayout optionSaveWithWatermark;

  @NonNull
  public final ConstraintLayout previewContainer;

  @NonNull
  public final ConstraintLayout settingBtnGroup;

  /**
   * Several parameters share a type (five ImageViews and five ConstraintLayouts including the
   * root), so a swapped argument in bind would still compile and bind the wrong view to a field.
   */
  private PageResultWatermarkSettingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBgColorBlack, @NonNull ImageView btnBgColorWhite,
      @NonNull ImageView btnCalendar, @NonNull CommonDialogBtnGrayTextView btnCancel,
      @NonNull CommonDialogBtnYellowTextView btnSave, @NonNull ImageView ivNoWatermarkCheckBox,
      @NonNull ImageView ivSaveWithWatermarkCheckBox, @NonNull CommonLoadingView loadingView,
      @NonNull ConstraintLayout optionNoWatermark,
      @NonNull ConstraintLayout optionSaveWithWatermark, @NonNull ConstraintLayout previewContainer,
      @NonNull ConstraintLayout settingBtnGroup) {
    this.rootView = rootView;
    this.btnBgColorBlack = btnBgColorBlack;
    this.btnBgColorWhite = btnBgColorWhite;
    this.btnCalendar = btnCalendar;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.ivNoWatermarkCheckBox = ivNoWatermarkCheckBox;
    this.ivSaveWithWatermarkCheckBox = ivSaveWithWatermarkCheckBox;
    this.loadingView = loadingView;
    this.optionNoWatermark = optionNoWatermark;
    this.optionSaveWithWatermark = optionSaveWithWatermark;
    this.previewContainer = previewContainer;
    this.settingBtnGroup = settingBtnGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Nullable
  public static PageResultWatermarkSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static PageResultWatermarkSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the layout root itself for bind to cast; parent only
    // supplies layout params, and attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.page_result_watermark_setting_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static PageResultWatermarkSettingViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves it on the missing ID; if only setting_btn_group
    // is absent, all eleven earlier lookups succeed before the break and the error names
    // setting_btn_group.
    missingId: {
      id = R.id.btn_bg_color_black;
      ImageView btnBgColorBlack = ViewBindings.findChildViewById(rootView, id);
      if (btnBgColorBlack == null) {
        break missingId;
      }

      id = R.id.btn_bg_color_white;
      ImageView btnBgColorWhite = ViewBindings.findChildViewById(rootView, id);
      if (btnBgColorWhite == null) {
        break missingId;
      }

      id = R.id.btn_calendar;
      ImageView btnCalendar = ViewBindings.findChildViewById(rootView, id);
      if (btnCalendar == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      // btn_cancel must be a CommonDialogBtnGrayTextView and btn_save a
      // CommonDialogBtnYellowTextView; a view of another class under either ID fails the implicit
      // cast at assignment instead of taking the missing-ID path.
      CommonDialogBtnGrayTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      CommonDialogBtnYellowTextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_no_watermark_check_box;
      ImageView ivNoWatermarkCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ivNoWatermarkCheckBox == null) {
        break missingId;
      }

      id = R.id.iv_save_with_watermark_check_box;
      ImageView ivSaveWithWatermarkCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveWithWatermarkCheckBox == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // The loading view is a required child like the buttons, so a layout variant without
      // loading_view cannot be bound by this class.
      CommonLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.option_no_watermark;
      ConstraintLayout optionNoWatermark = ViewBindings.findChildViewById(rootView, id);
      if (optionNoWatermark == null) {
        break missingId;
      }

      id = R.id.option_save_with_watermark;
      ConstraintLayout optionSaveWithWatermark = ViewBindings.findChildViewById(rootView, id);
      if (optionSaveWithWatermark == null) {
        break missingId;
      }

      id = R.id.preview_container;
      ConstraintLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.setting_btn_group;
      ConstraintLayout settingBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (settingBtnGroup == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the cast of rootView needs a
      // ConstraintLayout root and throws ClassCastException for any other type, after all twelve
      // children were found.
      return new PageResultWatermarkSettingViewBinding((ConstraintLayout) rootView, btnBgColorBlack,
          btnBgColorWhite, btnCalendar, btnCancel, btnSave, ivNoWatermarkCheckBox,
          ivSaveWithWatermarkCheckBox, loadingView, optionNoWatermark, optionSaveWithWatermark,
          previewContainer, settingBtnGroup);
    }
    // getResourceName gives the package:type/entry form of the failing ID, so the message names
    // the layout entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns, which is why bind and both inflate overloads are
    // declared Nullable.
    return null;
  }
}
