/*
 * Binds the rv_item_page_export_setting_group layout to typed fields: a ConstraintLayout root, a
 * RecyclerView and a text view. Both inflate overloads build the tree and hand it to bind. bind
 * looks up every child by ID and builds the binding only once all are found.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** @noinspection all */
public final class RvItemPageExportSettingGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvGroupItem;

  @NonNull
  public final AppUILightTextView tvGroupName;

  private RvItemPageExportSettingGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvGroupItem, @NonNull AppUILightTextView tvGroupName) {
    this.rootView = rootView;
    this.rvGroupItem = rvGroupItem;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RvItemPageExportSettingGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RvItemPageExportSettingGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attachToRoot false, so layout params can be taken from parent
    // while the attach step below stays separate; the one-argument overload passes a null parent.
    View root = inflater.inflate(R.layout.rv_item_page_export_setting_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RvItemPageExportSettingGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, so breaking out leaves id naming the first
    // child not found; later children are not searched.
    missingId: {
      id = R.id.rv_group_item;
      RecyclerView rvGroupItem = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupItem == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      AppUILightTextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      return new RvItemPageExportSettingGroupBinding((ConstraintLayout) rootView, rvGroupItem,
          tvGroupName);
    }
    // Turns the failed ID into its resource name for the message; if NullChecks.throwNullPointer
    // returns, bind returns null.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
