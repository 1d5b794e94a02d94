/*
 * Binds the layout recycle_item_edit_bottom_tune_overlay_category to fields for its
 * ConstraintLayout root and three required children: a ConstraintLayout, a text view and a plain
 * View. Inflate builds the tree and calls bind. Bind finds each child by id, stops at the first
 * one that is missing and reports it, and otherwise builds the binding through the private
 * constructor.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemEditBottomTuneOverlayCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCategoryName;

  @NonNull
  public final AppUIRegularTextView tvName;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View vPoint;

  private RecycleItemEditBottomTuneOverlayCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCategoryName, @NonNull AppUIRegularTextView tvName,
      @NonNull View vPoint) {
    this.rootView = rootView;
    this.clCategoryName = clCategoryName;
    this.tvName = tvName;
    this.vPoint = vPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemEditBottomTuneOverlayCategoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemEditBottomTuneOverlayCategoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters because attachment is false. The
    // manual addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recycle_item_edit_bottom_tune_overlay_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemEditBottomTuneOverlayCategoryBinding bind(@NonNull View rootView) {
    int id;
    // The id variable always holds the id of the lookup in progress. After a break it therefore
    // identifies the missing child, e.g. v_point when the first two were found but v_point was
    // not.
    missingId: {
      id = R.id.cl_category_name;
      ConstraintLayout clCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (clCategoryName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppUIRegularTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_point;
      View vPoint = ViewBindings.findChildViewById(rootView, id);
      if (vPoint == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if bind is given a view of
      // another type.
      return new RecycleItemEditBottomTuneOverlayCategoryBinding((ConstraintLayout) rootView,
          clCategoryName, tvName, vPoint);
    }
    // The resource name is used so the message names the view rather than showing a raw integer
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
