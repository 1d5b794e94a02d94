/*
 * Binds the recycle_item_edit_smart_retouch_category layout, whose root is a LinearLayout holding
 * an AppUIRegularTextView tvGroupName and a plain View vPoint. inflate creates the tree and bind
 * resolves both children. The instance is constructed only when neither lookup returned null.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemEditSolvoVexCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppUIRegularTextView tvGroupName;

  /**
   * Typed as View, so bind needs no cast for it and accepts any view class under v_point.
   */
  @NonNull
  public final View vPoint;

  private RecycleItemEditSolvoVexCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppUIRegularTextView tvGroupName, @NonNull View vPoint) {
    this.rootView = rootView;
    this.tvGroupName = tvGroupName;
    this.vPoint = vPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemEditSolvoVexCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemEditSolvoVexCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout params come from parent here, and attachment happens through addView, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.recycle_item_edit_smart_retouch_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemEditSolvoVexCategoryBinding bind(@NonNull View rootView) {
    // Resolve each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.tv_group_name;
      AppUIRegularTextView tvGroupName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.v_point;
      View vPoint = ViewBindings.findChildViewById(rootView, id);
      if (vPoint == null) {
        break missingId;
      }

      return new RecycleItemEditSolvoVexCategoryBinding((LinearLayout) rootView, tvGroupName,
          vPoint);
    }
    // Reached only through a break. getResourceName turns the failing id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
