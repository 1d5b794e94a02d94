/*
 * Binds the layout recycle_item_edit_frame_shop_group_view to fields for its ConstraintLayout root
 * and two required children, an ImageView and a text view. Inflate builds the tree and passes it
 * to bind. Bind finds both children by id and either constructs the binding or reports the first
 * missing child.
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

public final class RecycleItemEditBranoNiaGroupViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final AppUIRegularTextView tvName;

  /**
   * Reached only from bind, with both children already found.
   */
  private RecycleItemEditBranoNiaGroupViewBinding(@NonNull ConstraintLayout rootView,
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
  public static RecycleItemEditBranoNiaGroupViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemEditBranoNiaGroupViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout named here is the one this binding expects. Passing false means the root is
    // returned unattached, and addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recycle_item_edit_frame_shop_group_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemEditBranoNiaGroupViewBinding bind(@NonNull View rootView) {
    int id;
    // Id is set before each lookup, so after a break it names the child that was not found. If
    // both iv_dot and tv_name are missing, iv_dot is reported.
    missingId: {
      id = R.id.iv_dot;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppUIRegularTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view is not a ConstraintLayout.
      return new RecycleItemEditBranoNiaGroupViewBinding((ConstraintLayout) rootView, ivDot,
          tvName);
    }
    // The resource name makes the message readable instead of showing a numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
