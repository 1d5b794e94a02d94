/*
 * Binds the page_edit_tune_hd_enhance layout, so the class name does not follow the layout file
 * name; find it by resource when editing that layout. The root is a RelativeLayout with twelve
 * required children: three result labels, cancel and done images, three VIP icons, two
 * LinearLayouts, a RadiusRelativeLayout and a name label. inflate leads to bind, which resolves
 * the children one by one. bind builds the binding only after all twelve are found and otherwise
 * reports the first missing id.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.utils.view.RadiusRelativeLayout;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditTuneRenvoVoBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * The three hdResult labels share one type, AppUILightTextView, and differ only by id.
   */
  public final AppUILightTextView hdResultOri;

  public final AppUILightTextView hdResultPortraitHd;

  public final AppUILightTextView hdResultUltraHd;

  public final ImageView ivCancel;

  public final ImageView ivDone;

  /**
   * There are three separate VIP icon views with their own ids, and bind requires all three.
   */
  public final ImageView ivPortraitVipIcon;

  public final ImageView ivUltraVipIcon;

  public final ImageView ivVipIcon;

  /**
   * The two LinearLayouts and the RadiusRelativeLayout below are exposed as containers; bind only
   * finds and casts them and adds nothing to them.
   */
  public final LinearLayout llAiGenerateTips;

  public final LinearLayout llFunctionMenu;

  public final RadiusRelativeLayout rlEnhancePageBottom;

  public final AppUILightTextView tvName;

  /**
   * The twelve parameters are positional and several share a type: there are five ImageViews in a
   * row and three AppUILightTextViews at the start. Swapping two of the same type in the call in
   * bind still compiles, but it binds the fields to the wrong views.
   */
  private PageEditTuneRenvoVoBinding(RelativeLayout rootView,
      AppUILightTextView hdResultOri, AppUILightTextView hdResultPortraitHd,
      AppUILightTextView hdResultUltraHd, ImageView ivCancel,
      ImageView ivDone, ImageView ivPortraitVipIcon,
      ImageView ivUltraVipIcon, ImageView ivVipIcon,
      LinearLayout llAiGenerateTips, LinearLayout llFunctionMenu,
      RadiusRelativeLayout rlEnhancePageBottom, AppUILightTextView tvName) {
    this.rootView = rootView;
    this.hdResultOri = hdResultOri;
    this.hdResultPortraitHd = hdResultPortraitHd;
    this.hdResultUltraHd = hdResultUltraHd;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivPortraitVipIcon = ivPortraitVipIcon;
    this.ivUltraVipIcon = ivUltraVipIcon;
    this.ivVipIcon = ivVipIcon;
    this.llAiGenerateTips = llAiGenerateTips;
    this.llFunctionMenu = llFunctionMenu;
    this.rlEnhancePageBottom = rlEnhancePageBottom;
    this.tvName = tvName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PageEditTuneRenvoVoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageEditTuneRenvoVoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when a parent is given, so the returned view is always this
    // layout's root.
    View root = inflater.inflate(R.layout.page_edit_tune_hd_enhance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageEditTuneRenvoVoBinding bind(View rootView) {
    int id;
    missingId: {
      // Ids are checked in alphabetical order of their names. For example, if iv_done and tv_name
      // are both absent, bind stops at iv_done, and the message names it.
      id = R.id.hd_result_ori;
      AppUILightTextView hdResultOri = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (hdResultOri == null) {
        break missingId;
      }

      id = R.id.hd_result_portrait_hd;
      AppUILightTextView hdResultPortraitHd = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (hdResultPortraitHd == null) {
        break missingId;
      }

      id = R.id.hd_result_ultra_hd;
      AppUILightTextView hdResultUltraHd = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (hdResultUltraHd == null) {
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

      // Each VIP icon is checked separately, so a layout that drops one of them fails here with
      // that icon's id.
      id = R.id.iv_portrait_vip_icon;
      ImageView ivPortraitVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPortraitVipIcon == null) {
        break missingId;
      }

      id = R.id.iv_ultra_vip_icon;
      ImageView ivUltraVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUltraVipIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.ll_ai_generate_tips;
      LinearLayout llAiGenerateTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAiGenerateTips == null) {
        break missingId;
      }

      id = R.id.ll_function_menu;
      LinearLayout llFunctionMenu = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFunctionMenu == null) {
        break missingId;
      }

      id = R.id.rl_enhance_page_bottom;
      // The cast requires the view with this id to be a RadiusRelativeLayout; a plain
      // RelativeLayout there throws ClassCastException instead of reaching the missing-id message.
      RadiusRelativeLayout rlEnhancePageBottom = (RadiusRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlEnhancePageBottom == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppUILightTextView tvName = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root cast requires the layout root to
      // be a RelativeLayout.
      return new PageEditTuneRenvoVoBinding((RelativeLayout) rootView, hdResultOri,
          hdResultPortraitHd, hdResultUltraHd, ivCancel, ivDone, ivPortraitVipIcon, ivUltraVipIcon,
          ivVipIcon, llAiGenerateTips, llFunctionMenu, rlEnhancePageBottom, tvName);
    }
    // id still holds the failing lookup's id, which getResourceName converts to its readable
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
