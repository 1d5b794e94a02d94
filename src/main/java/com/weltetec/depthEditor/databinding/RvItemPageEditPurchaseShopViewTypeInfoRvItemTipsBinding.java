/*
 * Wraps the rv_item_page_edit_purchase_shop_view_type_info_rv_item_tips layout, whose root is
 * itself an AppUIRegularTextView, so the binding has no child fields and getRoot is its only
 * handle.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;

public final class RvItemPageEditPurchaseShopViewTypeInfoRvItemTipsBinding implements ViewBinding {
  @NonNull
  private final AppUIRegularTextView rootView;

  private RvItemPageEditPurchaseShopViewTypeInfoRvItemTipsBinding(@NonNull AppUIRegularTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppUIRegularTextView getRoot() {
    return rootView;
  }

  public static RvItemPageEditPurchaseShopViewTypeInfoRvItemTipsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RvItemPageEditPurchaseShopViewTypeInfoRvItemTipsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the text view root that bind casts. Passing a
    // null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.rv_item_page_edit_purchase_shop_view_type_info_rv_item_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RvItemPageEditPurchaseShopViewTypeInfoRvItemTipsBinding bind(
      @NonNull View rootView) {
    // The NonNull annotation does not block a null argument at run time, so bind checks for it. A
    // null goes to NullChecks.throwNullPointer labelled "rootView", and bind returns null if that
    // call returns.
    if (rootView == null) {
      NullChecks.throwNullPointer("rootView");
      return null;
    }

    // Throws ClassCastException when the root is not an AppUIRegularTextView.
    return new RvItemPageEditPurchaseShopViewTypeInfoRvItemTipsBinding((AppUIRegularTextView) rootView);
  }
}
