/*
 * Binds the page_purchase_hesitate_dialog_view layout. inflate builds the tree and hands its
 * ConstraintLayout root to bind. bind looks up an inner ConstraintLayout, a cancel ImageView, a
 * RelativeLayout container, and regular and semi-bold text views, then wraps them with the root.
 * The ids are checked in a fixed order, and the first one that is absent is reported by name in
 * the failure message.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class PagePurchaseHesitateDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPayContinue;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final AppUIRegularTextView tvContent;

  @NonNull
  public final AppUISemiBoldTextView tvPayRealPrice;

  private PagePurchaseHesitateDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPayContinue, @NonNull ImageView ivCancel,
      @NonNull RelativeLayout rlContainer, @NonNull AppUIRegularTextView tvContent,
      @NonNull AppUISemiBoldTextView tvPayRealPrice) {
    this.rootView = rootView;
    this.clPayContinue = clPayContinue;
    this.ivCancel = ivCancel;
    this.rlContainer = rlContainer;
    this.tvContent = tvContent;
    this.tvPayRealPrice = tvPayRealPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagePurchaseHesitateDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePurchaseHesitateDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only shapes the root's layout params; the root is added to
    // parent only through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.page_purchase_hesitate_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePurchaseHesitateDialogViewBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this labelled block, leaving id set to the view that was
    // missing, so the later ids are skipped.
    missingId: {
      id = R.id.cl_pay_continue;
      // findChildViewById searches the views beneath rootView, not rootView itself.
      ConstraintLayout clPayContinue = ViewBindings.findChildViewById(rootView, id);
      if (clPayContinue == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      // tv_content is read from com.prilaren.hpe.R, unlike the other ids here, which come from
      // com.accordion.pro.camera.R; the value must match the id used in the layout.
      id = com.prilaren.hpe.R.id.tv_content;
      AppUIRegularTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_pay_real_price;
      AppUISemiBoldTextView tvPayRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayRealPrice == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when all five
      // children were found.
      return new PagePurchaseHesitateDialogViewBinding((ConstraintLayout) rootView, clPayContinue,
          ivCancel, rlContainer, tvContent, tvPayRealPrice);
    }
    // For example, if iv_cancel is absent, id holds R.id.iv_cancel, and the message ends with that
    // id's full package:id/iv_cancel resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
