/*
 * Wraps the views of one settings page whose root is a ConstraintLayout and gives callers typed,
 * non-null references to its back button, tab labels, option rows, titles and group containers.
 * Callers either use inflate, which creates the layout and hands the new root to bind, or call
 * bind on a view they inflated themselves. bind looks up every required child by id inside one
 * labelled block and builds the binding only when all of them are found. Otherwise it reports the
 * first missing id by its resource name. Ids are read from two R classes, so each id must exist in
 * the class it is read from.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.hpe.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds only the root and child references; it registers no listeners and changes no view, so all
 * behaviour belongs to the code that uses these fields.
 */
public final class PageCameraOverlayFeaturePreserveSettingViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and assigned only by the private constructor. Only bind calls
   * that constructor, after checking each lookup for null, so code holding a binding can use these
   * fields without null checks.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppUILightTextView ivGeneral;

  @NonNull
  public final AppUILightTextView ivPortrait;

  @NonNull
  public final RelativeLayout rlPreserveBeautyNor;

  @NonNull
  public final RelativeLayout rlPreserveBeautyNorDslr;

  @NonNull
  public final RelativeLayout rlPreserveBeautyNorPortrait;

  @NonNull
  public final RelativeLayout rlPreserveBeautySel;

  @NonNull
  public final RelativeLayout rlPreserveBeautySelDslr;

  @NonNull
  public final RelativeLayout rlPreserveBeautySelPortrait;

  @NonNull
  public final RelativeLayout rlPreserveCameraModeNor;

  @NonNull
  public final RelativeLayout rlPreserveCameraModeNorDslr;

  @NonNull
  public final RelativeLayout rlPreserveCameraModeNorPortrait;

  @NonNull
  public final RelativeLayout rlPreserveCameraModeSel;

  @NonNull
  public final RelativeLayout rlPreserveCameraModeSelDslr;

  @NonNull
  public final RelativeLayout rlPreserveCameraModeSelPortrait;

  @NonNull
  public final RelativeLayout rlPreserveColorNor;

  @NonNull
  public final RelativeLayout rlPreserveColorSel;

  @NonNull
  public final RelativeLayout rlPreserveParameterNor;

  @NonNull
  public final RelativeLayout rlPreserveParameterSel;

  @NonNull
  public final RelativeLayout rlPreserveParamsNorDslr;

  @NonNull
  public final RelativeLayout rlPreserveParamsSelDslr;

  @NonNull
  public final RelativeLayout rlPreserveStyleNorDslr;

  @NonNull
  public final RelativeLayout rlPreserveStyleNorPortrait;

  @NonNull
  public final RelativeLayout rlPreserveStyleSelDslr;

  @NonNull
  public final RelativeLayout rlPreserveStyleSelPortrait;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final AppUILightTextView tvDslr;

  @NonNull
  public final AppUILightTextView tvPreserveBeautyTitle;

  @NonNull
  public final AppUILightTextView tvPreserveDslrBeautyTitle;

  @NonNull
  public final AppUILightTextView tvPreserveDslrPamTitle;

  @NonNull
  public final RelativeLayout vGroupDslr;

  @NonNull
  public final RelativeLayout vGroupGeneral;

  @NonNull
  public final RelativeLayout vGroupPortrait;

  /**
   * Private so that bind is the only way to build an instance. Argument order in bind must match
   * this parameter list: most parameters share the type RelativeLayout, so a swap would still
   * compile but wire the wrong rows.
   */
  private PageCameraOverlayFeaturePreserveSettingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull AppUILightTextView ivGeneral,
      @NonNull AppUILightTextView ivPortrait, @NonNull RelativeLayout rlPreserveBeautyNor,
      @NonNull RelativeLayout rlPreserveBeautyNorDslr,
      @NonNull RelativeLayout rlPreserveBeautyNorPortrait,
      @NonNull RelativeLayout rlPreserveBeautySel,
      @NonNull RelativeLayout rlPreserveBeautySelDslr,
      @NonNull RelativeLayout rlPreserveBeautySelPortrait,
      @NonNull RelativeLayout rlPreserveCameraModeNor,
      @NonNull RelativeLayout rlPreserveCameraModeNorDslr,
      @NonNull RelativeLayout rlPreserveCameraModeNorPortrait,
      @NonNull RelativeLayout rlPreserveCameraModeSel,
      @NonNull RelativeLayout rlPreserveCameraModeSelDslr,
      @NonNull RelativeLayout rlPreserveCameraModeSelPortrait,
      @NonNull RelativeLayout rlPreserveColorNor, @NonNull RelativeLayout rlPreserveColorSel,
      @NonNull RelativeLayout rlPreserveParameterNor,
      @NonNull RelativeLayout rlPreserveParameterSel,
      @NonNull RelativeLayout rlPreserveParamsNorDslr,
      @NonNull RelativeLayout rlPreserveParamsSelDslr,
      @NonNull RelativeLayout rlPreserveStyleNorDslr,
      @NonNull RelativeLayout rlPreserveStyleNorPortrait,
      @NonNull RelativeLayout rlPreserveStyleSelDslr,
      @NonNull RelativeLayout rlPreserveStyleSelPortrait, @NonNull RelativeLayout rlTopBar,
      @NonNull AppUILightTextView tvDslr, @NonNull AppUILightTextView tvPreserveBeautyTitle,
      @NonNull AppUILightTextView tvPreserveDslrBeautyTitle,
      @NonNull AppUILightTextView tvPreserveDslrPamTitle, @NonNull RelativeLayout vGroupDslr,
      @NonNull RelativeLayout vGroupGeneral, @NonNull RelativeLayout vGroupPortrait) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivGeneral = ivGeneral;
    this.ivPortrait = ivPortrait;
    this.rlPreserveBeautyNor = rlPreserveBeautyNor;
    this.rlPreserveBeautyNorDslr = rlPreserveBeautyNorDslr;
    this.rlPreserveBeautyNorPortrait = rlPreserveBeautyNorPortrait;
    this.rlPreserveBeautySel = rlPreserveBeautySel;
    this.rlPreserveBeautySelDslr = rlPreserveBeautySelDslr;
    this.rlPreserveBeautySelPortrait = rlPreserveBeautySelPortrait;
    this.rlPreserveCameraModeNor = rlPreserveCameraModeNor;
    this.rlPreserveCameraModeNorDslr = rlPreserveCameraModeNorDslr;
    this.rlPreserveCameraModeNorPortrait = rlPreserveCameraModeNorPortrait;
    this.rlPreserveCameraModeSel = rlPreserveCameraModeSel;
    this.rlPreserveCameraModeSelDslr = rlPreserveCameraModeSelDslr;
    this.rlPreserveCameraModeSelPortrait = rlPreserveCameraModeSelPortrait;
    this.rlPreserveColorNor = rlPreserveColorNor;
    this.rlPreserveColorSel = rlPreserveColorSel;
    this.rlPreserveParameterNor = rlPreserveParameterNor;
    this.rlPreserveParameterSel = rlPreserveParameterSel;
    this.rlPreserveParamsNorDslr = rlPreserveParamsNorDslr;
    this.rlPreserveParamsSelDslr = rlPreserveParamsSelDslr;
    this.rlPreserveStyleNorDslr = rlPreserveStyleNorDslr;
    this.rlPreserveStyleNorPortrait = rlPreserveStyleNorPortrait;
    this.rlPreserveStyleSelDslr = rlPreserveStyleSelDslr;
    this.rlPreserveStyleSelPortrait = rlPreserveStyleSelPortrait;
    this.rlTopBar = rlTopBar;
    this.tvDslr = tvDslr;
    this.tvPreserveBeautyTitle = tvPreserveBeautyTitle;
    this.tvPreserveDslrBeautyTitle = tvPreserveDslrBeautyTitle;
    this.tvPreserveDslrPamTitle = tvPreserveDslrPamTitle;
    this.vGroupDslr = vGroupDslr;
    this.vGroupGeneral = vGroupGeneral;
    this.vGroupPortrait = vGroupPortrait;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * For a page that is added to a container later. With no parent, LayoutInflater builds no layout
   * params from the root's layout_ attributes, so the caller must supply them when adding the
   * view.
   */
  @NonNull
  public static PageCameraOverlayFeaturePreserveSettingViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, even when attaching, so LayoutInflater returns the
   * new root rather than the parent. A given parent still supplies the root's layout params.
   */
  @NonNull
  public static PageCameraOverlayFeaturePreserveSettingViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout and most ids come from com.accordion.pro.camera.R. iv_back and rl_top_bar are
    // read through the imported com.prilaren.hpe.R, so those two ids must exist in that class.
    View root = inflater.inflate(com.accordion.pro.camera.R.layout.page_camera_overlay_feature_preserve_setting_view, parent, false);
    // A non-null parent is required whenever attachToParent is true. The view is added before
    // binding, so a layout that lacks a required child is already in the parent when bind fails.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root itself, so its lookups search that page's own children.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout and must hold a view of the cast type for each id. A view
   * of another type raises ClassCastException at its cast, while a missing view goes to the error
   * path. Lookup order decides what is reported: if iv_back and tv_dslr are both absent, iv_back
   * is checked first, so its name appears in the error.
   */
  @NonNull
  public static PageCameraOverlayFeaturePreserveSettingViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The only normal exit from this labelled block is the return at its end. Each break jumps to
    // the error path below, with id still holding the value assigned just before the failed
    // lookup.
    missingId: {
      // Assigned before the lookup so that a break reports this id. The lookup passes R.id.iv_back
      // directly, which is the same value.
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      // From here most ids are fully qualified with the camera package, because the simple name R
      // in this file refers to com.prilaren.hpe.R.
      id = com.accordion.pro.camera.R.id.iv_general;
      AppUILightTextView ivGeneral = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivGeneral == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.iv_portrait;
      AppUILightTextView ivPortrait = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      // Each feature's rows come as separate _nor and _sel ids, some also with _dslr or _portrait
      // suffixes. Every one is a required view, so removing any single row from the layout makes
      // bind fail.
      id = com.accordion.pro.camera.R.id.rl_preserve_beauty_nor;
      RelativeLayout rlPreserveBeautyNor = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveBeautyNor == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_preserve_beauty_nor_dslr;
      RelativeLayout rlPreserveBeautyNorDslr = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveBeautyNorDslr == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_preserve_beauty_nor_portrait;
      RelativeLayout rlPreserveBeautyNorPortrait = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveBeautyNorPortrait == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_preserve_beauty_sel;
      RelativeLayout rlPreserveBeautySel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveBeautySel == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_preserve_beauty_sel_dslr;
      RelativeLayout rlPreserveBeautySelDslr = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveBeautySelDslr == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_preserve_beauty_sel_portrait;
      RelativeLayout rlPreserveBeautySelPortrait = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveBeautySelPortrait == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_preserve_camera_mode_nor;
      RelativeLayout rlPreserveCameraModeNor = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveCameraModeNor == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_preserve_camera_mode_nor_dslr;
      RelativeLayout rlPreserveCameraModeNorDslr = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveCameraModeNorDslr == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_preserve_camera_mode_nor_portrait;
      RelativeLayout rlPreserveCameraModeNorPortrait = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveCameraModeNorPortrait == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_preserve_camera_mode_sel;
      RelativeLayout rlPreserveCameraModeSel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveCameraModeSel == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_preserve_camera_mode_sel_dslr;
      RelativeLayout rlPreserveCameraModeSelDslr = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveCameraModeSelDslr == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_preserve_camera_mode_sel_portrait;
      RelativeLayout rlPreserveCameraModeSelPortrait = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveCameraModeSelPortrait == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_preserve_color_nor;
      RelativeLayout rlPreserveColorNor = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveColorNor == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_preserve_color_sel;
      RelativeLayout rlPreserveColorSel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveColorSel == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_preserve_parameter_nor;
      RelativeLayout rlPreserveParameterNor = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveParameterNor == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_preserve_parameter_sel;
      RelativeLayout rlPreserveParameterSel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveParameterSel == null) {
        break missingId;
      }

      // This resource name has a doubled underscore, unlike the matching sel id a few lookups
      // below. Any rename of that id in the layout must keep this reference in step, or bind
      // reports it as missing.
      id = com.accordion.pro.camera.R.id.rl_preserve__params_nor_dslr;
      RelativeLayout rlPreserveParamsNorDslr = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveParamsNorDslr == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_preserve_params_sel_dslr;
      RelativeLayout rlPreserveParamsSelDslr = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveParamsSelDslr == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_preserve_style_nor_dslr;
      RelativeLayout rlPreserveStyleNorDslr = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveStyleNorDslr == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_preserve_style_nor_portrait;
      RelativeLayout rlPreserveStyleNorPortrait = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveStyleNorPortrait == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_preserve_style_sel_dslr;
      RelativeLayout rlPreserveStyleSelDslr = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveStyleSelDslr == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_preserve_style_sel_portrait;
      RelativeLayout rlPreserveStyleSelPortrait = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreserveStyleSelPortrait == null) {
        break missingId;
      }

      // Read from com.prilaren.hpe.R, not from the camera package like its neighbours.
      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      // The four title and tab text views are cast to AppUILightTextView, so the layout must
      // declare that class or a subclass for these ids.
      id = com.accordion.pro.camera.R.id.tv_dslr;
      AppUILightTextView tvDslr = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDslr == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_preserve_beauty_title;
      AppUILightTextView tvPreserveBeautyTitle = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPreserveBeautyTitle == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_preserve_dslr_beauty_title;
      AppUILightTextView tvPreserveDslrBeautyTitle = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPreserveDslrBeautyTitle == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_preserve_dslr_pam_title;
      AppUILightTextView tvPreserveDslrPamTitle = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPreserveDslrPamTitle == null) {
        break missingId;
      }

      // The three group containers are looked up last. When only these are absent, every earlier
      // lookup has already succeeded before the error is raised.
      id = com.accordion.pro.camera.R.id.v_group_dslr;
      RelativeLayout vGroupDslr = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vGroupDslr == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.v_group_general;
      RelativeLayout vGroupGeneral = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vGroupGeneral == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.v_group_portrait;
      RelativeLayout vGroupPortrait = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vGroupPortrait == null) {
        break missingId;
      }

      // The root is cast only after every child has been found. A root that is not a
      // ConstraintLayout but contains all the children therefore fails here with
      // ClassCastException rather than the missing-view message.
      return new PageCameraOverlayFeaturePreserveSettingViewBinding((ConstraintLayout) rootView,
          ivBack, ivGeneral, ivPortrait, rlPreserveBeautyNor, rlPreserveBeautyNorDslr,
          rlPreserveBeautyNorPortrait, rlPreserveBeautySel, rlPreserveBeautySelDslr,
          rlPreserveBeautySelPortrait, rlPreserveCameraModeNor, rlPreserveCameraModeNorDslr,
          rlPreserveCameraModeNorPortrait, rlPreserveCameraModeSel, rlPreserveCameraModeSelDslr,
          rlPreserveCameraModeSelPortrait, rlPreserveColorNor, rlPreserveColorSel,
          rlPreserveParameterNor, rlPreserveParameterSel, rlPreserveParamsNorDslr,
          rlPreserveParamsSelDslr, rlPreserveStyleNorDslr, rlPreserveStyleNorPortrait,
          rlPreserveStyleSelDslr, rlPreserveStyleSelPortrait, rlTopBar, tvDslr,
          tvPreserveBeautyTitle, tvPreserveDslrBeautyTitle, tvPreserveDslrPamTitle, vGroupDslr,
          vGroupGeneral, vGroupPortrait);
    }
    // getResourceName turns the int id into its full package:type/entry name, such as one ending
    // in id/iv_back. It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with that resource name, so the failing id can be matched
    // against the layout file.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns normally.
    return null;
  }
}
