/*
 * Wraps one inflated shop page so callers reach its views through typed final fields instead of
 * repeated id lookups. Either inflate overload builds page_camera_preset_shop_view and hands the
 * root to bind, which finds thirteen required children. Only when all thirteen are found does the
 * private constructor store them with the root, which getRoot returns. Otherwise bind stops at the
 * first absent id and reports that id's resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageBraviNorShopViewBinding implements ViewBinding {
  /**
   * The outermost view, exposed through getRoot; bind casts the given view to RelativeLayout, so
   * the layout's root must be one.
   */
  private final RelativeLayout rootView;

  public final ConstraintLayout clEnjoyAll;

  public final ImageView ivBack;

  public final ImageView ivTopTitle;

  public final LinearLayout llResourceSwitch;

  public final LinearLayout llUnlock;

  public final RelativeLayout rlTopBar;

  public final RecyclerView rv;

  /**
   * Bound as an ImageView despite its prefix, so the tv_discount view must be an ImageView or
   * subclass, or the typed assignment in bind throws ClassCastException.
   */
  public final ImageView tvDiscount;

  public final AppUIRegularTextView tvResourceAll;

  public final AppUIRegularTextView tvResourcePro;

  public final AppUIMediumTextView tvVipText;

  public final View vAllUnderline;

  public final View vProUnderline;

  private PageBraviNorShopViewBinding(RelativeLayout rootView,
      ConstraintLayout clEnjoyAll, ImageView ivBack,
      ImageView ivTopTitle, LinearLayout llResourceSwitch,
      LinearLayout llUnlock, RelativeLayout rlTopBar,
      RecyclerView rv, ImageView tvDiscount,
      AppUIRegularTextView tvResourceAll, AppUIRegularTextView tvResourcePro,
      AppUIMediumTextView tvVipText, View vAllUnderline,
      View vProUnderline) {
    this.rootView = rootView;
    this.clEnjoyAll = clEnjoyAll;
    this.ivBack = ivBack;
    this.ivTopTitle = ivTopTitle;
    this.llResourceSwitch = llResourceSwitch;
    this.llUnlock = llUnlock;
    this.rlTopBar = rlTopBar;
    this.rv = rv;
    this.tvDiscount = tvDiscount;
    this.tvResourceAll = tvResourceAll;
    this.tvResourcePro = tvResourcePro;
    this.tvVipText = tvVipText;
    this.vAllUnderline = vAllUnderline;
    this.vProUnderline = vProUnderline;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PageBraviNorShopViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageBraviNorShopViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive the root's layout params from parent
    // without attaching; the attach happens once below, and needs a non-null parent.
    View root = inflater.inflate(R.layout.page_camera_preset_shop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageBraviNorShopViewBinding bind(View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // id lives outside the labelled block so that after any break it still holds the id whose
    // lookup failed.
    missingId: {
      id = R.id.cl_enjoy_all;
      // findChildViewById searches beneath rootView and yields null on no match; the first null
      // breaks out, so later ids are never tried.
      ConstraintLayout clEnjoyAll = ViewBindings.findChildViewById(rootView, id);
      if (clEnjoyAll == null) {
        break missingId;
      }

      // iv_back and rl_top_bar are taken from com.prilaren.hpe.R, so the layout must carry the ids
      // from that class.
      id = com.prilaren.hpe.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_top_title;
      ImageView ivTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTopTitle == null) {
        break missingId;
      }

      id = R.id.ll_resource_switch;
      LinearLayout llResourceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llResourceSwitch == null) {
        break missingId;
      }

      id = R.id.ll_unlock;
      LinearLayout llUnlock = ViewBindings.findChildViewById(rootView, id);
      if (llUnlock == null) {
        break missingId;
      }

      id = com.prilaren.hpe.R.id.rl_top_bar;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      // Order decides what is reported: if rv and tv_discount were both absent, rv fails first.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      ImageView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_resource_all;
      AppUIRegularTextView tvResourceAll = ViewBindings.findChildViewById(rootView, id);
      if (tvResourceAll == null) {
        break missingId;
      }

      id = R.id.tv_resource_pro;
      AppUIRegularTextView tvResourcePro = ViewBindings.findChildViewById(rootView, id);
      if (tvResourcePro == null) {
        break missingId;
      }

      id = R.id.tv_vip_text;
      AppUIMediumTextView tvVipText = ViewBindings.findChildViewById(rootView, id);
      if (tvVipText == null) {
        break missingId;
      }

      id = R.id.v_all_underline;
      View vAllUnderline = ViewBindings.findChildViewById(rootView, id);
      if (vAllUnderline == null) {
        break missingId;
      }

      id = R.id.v_pro_underline;
      View vProUnderline = ViewBindings.findChildViewById(rootView, id);
      if (vProUnderline == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the argument order must match the
      // constructor, where several parameters share a type and a swap would still compile.
      return new PageBraviNorShopViewBinding((RelativeLayout) rootView, clEnjoyAll, ivBack,
          ivTopTitle, llResourceSwitch, llUnlock, rlTopBar, rv, tvDiscount, tvResourceAll,
          tvResourcePro, tvVipText, vAllUnderline, vProUnderline);
    }
    // Example: with ll_unlock missing, id still equals R.id.ll_unlock and its resource name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
