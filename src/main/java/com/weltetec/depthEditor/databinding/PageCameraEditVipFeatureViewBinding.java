/*
 * Maps the VIP feature panel layout onto a content container, a cancel image, a RecyclerView, a
 * remove label, and title and upgrade labels. The title and upgrade labels use the semibold text
 * view type. inflate builds and optionally attaches the tree, then calls bind. bind looks up the
 * six children in a fixed order and constructs the binding only when all six are present. Five ids
 * come from the app's R class and one comes from a different R class, so both sets of resources
 * must define their ids within the same layout tree.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraEditVipFeatureViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * clContent is a separate ConstraintLayout found below the root. It is not rootView, which is a
   * different object and is what getRoot returns.
   */
  public final ConstraintLayout clContent;

  public final ImageView ivCancel;

  public final RecyclerView rvItem;

  public final AppUIRegularTextView tvRemove;

  public final AppUISemiBoldTextView tvTitle;

  public final AppUISemiBoldTextView tvUpgrade;

  private PageCameraEditVipFeatureViewBinding(ConstraintLayout rootView,
      ConstraintLayout clContent, ImageView ivCancel,
      RecyclerView rvItem, AppUIRegularTextView tvRemove,
      AppUISemiBoldTextView tvTitle, AppUISemiBoldTextView tvUpgrade) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivCancel = ivCancel;
    this.rvItem = rvItem;
    this.tvRemove = tvRemove;
    this.tvTitle = tvTitle;
    this.tvUpgrade = tvUpgrade;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageCameraEditVipFeatureViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageCameraEditVipFeatureViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent but left detached. When attachToParent is true, it
    // is added to the parent afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.page_camera_edit_vip_feature_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageCameraEditVipFeatureViewBinding bind(View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // The first null lookup ends the block. For example, a missing rv_item means tv_remove,
    // tv_title and tv_upgrade are never searched, and rv_item is the id reported.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.rv_item;
      RecyclerView rvItem = ViewBindings.findChildViewById(rootView, id);
      if (rvItem == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      AppUIRegularTextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      // Unlike the other ids, tv_title comes from com.prilaren.hpe.R.ViewIds rather than the
      // app's R. A change there alters which view is looked up.
      id = com.prilaren.hpe.R.id.tv_title;
      AppUISemiBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      AppUISemiBoldTextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Otherwise this cast throws ClassCastException after
      // all six lookups have succeeded.
      return new PageCameraEditVipFeatureViewBinding((ConstraintLayout) rootView, clContent,
          ivCancel, rvItem, tvRemove, tvTitle, tvUpgrade);
    }
    // A missing tv_title is reported under the name its own R class gives it, because
    // getResourceName resolves whichever id is stored in id.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
