/*
 * Binds the recycle_item_edit_preset_shop_group_view layout: a ConstraintLayout root with an
 * ImageView ivDot and an AppUIRegularTextView tvName. Both inflate overloads inflate the layout
 * and pass its root to bind. bind finds the two children by id and builds the binding, or reports
 * the first id it could not find.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemEditPresetShopGroupViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final AppUIRegularTextView tvName;

  private RecycleItemEditPresetShopGroupViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDot, @NonNull AppUIRegularTextView tvName) {
    this.rootView = rootView;
    this.ivDot = ivDot;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemEditPresetShopGroupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemEditPresetShopGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that parent.
    // With attachToParent set to true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.recycle_item_edit_preset_shop_group_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemEditPresetShopGroupViewBinding bind(@NonNull View rootView) {
    // Resolve each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_dot;
      ImageView ivDot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // Each cast relies on the layout declaring a view of that class under this id. A view of
      // another class throws ClassCastException instead of breaking to the missing-id path.
      AppUIRegularTextView tvName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new RecycleItemEditPresetShopGroupViewBinding((ConstraintLayout) rootView, ivDot,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
