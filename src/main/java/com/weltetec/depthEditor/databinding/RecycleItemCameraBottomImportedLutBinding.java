/*
 * Binds the recycle_item_camera_bottom_imported_lut layout to a holder with a ConstraintLayout
 * root and six required children: five ImageViews and an AppUIRegularTextView. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up the children in declaration
 * order. It returns the holder only when all six are found, and otherwise reports the first
 * missing id by its resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

public final class RecycleItemCameraBottomImportedLutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivVip;

  /**
   * The layout must declare tv_name as an AppUIRegularTextView or subclass, since bind assigns the
   * found view to this type.
   */
  @NonNull
  public final AppUIRegularTextView tvName;

  /**
   * Typed as ImageView despite the v_ prefix, so the layout must declare v_selected_indicator as
   * an ImageView or a subclass, or the cast in bind fails.
   */
  @NonNull
  public final ImageView vSelectedIndicator;

  private RecycleItemCameraBottomImportedLutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCollect, @NonNull ImageView ivDelete, @NonNull ImageView ivThumb,
      @NonNull ImageView ivVip, @NonNull AppUIRegularTextView tvName,
      @NonNull ImageView vSelectedIndicator) {
    this.rootView = rootView;
    this.ivCollect = ivCollect;
    this.ivDelete = ivDelete;
    this.ivThumb = ivThumb;
    this.ivVip = ivVip;
    this.tvName = tvName;
    this.vSelectedIndicator = vSelectedIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemCameraBottomImportedLutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemCameraBottomImportedLutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater derives layout params from it;
    // attaching happens only via addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.recycle_item_camera_bottom_imported_lut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemCameraBottomImportedLutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      // iv_delete is also the only view the imported_lut_delete binding requires; each binding
      // searches only its own root, so the shared id does not clash.
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppUIRegularTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_selected_indicator;
      ImageView vSelectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vSelectedIndicator == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new RecycleItemCameraBottomImportedLutBinding((ConstraintLayout) rootView, ivCollect,
          ivDelete, ivThumb, ivVip, tvName, vSelectedIndicator);
    }
    // If iv_thumb is missing, the iv_vip, tv_name and v_selected_indicator lookups are skipped and
    // the message names iv_thumb.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
