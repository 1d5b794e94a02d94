/*
 * Binds the recycle_item_edit_tune_quick_access_group layout: a RelativeLayout root holding a
 * RecyclerView rvQuickAccessItem and an AppUIRegularTextView tvGroupName. inflate creates the tree
 * and delegates to bind, which resolves both children and returns a binding only when both exist.
 * The binding sets up no adapter or layout manager on the RecyclerView, so the caller must do
 * that.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemEditTuneQuickAccessGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvQuickAccessItem;

  @NonNull
  public final AppUIRegularTextView tvGroupName;

  private RecycleItemEditTuneQuickAccessGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvQuickAccessItem, @NonNull AppUIRegularTextView tvGroupName) {
    this.rootView = rootView;
    this.rvQuickAccessItem = rvQuickAccessItem;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a parent and stays detached.
   */
  @NonNull
  public static RecycleItemEditTuneQuickAccessGroupBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemEditTuneQuickAccessGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only for layout params keeps the root detached until addView. attachToParent
    // set to true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.recycle_item_edit_tune_quick_access_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemEditTuneQuickAccessGroupBinding bind(@NonNull View rootView) {
    // Resolve each required child; the first missing one is reported by its id.
    int id;
    // rv_quick_access_item is checked before tv_group_name, so when both are absent only
    // rv_quick_access_item appears in the message.
    missingId: {
      id = R.id.rv_quick_access_item;
      RecyclerView rvQuickAccessItem = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvQuickAccessItem == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      AppUIRegularTextView tvGroupName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      return new RecycleItemEditTuneQuickAccessGroupBinding((RelativeLayout) rootView,
          rvQuickAccessItem, tvGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
