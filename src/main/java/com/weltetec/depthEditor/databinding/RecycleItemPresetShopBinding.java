/*
 * Gives typed access to the ten required children of the recycle_item_preset_shop layout, so
 * callers skip repeated lookups. Both inflate overloads end in bind, which looks up each child by
 * id in a fixed order. The private constructor runs only after every lookup succeeded. If a child
 * is missing, binding stops with an error that names its resource. The root is held as a
 * ConstraintLayout and returned by getRoot.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemPresetShopBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so a layout whose root is another class fails
   * with ClassCastException rather than reaching this field.
   */
  private final ConstraintLayout rootView;

  public final ShapeableImageView ivAfter;

  public final ShapeableImageView ivBefore;

  public final ShapeableImageView ivThumb;

  public final ImageView ivVipIcon;

  public final LinearLayout llEffectImage;

  /**
   * A nested list inside the item. This class only stores the reference, so any adapter or layout
   * manager must be set by whoever holds the binding.
   */
  public final RecyclerView rvTipList;

  public final AppUIRegularTextView tvBtnUse;

  public final AppUIRegularTextView tvDescribe;

  public final AppUIMediumTextView tvName;

  public final View vLine;

  private RecycleItemPresetShopBinding(ConstraintLayout rootView, ShapeableImageView ivAfter,
      ShapeableImageView ivBefore, ShapeableImageView ivThumb, ImageView ivVipIcon,
      LinearLayout llEffectImage, RecyclerView rvTipList, AppUIRegularTextView tvBtnUse,
      AppUIRegularTextView tvDescribe, AppUIMediumTextView tvName, View vLine) {
    this.rootView = rootView;
    this.ivAfter = ivAfter;
    this.ivBefore = ivBefore;
    this.ivThumb = ivThumb;
    this.ivVipIcon = ivVipIcon;
    this.llEffectImage = llEffectImage;
    this.rvTipList = rvTipList;
    this.tvBtnUse = tvBtnUse;
    this.tvDescribe = tvDescribe;
    this.tvName = tvName;
    this.vLine = vLine;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RecycleItemPresetShopBinding inflate(LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attaching, so the root's
    // layout_ attributes have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  public static RecycleItemPresetShopBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent only supplies LayoutParams
    // here, and the addView below does the attaching, so attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.recycle_item_preset_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecycleItemPresetShopBinding bind(View rootView) {
    // id is written before each lookup, so after a break it holds the id whose lookup came back
    // null. Only the first missing view in this order is reported.
    int id;
    missingId: {
      id = R.id.iv_after;
      // Each cast assumes the layout declares the view with this class. A view of another class
      // under the same id throws ClassCastException instead of taking the missing-view path.
      ShapeableImageView ivAfter = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAfter == null) {
        break missingId;
      }

      id = R.id.iv_before;
      // Example: if iv_after is found but iv_before is absent, the break here leaves id equal to
      // R.id.iv_before, and the lookups after it never run.
      ShapeableImageView ivBefore = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBefore == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ShapeableImageView ivThumb = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.ll_effect_image;
      LinearLayout llEffectImage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEffectImage == null) {
        break missingId;
      }

      id = R.id.rv_tip_list;
      RecyclerView rvTipList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTipList == null) {
        break missingId;
      }

      id = R.id.tv_btn_use;
      AppUIRegularTextView tvBtnUse = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBtnUse == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      AppUIRegularTextView tvDescribe = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppUIMediumTextView tvName = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded, so every public field of the new binding is
      // non-null.
      return new RecycleItemPresetShopBinding((ConstraintLayout) rootView, ivAfter, ivBefore,
          ivThumb, ivVipIcon, llEffectImage, rvTipList, tvBtnUse, tvDescribe, tvName, vLine);
    }
    // getResourceName turns the int id into its full package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
