/*
 * Binds the children of R.layout.recycle_item_camera_preset_sample_view under a ConstraintLayout
 * root: a ShapeableImageView, two ImageViews, a RecyclerView and a medium-weight label. inflate
 * produces the view tree, and bind resolves each child by id into a public field, in the order the
 * fields are declared. Construction happens only once every lookup succeeds. The first id that
 * comes back null is turned into a named error through NullChecks.throwNullPointer.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class RecycleItemBraviNorSampleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivEffect;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivVipIcon;

  /**
   * bind assigns this RecyclerView no adapter, so the caller must supply one before it shows any
   * items.
   */
  @NonNull
  public final RecyclerView rvTipList;

  @NonNull
  public final AppUIMediumTextView tvName;

  private RecycleItemBraviNorSampleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivEffect, @NonNull ImageView ivThumb,
      @NonNull ImageView ivVipIcon, @NonNull RecyclerView rvTipList,
      @NonNull AppUIMediumTextView tvName) {
    this.rootView = rootView;
    this.ivEffect = ivEffect;
    this.ivThumb = ivThumb;
    this.ivVipIcon = ivVipIcon;
    this.rvTipList = rvTipList;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemBraviNorSampleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to derive layout params from, so a caller that adds
    // the root somewhere itself must provide them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemBraviNorSampleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycle_item_camera_preset_sample_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemBraviNorSampleViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a miss can be reported by name.
    int id;
    // Lookups run iv_effect, iv_thumb, iv_vip_icon, rv_tip_list, then tv_name. If both iv_thumb
    // and tv_name were absent, the break at iv_thumb fires first and only iv_thumb is reported.
    missingId: {
      id = R.id.iv_effect;
      ShapeableImageView ivEffect = ViewBindings.findChildViewById(rootView, id);
      if (ivEffect == null) {
        break missingId;
      }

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

      id = R.id.rv_tip_list;
      RecyclerView rvTipList = ViewBindings.findChildViewById(rootView, id);
      if (rvTipList == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppUIMediumTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout comes last, after every child was found.
      return new RecycleItemBraviNorSampleViewBinding((ConstraintLayout) rootView, ivEffect,
          ivThumb, ivVipIcon, rvTipList, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
