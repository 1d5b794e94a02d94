/*
 * Binds the recycle_item_page_edit_preset_introduce_detail layout: a ConstraintLayout root with
 * fourteen named children, including nested layouts, before and after images, a RecyclerView and
 * several text views. Both inflate overloads end in bind. bind looks up every child in a fixed
 * sequence and calls the private constructor only when all fourteen are found, so no public field
 * of an instance is null. The first lookup that fails leaves its id in the shared local, and bind
 * turns that id into a resource name for the error.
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
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemPageEditPresetIntroduceDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomPanel;

  @NonNull
  public final ConstraintLayout clIntroduce;

  @NonNull
  public final ShapeableImageView ivAfter;

  @NonNull
  public final ShapeableImageView ivBefore;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final LinearLayout llPicture;

  @NonNull
  public final LinearLayout llUse;

  @NonNull
  public final LinearLayout llVipFeature;

  @NonNull
  public final RecyclerView rvTipList;

  @NonNull
  public final AppUIRegularTextView tvDescribe;

  @NonNull
  public final AppUIMediumTextView tvName;

  /**
   * Declared as AppUISemiBoldTextView. The layout's tv_use view must be of that class, or the
   * generic lookup in bind fails with a ClassCastException at the assignment.
   */
  @NonNull
  public final AppUISemiBoldTextView tvUse;

  @NonNull
  public final AppUIRegularTextView tvVipFeature;

  /**
   * Private; the arguments arrive in the same order bind looks them up and are stored without
   * checks, because bind has already rejected any missing view.
   */
  private RecycleItemPageEditPresetIntroduceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomPanel, @NonNull ConstraintLayout clIntroduce,
      @NonNull ShapeableImageView ivAfter, @NonNull ShapeableImageView ivBefore,
      @NonNull ImageView ivThumb, @NonNull ImageView ivVipIcon, @NonNull LinearLayout llPicture,
      @NonNull LinearLayout llUse, @NonNull LinearLayout llVipFeature,
      @NonNull RecyclerView rvTipList, @NonNull AppUIRegularTextView tvDescribe,
      @NonNull AppUIMediumTextView tvName, @NonNull AppUISemiBoldTextView tvUse,
      @NonNull AppUIRegularTextView tvVipFeature) {
    this.rootView = rootView;
    this.clBottomPanel = clBottomPanel;
    this.clIntroduce = clIntroduce;
    this.ivAfter = ivAfter;
    this.ivBefore = ivBefore;
    this.ivThumb = ivThumb;
    this.ivVipIcon = ivVipIcon;
    this.llPicture = llPicture;
    this.llUse = llUse;
    this.llVipFeature = llVipFeature;
    this.rvTipList = rvTipList;
    this.tvDescribe = tvDescribe;
    this.tvName = tvName;
    this.tvUse = tvUse;
    this.tvVipFeature = tvVipFeature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemPageEditPresetIntroduceDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemPageEditPresetIntroduceDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when a parent exists, so the returned view is the
    // item's own root rather than the parent. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.recycle_item_page_edit_preset_introduce_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemPageEditPresetIntroduceDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The sequence of these fourteen lookups decides which id is reported. For example, if
      // ll_use and rv_tip_list were both missing, ll_use would be named because it is checked
      // first.
      id = R.id.cl_bottom_panel;
      ConstraintLayout clBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (clBottomPanel == null) {
        break missingId;
      }

      id = R.id.cl_introduce;
      ConstraintLayout clIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (clIntroduce == null) {
        break missingId;
      }

      id = R.id.iv_after;
      ShapeableImageView ivAfter = ViewBindings.findChildViewById(rootView, id);
      if (ivAfter == null) {
        break missingId;
      }

      id = R.id.iv_before;
      ShapeableImageView ivBefore = ViewBindings.findChildViewById(rootView, id);
      if (ivBefore == null) {
        break missingId;
      }

      // findChildViewById searches the views beneath rootView, so each id must belong to a
      // descendant of the root.
      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.ll_picture;
      LinearLayout llPicture = ViewBindings.findChildViewById(rootView, id);
      if (llPicture == null) {
        break missingId;
      }

      id = R.id.ll_use;
      LinearLayout llUse = ViewBindings.findChildViewById(rootView, id);
      if (llUse == null) {
        break missingId;
      }

      id = R.id.ll_vip_feature;
      LinearLayout llVipFeature = ViewBindings.findChildViewById(rootView, id);
      if (llVipFeature == null) {
        break missingId;
      }

      id = R.id.rv_tip_list;
      RecyclerView rvTipList = ViewBindings.findChildViewById(rootView, id);
      if (rvTipList == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      AppUIRegularTextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppUIMediumTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_use;
      AppUISemiBoldTextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      id = R.id.tv_vip_feature;
      AppUIRegularTextView tvVipFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvVipFeature == null) {
        break missingId;
      }

      // Only reached after all fourteen lookups succeed. The cast throws a ClassCastException if
      // the root is not a ConstraintLayout.
      return new RecycleItemPageEditPresetIntroduceDetailBinding((ConstraintLayout) rootView,
          clBottomPanel, clIntroduce, ivAfter, ivBefore, ivThumb, ivVipIcon, llPicture, llUse,
          llVipFeature, rvTipList, tvDescribe, tvName, tvUse, tvVipFeature);
    }
    // Turns the last assigned id into its resource name for the message passed to NullChecks.throwNullPointer.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
