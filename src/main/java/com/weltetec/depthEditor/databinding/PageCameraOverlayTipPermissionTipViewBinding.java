/*
 * Binds R.layout.page_camera_overlay_tip_permission_tip_view to a ConstraintLayout root and three
 * required children: a RelativeLayout container, a regular-weight content text view and a
 * semi-bold title text view. The inflate overloads produce the tree and pass it to bind. bind
 * resolves the children in a fixed order and returns a binding only when every one exists. The
 * fields are final, so a binding keeps the same view references for its lifetime.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayTipPermissionTipViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held only as a reference. Both text views are searched from the root, not from this container,
   * so they need not be its descendants.
   */
  @NonNull
  public final RelativeLayout permissionTips;

  @NonNull
  public final AppUIRegularTextView tvPermissionTipsContent;

  @NonNull
  public final AppUISemiBoldTextView tvPermissionTipsTitle;

  private PageCameraOverlayTipPermissionTipViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout permissionTips,
      @NonNull AppUIRegularTextView tvPermissionTipsContent,
      @NonNull AppUISemiBoldTextView tvPermissionTipsTitle) {
    this.rootView = rootView;
    this.permissionTips = permissionTips;
    this.tvPermissionTipsContent = tvPermissionTipsContent;
    this.tvPermissionTipsTitle = tvPermissionTipsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraOverlayTipPermissionTipViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayTipPermissionTipViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_camera_overlay_tip_permission_tip_view, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the value handed to bind as the layout root. parent must
      // be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraOverlayTipPermissionTipViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // Order is permission_tips, then tv_permission_tips_content, then tv_permission_tips_title.
      // If only the title is missing, the first two succeed and id equals
      // R.id.tv_permission_tips_title at the break.
      id = R.id.permission_tips;
      RelativeLayout permissionTips = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (permissionTips == null) {
        break missingId;
      }

      id = R.id.tv_permission_tips_content;
      AppUIRegularTextView tvPermissionTipsContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTipsContent == null) {
        break missingId;
      }

      id = R.id.tv_permission_tips_title;
      AppUISemiBoldTextView tvPermissionTipsTitle = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTipsTitle == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout root, and any other type throws a ClassCastException.
      return new PageCameraOverlayTipPermissionTipViewBinding((ConstraintLayout) rootView,
          permissionTips, tvPermissionTipsContent, tvPermissionTipsTitle);
    }
    // The numeric id is converted to its package:type/entry resource name so the failure message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
