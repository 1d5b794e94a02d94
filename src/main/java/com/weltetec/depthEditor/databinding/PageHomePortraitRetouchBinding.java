/*
 * Binds the views of the page_home_portrait_retouch layout to typed, final fields so callers can
 * reach each child directly from one object. Both inflate overloads create the view tree through
 * LayoutInflater and hand its root to bind. bind resolves every child by id, checks each one for
 * null, and only when all are present calls the private constructor with the full set. Because the
 * fields are set once in that constructor, a binding reflects the tree exactly as it stood when
 * bind ran. If any child is absent, bind stops at that view and reports its resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.home.portraitRetouchTips.PortraitLinearLayout;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageHomePortraitRetouchBinding implements ViewBinding {
  /**
   * The top element of the inflated layout; it stays private and is reached only through getRoot,
   * as the ViewBinding contract expects.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomContainer;

  @NonNull
  public final ConstraintLayout clPicDetailContainer;

  @NonNull
  public final ImageView ivBlurAfter;

  @NonNull
  public final ImageView ivBlurBefore;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivCompare;

  @NonNull
  public final ImageView ivEffectPic;

  @NonNull
  public final ImageView ivEnhanceAfter;

  @NonNull
  public final ImageView ivEnhanceBefore;

  @NonNull
  public final ImageView ivFilterAfter;

  @NonNull
  public final ImageView ivFilterBefore;

  @NonNull
  public final ImageView ivHdAfter;

  @NonNull
  public final ImageView ivHdBefore;

  @NonNull
  public final ImageView ivPicDetail;

  @NonNull
  public final ImageView ivPicDetailNumber;

  @NonNull
  public final ImageView ivPortraitAfter;

  @NonNull
  public final ImageView ivPortraitBefore;

  @NonNull
  public final ImageView ivTag1;

  @NonNull
  public final ImageView ivTag2;

  @NonNull
  public final ImageView ivTag3;

  @NonNull
  public final ImageView ivTag4;

  @NonNull
  public final ImageView ivTag5;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ImageView ivTopCancel;

  @NonNull
  public final ImageView ivTopIcon;

  /**
   * Declared as the custom PortraitLinearLayout rather than a platform type, so callers can use
   * that class's own methods without casting.
   */
  @NonNull
  public final PortraitLinearLayout llOpTutorial;

  @NonNull
  public final AppUILightTextView tvBlur2;

  @NonNull
  public final TextView tvBlurTry;

  @NonNull
  public final TextView tvEnhanceTry;

  @NonNull
  public final TextView tvFilterTry;

  @NonNull
  public final TextView tvHdTry;

  @NonNull
  public final AppUILightTextView tvPicDetailName;

  @NonNull
  public final AppUILightTextView tvPortrait2;

  @NonNull
  public final TextView tvPortraitTry;

  @NonNull
  public final AppUIRegularTextView tvSelectPic;

  @NonNull
  public final AppUILightTextView tvStep1;

  @NonNull
  public final AppUILightTextView tvStep2;

  @NonNull
  public final AppUILightTextView tvStep3;

  @NonNull
  public final AppUILightTextView tvStep4;

  @NonNull
  public final AppUILightTextView tvStep5;

  @NonNull
  public final AppUILightTextView tvSubTitle;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vCube1;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has returned a non-null view.
   */
  private PageHomePortraitRetouchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomContainer, @NonNull ConstraintLayout clPicDetailContainer,
      @NonNull ImageView ivBlurAfter, @NonNull ImageView ivBlurBefore,
      @NonNull ImageView ivCancel, @NonNull ImageView ivCompare, @NonNull ImageView ivEffectPic,
      @NonNull ImageView ivEnhanceAfter, @NonNull ImageView ivEnhanceBefore,
      @NonNull ImageView ivFilterAfter, @NonNull ImageView ivFilterBefore,
      @NonNull ImageView ivHdAfter, @NonNull ImageView ivHdBefore, @NonNull ImageView ivPicDetail,
      @NonNull ImageView ivPicDetailNumber, @NonNull ImageView ivPortraitAfter,
      @NonNull ImageView ivPortraitBefore, @NonNull ImageView ivTag1, @NonNull ImageView ivTag2,
      @NonNull ImageView ivTag3, @NonNull ImageView ivTag4, @NonNull ImageView ivTag5,
      @NonNull ImageView ivTopBg, @NonNull ImageView ivTopCancel, @NonNull ImageView ivTopIcon,
      @NonNull PortraitLinearLayout llOpTutorial, @NonNull AppUILightTextView tvBlur2,
      @NonNull TextView tvBlurTry, @NonNull TextView tvEnhanceTry, @NonNull TextView tvFilterTry,
      @NonNull TextView tvHdTry, @NonNull AppUILightTextView tvPicDetailName,
      @NonNull AppUILightTextView tvPortrait2, @NonNull TextView tvPortraitTry,
      @NonNull AppUIRegularTextView tvSelectPic, @NonNull AppUILightTextView tvStep1,
      @NonNull AppUILightTextView tvStep2, @NonNull AppUILightTextView tvStep3,
      @NonNull AppUILightTextView tvStep4, @NonNull AppUILightTextView tvStep5,
      @NonNull AppUILightTextView tvSubTitle, @NonNull AppUIRegularTextView tvTitle,
      @NonNull View vCube1) {
    // Many parameters share a type, ImageView in particular, so a swapped argument in bind would
    // still compile but would bind the wrong view; the parameter list, these assignments and the
    // call in bind must keep the same order.
    this.rootView = rootView;
    this.clBottomContainer = clBottomContainer;
    this.clPicDetailContainer = clPicDetailContainer;
    this.ivBlurAfter = ivBlurAfter;
    this.ivBlurBefore = ivBlurBefore;
    this.ivCancel = ivCancel;
    this.ivCompare = ivCompare;
    this.ivEffectPic = ivEffectPic;
    this.ivEnhanceAfter = ivEnhanceAfter;
    this.ivEnhanceBefore = ivEnhanceBefore;
    this.ivFilterAfter = ivFilterAfter;
    this.ivFilterBefore = ivFilterBefore;
    this.ivHdAfter = ivHdAfter;
    this.ivHdBefore = ivHdBefore;
    this.ivPicDetail = ivPicDetail;
    this.ivPicDetailNumber = ivPicDetailNumber;
    this.ivPortraitAfter = ivPortraitAfter;
    this.ivPortraitBefore = ivPortraitBefore;
    this.ivTag1 = ivTag1;
    this.ivTag2 = ivTag2;
    this.ivTag3 = ivTag3;
    this.ivTag4 = ivTag4;
    this.ivTag5 = ivTag5;
    this.ivTopBg = ivTopBg;
    this.ivTopCancel = ivTopCancel;
    this.ivTopIcon = ivTopIcon;
    this.llOpTutorial = llOpTutorial;
    this.tvBlur2 = tvBlur2;
    this.tvBlurTry = tvBlurTry;
    this.tvEnhanceTry = tvEnhanceTry;
    this.tvFilterTry = tvFilterTry;
    this.tvHdTry = tvHdTry;
    this.tvPicDetailName = tvPicDetailName;
    this.tvPortrait2 = tvPortrait2;
    this.tvPortraitTry = tvPortraitTry;
    this.tvSelectPic = tvSelectPic;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.tvStep4 = tvStep4;
    this.tvStep5 = tvStep5;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vCube1 = vCube1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received as rootView, now typed as ConstraintLayout.
    return rootView;
  }

  /**
   * With no parent, the root is inflated without parent-derived layout params and is not attached,
   * so the caller has to add it to a hierarchy.
   */
  public static PageHomePortraitRetouchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because the parent is dereferenced
   * to add the view.
   */
  public static PageHomePortraitRetouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent's type while leaving the attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.page_home_portrait_retouch, parent, false);
    // The root is attached before bind runs, so it stays in the parent even when bind then finds a
    // required view missing.
    if (attachToParent) {
      parent.addView(root);
    }
    // The result comes straight from bind, so this overload can also return null when a required
    // view is absent.
    return bind(root);
  }

  /**
   * Looks up every required view under rootView in a fixed order and stops at the first one not
   * found. On success it returns a fully populated binding. Otherwise it passes the missing view's
   * resource name to NullChecks.throwNullPointer and returns null, so callers must handle a null result. rootView must
   * be a ConstraintLayout, or the cast at the end throws ClassCastException.
   */
  public static PageHomePortraitRetouchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Any break leaves this labeled block, skips the constructor call and continues with the lines
    // after it, where id still holds the id of the lookup that failed. For example, if iv_compare
    // is absent, the lookups for cl_bottom_container through iv_cancel succeed, id is set to
    // R.id.iv_compare, and the break sends control to the error path with that id.
    missingId: {
      id = R.id.cl_bottom_container;
      // findChildViewById is generic, so its result is cast to this local's declared type; a view
      // with this id but a different class in the layout fails with ClassCastException here rather
      // than yielding null.
      ConstraintLayout clBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBottomContainer == null) {
        break missingId;
      }

      id = R.id.cl_pic_detail_container;
      ConstraintLayout clPicDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (clPicDetailContainer == null) {
        break missingId;
      }

      id = R.id.iv_blur_after;
      ImageView ivBlurAfter = ViewBindings.findChildViewById(rootView, id);
      if (ivBlurAfter == null) {
        break missingId;
      }

      id = R.id.iv_blur_before;
      ImageView ivBlurBefore = ViewBindings.findChildViewById(rootView, id);
      if (ivBlurBefore == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_compare;
      ImageView ivCompare = ViewBindings.findChildViewById(rootView, id);
      if (ivCompare == null) {
        break missingId;
      }

      id = R.id.iv_effect_pic;
      ImageView ivEffectPic = ViewBindings.findChildViewById(rootView, id);
      if (ivEffectPic == null) {
        break missingId;
      }

      id = R.id.iv_enhance_after;
      ImageView ivEnhanceAfter = ViewBindings.findChildViewById(rootView, id);
      if (ivEnhanceAfter == null) {
        break missingId;
      }

      id = R.id.iv_enhance_before;
      ImageView ivEnhanceBefore = ViewBindings.findChildViewById(rootView, id);
      if (ivEnhanceBefore == null) {
        break missingId;
      }

      id = R.id.iv_filter_after;
      ImageView ivFilterAfter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterAfter == null) {
        break missingId;
      }

      id = R.id.iv_filter_before;
      ImageView ivFilterBefore = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterBefore == null) {
        break missingId;
      }

      id = R.id.iv_hd_after;
      ImageView ivHdAfter = ViewBindings.findChildViewById(rootView, id);
      if (ivHdAfter == null) {
        break missingId;
      }

      id = R.id.iv_hd_before;
      ImageView ivHdBefore = ViewBindings.findChildViewById(rootView, id);
      if (ivHdBefore == null) {
        break missingId;
      }

      id = R.id.iv_pic_detail;
      ImageView ivPicDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivPicDetail == null) {
        break missingId;
      }

      id = R.id.iv_pic_detail_number;
      ImageView ivPicDetailNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivPicDetailNumber == null) {
        break missingId;
      }

      id = R.id.iv_portrait_after;
      ImageView ivPortraitAfter = ViewBindings.findChildViewById(rootView, id);
      if (ivPortraitAfter == null) {
        break missingId;
      }

      id = R.id.iv_portrait_before;
      ImageView ivPortraitBefore = ViewBindings.findChildViewById(rootView, id);
      if (ivPortraitBefore == null) {
        break missingId;
      }

      id = R.id.iv_tag1;
      ImageView ivTag1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTag1 == null) {
        break missingId;
      }

      id = R.id.iv_tag2;
      ImageView ivTag2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTag2 == null) {
        break missingId;
      }

      id = R.id.iv_tag3;
      ImageView ivTag3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTag3 == null) {
        break missingId;
      }

      id = R.id.iv_tag4;
      ImageView ivTag4 = ViewBindings.findChildViewById(rootView, id);
      if (ivTag4 == null) {
        break missingId;
      }

      id = R.id.iv_tag5;
      ImageView ivTag5 = ViewBindings.findChildViewById(rootView, id);
      if (ivTag5 == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.iv_top_cancel;
      ImageView ivTopCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivTopCancel == null) {
        break missingId;
      }

      id = R.id.iv_top_icon;
      ImageView ivTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopIcon == null) {
        break missingId;
      }

      id = R.id.ll_op_tutorial;
      // The custom PortraitLinearLayout type means the view declared in the layout for
      // ll_op_tutorial must be that class or a subclass of it, or the assignment fails.
      PortraitLinearLayout llOpTutorial = ViewBindings.findChildViewById(rootView, id);
      if (llOpTutorial == null) {
        break missingId;
      }

      id = R.id.tv_blur2;
      AppUILightTextView tvBlur2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBlur2 == null) {
        break missingId;
      }

      id = R.id.tv_blur_try;
      TextView tvBlurTry = ViewBindings.findChildViewById(rootView, id);
      if (tvBlurTry == null) {
        break missingId;
      }

      id = R.id.tv_enhance_try;
      TextView tvEnhanceTry = ViewBindings.findChildViewById(rootView, id);
      if (tvEnhanceTry == null) {
        break missingId;
      }

      id = R.id.tv_filter_try;
      TextView tvFilterTry = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTry == null) {
        break missingId;
      }

      id = R.id.tv_hd_try;
      TextView tvHdTry = ViewBindings.findChildViewById(rootView, id);
      if (tvHdTry == null) {
        break missingId;
      }

      id = R.id.tv_pic_detail_name;
      AppUILightTextView tvPicDetailName = ViewBindings.findChildViewById(rootView, id);
      if (tvPicDetailName == null) {
        break missingId;
      }

      id = R.id.tv_portrait2;
      AppUILightTextView tvPortrait2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPortrait2 == null) {
        break missingId;
      }

      id = R.id.tv_portrait_try;
      TextView tvPortraitTry = ViewBindings.findChildViewById(rootView, id);
      if (tvPortraitTry == null) {
        break missingId;
      }

      id = R.id.tv_select_pic;
      AppUIRegularTextView tvSelectPic = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPic == null) {
        break missingId;
      }

      id = R.id.tv_step1;
      AppUILightTextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tv_step2;
      AppUILightTextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tv_step3;
      AppUILightTextView tvStep3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3 == null) {
        break missingId;
      }

      id = R.id.tv_step4;
      AppUILightTextView tvStep4 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep4 == null) {
        break missingId;
      }

      id = R.id.tv_step5;
      AppUILightTextView tvStep5 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep5 == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      AppUILightTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // This id comes from the com.prilaren.hpe R class rather than the app's own R, so the layout
      // has to give the title view that library-defined id for the lookup to find it.
      id = com.prilaren.hpe.R.id.tv_title;
      AppUIRegularTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_cube1;
      View vCube1 = ViewBindings.findChildViewById(rootView, id);
      if (vCube1 == null) {
        break missingId;
      }

      // Reached only when all lookups have succeeded; the cast is what requires the layout's top
      // element to be a ConstraintLayout.
      return new PageHomePortraitRetouchBinding((ConstraintLayout) rootView, clBottomContainer,
          clPicDetailContainer, ivBlurAfter, ivBlurBefore, ivCancel, ivCompare, ivEffectPic,
          ivEnhanceAfter, ivEnhanceBefore, ivFilterAfter, ivFilterBefore, ivHdAfter, ivHdBefore,
          ivPicDetail, ivPicDetailNumber, ivPortraitAfter, ivPortraitBefore, ivTag1, ivTag2, ivTag3,
          ivTag4, ivTag5, ivTopBg, ivTopCancel, ivTopIcon, llOpTutorial, tvBlur2, tvBlurTry,
          tvEnhanceTry, tvFilterTry, tvHdTry, tvPicDetailName, tvPortrait2, tvPortraitTry,
          tvSelectPic, tvStep1, tvStep2, tvStep3, tvStep4, tvStep5, tvSubTitle, tvTitle, vCube1);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, such as one
    // ending in id/iv_compare, and throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Java needs a return on this path because it cannot tell from the call above whether control
    // comes back.
    return null;
  }
}
