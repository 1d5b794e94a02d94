/*
 * Binds the page_camera_introduce_recycler_item layout, giving typed access to its root and twelve
 * required children. These are two ConstraintLayouts, three ImageViews, two RecyclerViews, three
 * text views and two plain Views. inflate builds the tree from the layout and delegates to bind.
 * bind checks the children in the order the fields are declared and constructs the binding only
 * when none is missing. The binding only holds references: it sets no adapter on the RecyclerViews
 * and no listener on any view.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraIntroduceRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopIntroduce;

  @NonNull
  public final ConstraintLayout clVip;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final ImageView ivThumbnail;

  /**
   * rvThumb and rvTips are handed over with no adapter set by this class, so a caller has to
   * attach one before either list shows items.
   */
  @NonNull
  public final RecyclerView rvThumb;

  @NonNull
  public final RecyclerView rvTips;

  /**
   * tvIntroduceDetail is an AppUILightTextView, while tvName and tvTry are AppUISemiBoldTextView.
   * The casts in bind match these types, and a view of another class under one of these ids throws
   * ClassCastException.
   */
  @NonNull
  public final AppUILightTextView tvIntroduceDetail;

  @NonNull
  public final AppUISemiBoldTextView tvName;

  @NonNull
  public final AppUISemiBoldTextView tvTry;

  /**
   * vClose and vCloseGesture are plain Views, so bind accepts any view class found under their
   * ids.
   */
  @NonNull
  public final View vClose;

  @NonNull
  public final View vCloseGesture;

  private PageCameraIntroduceRecyclerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopIntroduce, @NonNull ConstraintLayout clVip,
      @NonNull ImageView ivNext, @NonNull ImageView ivPre, @NonNull ImageView ivThumbnail,
      @NonNull RecyclerView rvThumb, @NonNull RecyclerView rvTips,
      @NonNull AppUILightTextView tvIntroduceDetail, @NonNull AppUISemiBoldTextView tvName,
      @NonNull AppUISemiBoldTextView tvTry, @NonNull View vClose, @NonNull View vCloseGesture) {
    this.rootView = rootView;
    this.clTopIntroduce = clTopIntroduce;
    this.clVip = clVip;
    this.ivNext = ivNext;
    this.ivPre = ivPre;
    this.ivThumbnail = ivThumbnail;
    this.rvThumb = rvThumb;
    this.rvTips = rvTips;
    this.tvIntroduceDetail = tvIntroduceDetail;
    this.tvName = tvName;
    this.tvTry = tvTry;
    this.vClose = vClose;
    this.vCloseGesture = vCloseGesture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes are not turned
   * into layout params until the caller adds it to a container.
   */
  public static PageCameraIntroduceRecyclerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. When attachToParent is true this method adds the root itself, so
   * parent must then be non-null, and the root is attached before bind checks its children.
   */
  public static PageCameraIntroduceRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_camera_introduce_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs twelve lookups in field order, each storing its id in id before the search so that a
   * break leaves the failing id behind. For example, with both cl_vip and rv_tips missing, the
   * lookups stop at cl_vip, rv_tips is never searched, and the message names cl_vip.
   */
  public static PageCameraIntroduceRecyclerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_top_introduce;
      ConstraintLayout clTopIntroduce = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTopIntroduce == null) {
        break missingId;
      }

      id = R.id.cl_vip;
      ConstraintLayout clVip = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clVip == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_pre;
      ImageView ivPre = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPre == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.rv_thumb;
      RecyclerView rvThumb = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvThumb == null) {
        break missingId;
      }

      id = R.id.rv_tips;
      RecyclerView rvTips = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTips == null) {
        break missingId;
      }

      id = R.id.tv_introduce_detail;
      AppUILightTextView tvIntroduceDetail = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduceDetail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppUISemiBoldTextView tvName = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_try;
      AppUISemiBoldTextView tvTry = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTry == null) {
        break missingId;
      }

      id = R.id.v_close;
      View vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.v_close_gesture;
      View vCloseGesture = ViewBindings.findChildViewById(rootView, id);
      if (vCloseGesture == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which matches the field order.
      // Swapping two children of the same type here would bind them to the wrong fields without
      // any error.
      return new PageCameraIntroduceRecyclerItemBinding((ConstraintLayout) rootView, clTopIntroduce,
          clVip, ivNext, ivPre, ivThumbnail, rvThumb, rvTips, tvIntroduceDetail, tvName, tvTry,
          vClose, vCloseGesture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Control reaches this line only through a break, so id is always assigned here. The null
    // return below is reached only if NullChecks.throwNullPointer does not throw.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
