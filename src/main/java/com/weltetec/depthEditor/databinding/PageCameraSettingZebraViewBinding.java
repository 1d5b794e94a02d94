/*
 * Gives typed, non-null references to the views of the page_camera_setting_zebra_view layout,
 * whose root must be a ConstraintLayout. The inflate overloads inflate that layout and hand the
 * root to bind. bind can also be called directly on a tree inflated elsewhere. It looks up each
 * required child by resource ID in a fixed order and builds the binding only when all are found;
 * otherwise it reports the first missing ID by resource name through NullChecks.throwNullPointer.
 * Five views are kept as plain View, so their layout elements may be of any view class; every
 * other view is cast to its field's class.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of one inflated tree in final fields; a different tree needs its own call to
 * bind.
 */
public final class PageCameraSettingZebraViewBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to ConstraintLayout, and exposed through getRoot.
   */
  private final ConstraintLayout rootView;

  public final RelativeLayout bitrateAdmobBannerAd;

  /**
   * clZebra1 and clZebra2 are two ConstraintLayout groups, each matched by name number with a
   * title text, a description text and a ...Select view.
   */
  public final ConstraintLayout clZebra1;

  public final ConstraintLayout clZebra2;

  public final ImageView ivBack;

  /**
   * The correct, over and under groups each have an up and a down ImageView, a value text and a
   * reset text. The correct and over groups also have a title text; no title is bound for the
   * under group.
   */
  public final ImageView ivCorrectDown;

  public final ImageView ivCorrectUp;

  /**
   * Typed as View despite the iv prefix: bind does no cast for it, so the layout element may be
   * any View, and callers must cast it themselves to use class-specific methods.
   */
  public final View ivLogoCorrect;

  public final View ivLogoOver;

  public final View ivLogoUnder;

  public final ImageView ivOverDown;

  public final ImageView ivOverUp;

  public final ImageView ivUnderDown;

  public final ImageView ivUnderUp;

  /**
   * Also a plain View with no cast in bind, like ivZebra2Select.
   */
  public final View ivZebra1Select;

  public final View ivZebra2Select;

  public final RelativeLayout rlAdBanner;

  public final RelativeLayout rlTopBar;

  /**
   * Only the two exposure titles are AppUILightTextView; every other text field is
   * AppUIRegularTextView, and each cast in bind must match the class used in the layout.
   */
  public final AppUILightTextView tvCorrectExposureTitle;

  public final AppUIRegularTextView tvCorrectReset;

  public final AppUIRegularTextView tvCorrectValue;

  public final AppUILightTextView tvOverExposureTitle;

  public final AppUIRegularTextView tvOverReset;

  public final AppUIRegularTextView tvOverValue;

  public final AppUIRegularTextView tvUnderReset;

  public final AppUIRegularTextView tvUnderValue;

  public final AppUIRegularTextView tvZebra1Desc;

  public final AppUIRegularTextView tvZebra1Title;

  public final AppUIRegularTextView tvZebra2Desc;

  public final AppUIRegularTextView tvZebra2Title;

  /**
   * Private; bind is the only caller and passes views it has already checked for null, so the
   * constructor just stores them.
   */
  private PageCameraSettingZebraViewBinding(ConstraintLayout rootView,
      RelativeLayout bitrateAdmobBannerAd, ConstraintLayout clZebra1,
      ConstraintLayout clZebra2, ImageView ivBack,
      ImageView ivCorrectDown, ImageView ivCorrectUp,
      View ivLogoCorrect, View ivLogoOver, View ivLogoUnder,
      ImageView ivOverDown, ImageView ivOverUp, ImageView ivUnderDown,
      ImageView ivUnderUp, View ivZebra1Select, View ivZebra2Select,
      RelativeLayout rlAdBanner, RelativeLayout rlTopBar,
      AppUILightTextView tvCorrectExposureTitle,
      AppUIRegularTextView tvCorrectReset, AppUIRegularTextView tvCorrectValue,
      AppUILightTextView tvOverExposureTitle, AppUIRegularTextView tvOverReset,
      AppUIRegularTextView tvOverValue, AppUIRegularTextView tvUnderReset,
      AppUIRegularTextView tvUnderValue, AppUIRegularTextView tvZebra1Desc,
      AppUIRegularTextView tvZebra1Title, AppUIRegularTextView tvZebra2Desc,
      AppUIRegularTextView tvZebra2Title) {
    this.rootView = rootView;
    this.bitrateAdmobBannerAd = bitrateAdmobBannerAd;
    this.clZebra1 = clZebra1;
    this.clZebra2 = clZebra2;
    this.ivBack = ivBack;
    this.ivCorrectDown = ivCorrectDown;
    this.ivCorrectUp = ivCorrectUp;
    this.ivLogoCorrect = ivLogoCorrect;
    this.ivLogoOver = ivLogoOver;
    this.ivLogoUnder = ivLogoUnder;
    this.ivOverDown = ivOverDown;
    this.ivOverUp = ivOverUp;
    this.ivUnderDown = ivUnderDown;
    this.ivUnderUp = ivUnderUp;
    this.ivZebra1Select = ivZebra1Select;
    this.ivZebra2Select = ivZebra2Select;
    this.rlAdBanner = rlAdBanner;
    this.rlTopBar = rlTopBar;
    this.tvCorrectExposureTitle = tvCorrectExposureTitle;
    this.tvCorrectReset = tvCorrectReset;
    this.tvCorrectValue = tvCorrectValue;
    this.tvOverExposureTitle = tvOverExposureTitle;
    this.tvOverReset = tvOverReset;
    this.tvOverValue = tvOverValue;
    this.tvUnderReset = tvUnderReset;
    this.tvUnderValue = tvUnderValue;
    this.tvZebra1Desc = tvZebra1Desc;
    this.tvZebra1Title = tvZebra1Title;
    this.tvZebra2Desc = tvZebra2Desc;
    this.tvZebra2Title = tvZebra2Title;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers get a ConstraintLayout without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attach. The root's XML layout params
   * are then not applied, and the caller must place getRoot() in a hierarchy.
   */
  public static PageCameraSettingZebraViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  public static PageCameraSettingZebraViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned view is the layout root rather
    // than parent, which is what bind needs; parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.page_camera_setting_zebra_view, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation still leaves root, not parent, as the value passed on to
      // bind.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout whose descendants carry every ID below. A found view of
   * the wrong class throws ClassCastException at its cast instead of reaching the null checks.
   */
  public static PageCameraSettingZebraViewBinding bind(View rootView) {
    // Set before each lookup and kept outside the block, so the error path below knows which
    // lookup failed.
    int id;
    // Any break skips the rest of the block, including the constructor call. Order decides the
    // report: if both iv_over_up and tv_zebra_2_title are absent, only iv_over_up is named, since
    // it is checked first.
    missingId: {
      id = R.id.bitrate_admob_banner_ad;
      RelativeLayout bitrateAdmobBannerAd = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bitrateAdmobBannerAd == null) {
        break missingId;
      }

      id = R.id.cl_zebra_1;
      ConstraintLayout clZebra1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clZebra1 == null) {
        break missingId;
      }

      id = R.id.cl_zebra_2;
      ConstraintLayout clZebra2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clZebra2 == null) {
        break missingId;
      }

      // This ID comes from com.prilaren.hpe.R, not the app's R.
      id = com.prilaren.hpe.R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_correct_down;
      ImageView ivCorrectDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCorrectDown == null) {
        break missingId;
      }

      id = R.id.iv_correct_up;
      ImageView ivCorrectUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCorrectUp == null) {
        break missingId;
      }

      id = R.id.iv_logo_correct;
      // No cast here, so any view class with this ID is accepted and a null result goes straight
      // to the check.
      View ivLogoCorrect = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoCorrect == null) {
        break missingId;
      }

      id = R.id.iv_logo_over;
      View ivLogoOver = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoOver == null) {
        break missingId;
      }

      id = R.id.iv_logo_under;
      View ivLogoUnder = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoUnder == null) {
        break missingId;
      }

      id = R.id.iv_over_down;
      ImageView ivOverDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOverDown == null) {
        break missingId;
      }

      id = R.id.iv_over_up;
      ImageView ivOverUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOverUp == null) {
        break missingId;
      }

      id = R.id.iv_under_down;
      ImageView ivUnderDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUnderDown == null) {
        break missingId;
      }

      id = R.id.iv_under_up;
      ImageView ivUnderUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUnderUp == null) {
        break missingId;
      }

      id = R.id.iv_zebra_1_select;
      View ivZebra1Select = ViewBindings.findChildViewById(rootView, id);
      if (ivZebra1Select == null) {
        break missingId;
      }

      id = R.id.iv_zebra_2_select;
      View ivZebra2Select = ViewBindings.findChildViewById(rootView, id);
      if (ivZebra2Select == null) {
        break missingId;
      }

      id = R.id.rl_ad_banner;
      RelativeLayout rlAdBanner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAdBanner == null) {
        break missingId;
      }

      // This ID also comes from com.prilaren.hpe.R.
      id = com.prilaren.hpe.R.id.rl_top_bar;
      RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.tv_correct_exposure_title;
      AppUILightTextView tvCorrectExposureTitle = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectExposureTitle == null) {
        break missingId;
      }

      id = R.id.tv_correct_reset;
      AppUIRegularTextView tvCorrectReset = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectReset == null) {
        break missingId;
      }

      id = R.id.tv_correct_value;
      AppUIRegularTextView tvCorrectValue = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectValue == null) {
        break missingId;
      }

      id = R.id.tv_over_exposure_title;
      AppUILightTextView tvOverExposureTitle = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOverExposureTitle == null) {
        break missingId;
      }

      id = R.id.tv_over_reset;
      AppUIRegularTextView tvOverReset = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOverReset == null) {
        break missingId;
      }

      id = R.id.tv_over_value;
      AppUIRegularTextView tvOverValue = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOverValue == null) {
        break missingId;
      }

      id = R.id.tv_under_reset;
      AppUIRegularTextView tvUnderReset = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnderReset == null) {
        break missingId;
      }

      id = R.id.tv_under_value;
      AppUIRegularTextView tvUnderValue = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnderValue == null) {
        break missingId;
      }

      id = R.id.tv_zebra_1_desc;
      AppUIRegularTextView tvZebra1Desc = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvZebra1Desc == null) {
        break missingId;
      }

      id = R.id.tv_zebra_1_title;
      AppUIRegularTextView tvZebra1Title = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvZebra1Title == null) {
        break missingId;
      }

      id = R.id.tv_zebra_2_desc;
      AppUIRegularTextView tvZebra2Desc = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvZebra2Desc == null) {
        break missingId;
      }

      id = R.id.tv_zebra_2_title;
      AppUIRegularTextView tvZebra2Title = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvZebra2Title == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded, so the binding never holds a null field; casting
      // rootView to ConstraintLayout is the last step and throws if the layout root is another
      // class.
      return new PageCameraSettingZebraViewBinding((ConstraintLayout) rootView,
          bitrateAdmobBannerAd, clZebra1, clZebra2, ivBack, ivCorrectDown, ivCorrectUp,
          ivLogoCorrect, ivLogoOver, ivLogoUnder, ivOverDown, ivOverUp, ivUnderDown, ivUnderUp,
          ivZebra1Select, ivZebra2Select, rlAdBanner, rlTopBar, tvCorrectExposureTitle,
          tvCorrectReset, tvCorrectValue, tvOverExposureTitle, tvOverReset, tvOverValue,
          tvUnderReset, tvUnderValue, tvZebra1Desc, tvZebra1Title, tvZebra2Desc, tvZebra2Title);
    }
    // Gets the readable package:type/entry name of the failing ID from rootView's resources,
    // whichever R class the ID was taken from.
    String missingId = rootView.getResources().getResourceName(id);
    // Joins a fixed prefix with that name, so the exception text names the layout ID that must be
    // added.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Callers must handle null here if NullChecks.throwNullPointer returns normally.
    return null;
  }
}
