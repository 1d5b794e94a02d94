/*
 * Binds the recycle_item_edit_tune_quick_access_item layout: a ConstraintLayout root with an
 * ImageView ivIcon, an AppUIRegularTextView tvItemName and a plain View vSelected. Either inflate
 * overload produces the tree and passes it to bind. bind resolves the three children in that order
 * and constructs the binding only when all are present. Otherwise it builds a message naming the
 * first absent id.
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

public final class RecycleItemEditTuneQuickAccessItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AppUIRegularTextView tvItemName;

  /**
   * Held as View, so any view class declared under v_selected is accepted without a cast.
   */
  @NonNull
  public final View vSelected;

  private RecycleItemEditTuneQuickAccessItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull AppUIRegularTextView tvItemName,
      @NonNull View vSelected) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvItemName = tvItemName;
    this.vSelected = vSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and is not attached.
   */
  @NonNull
  public static RecycleItemEditTuneQuickAccessItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemEditTuneQuickAccessItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so attachToParent set to true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.recycle_item_edit_tune_quick_access_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemEditTuneQuickAccessItemBinding bind(@NonNull View rootView) {
    // Resolve each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      AppUIRegularTextView tvItemName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.v_selected;
      View vSelected = ViewBindings.findChildViewById(rootView, id);
      if (vSelected == null) {
        break missingId;
      }

      // The root cast expects the layout's ConstraintLayout; the child lookups above only search
      // beneath it.
      return new RecycleItemEditTuneQuickAccessItemBinding((ConstraintLayout) rootView, ivIcon,
          tvItemName, vSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
