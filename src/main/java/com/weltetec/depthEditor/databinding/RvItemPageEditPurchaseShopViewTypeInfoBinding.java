/*
 * Holds typed references to the nine named children of the
 * rv_item_page_edit_purchase_shop_view_type_info item: an expand container, two RecyclerViews,
 * three ImageViews and three text views of two text classes. Both inflate overloads end in bind.
 * bind resolves the children one by one in constructor order and builds the binding only after all
 * nine lookups succeed. A missing child stops bind at once, and the resource name of its id goes
 * into the failure message.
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
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemPageEditPurchaseShopViewTypeInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findChildViewById returns a generic type, so assigning its result to a ConstraintLayout
   * variable in bind inserts a cast. A view of another class under expand_container therefore
   * fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout expandContainer;

  @NonNull
  public final ImageView ivIconPoint;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final RecyclerView rvExpand;

  @NonNull
  public final RecyclerView rvTipList;

  @NonNull
  public final AppUIRegularTextView tvBtnUse;

  @NonNull
  public final AppUIRegularTextView tvDescribe;

  /**
   * tvName is an AppUIMediumTextView, while tvBtnUse and tvDescribe are AppUIRegularTextView. Each
   * field type must match the class of the view found under its id, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final AppUIMediumTextView tvName;

  private RvItemPageEditPurchaseShopViewTypeInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout expandContainer, @NonNull ImageView ivIconPoint,
      @NonNull ImageView ivThumb, @NonNull ImageView ivVipIcon, @NonNull RecyclerView rvExpand,
      @NonNull RecyclerView rvTipList, @NonNull AppUIRegularTextView tvBtnUse,
      @NonNull AppUIRegularTextView tvDescribe, @NonNull AppUIMediumTextView tvName) {
    this.rootView = rootView;
    this.expandContainer = expandContainer;
    this.ivIconPoint = ivIconPoint;
    this.ivThumb = ivThumb;
    this.ivVipIcon = ivVipIcon;
    this.rvExpand = rvExpand;
    this.rvTipList = rvTipList;
    this.tvBtnUse = tvBtnUse;
    this.tvDescribe = tvDescribe;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RvItemPageEditPurchaseShopViewTypeInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RvItemPageEditPurchaseShopViewTypeInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; the item root, not the parent, must reach bind,
    // so attaching happens in the following step. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.rv_item_page_edit_purchase_shop_view_type_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RvItemPageEditPurchaseShopViewTypeInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in constructor order, so when several children are missing the message
      // names the earliest. For example, with iv_thumb and tv_name both gone, id stops at
      // R.id.iv_thumb, and the later ids are never looked up.
      id = R.id.expand_container;
      ConstraintLayout expandContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandContainer == null) {
        break missingId;
      }

      id = R.id.iv_icon_point;
      ImageView ivIconPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPoint == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.rv_expand;
      RecyclerView rvExpand = ViewBindings.findChildViewById(rootView, id);
      if (rvExpand == null) {
        break missingId;
      }

      id = R.id.rv_tip_list;
      RecyclerView rvTipList = ViewBindings.findChildViewById(rootView, id);
      if (rvTipList == null) {
        break missingId;
      }

      id = R.id.tv_btn_use;
      AppUIRegularTextView tvBtnUse = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnUse == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      AppUIRegularTextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppUIMediumTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null, so every public field of the new
      // binding is set.
      return new RvItemPageEditPurchaseShopViewTypeInfoBinding((ConstraintLayout) rootView,
          expandContainer, ivIconPoint, ivThumb, ivVipIcon, rvExpand, rvTipList, tvBtnUse,
          tvDescribe, tvName);
    }
    // If this throwing helper returns, bind returns null, and callers never receive a partly
    // filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
