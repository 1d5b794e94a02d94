/*
 * Gives typed access to the views of the page_home_spring_festival_dialog_view layout through one
 * public final field per required child. Both inflate methods end in bind, and a root that is
 * already inflated can go straight to bind. bind resolves twenty-eight child ids one after another
 * and stops at the first that is absent. It then reports that id by its resource name instead of
 * building a partial binding. The root must be a ConstraintLayout, and getRoot returns it
 * unchanged.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import org.libpag.PAGView;

public final class PageHomeSpringFestivalDialogViewBinding implements ViewBinding {
  /**
   * This is the view bind received, cast to ConstraintLayout; it is exposed only through getRoot.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout clDialogView;

  public final ConstraintLayout clPayContinue;

  public final ConstraintLayout clPurchaseDialogView;

  /**
   * ivCancel and ivCancelDialog are found by different ids, cancel and cancel_dialog. The layout
   * must contain both views, even if only one is shown at a time.
   */
  public final ImageView ivCancel;

  public final ImageView ivCancelDialog;

  public final ImageView ivClContainerIcon;

  public final ImageView ivOpenPacket;

  public final LinearLayout llMyCoupon;

  public final LinearLayout llPayBtn;

  public final LinearLayout llUseCoupon;

  /**
   * This field holds a view from the libpag library. bind only finds it and does not load or play
   * anything in it.
   */
  public final PAGView pagView;

  public final RelativeLayout rlContainerPacket;

  public final RelativeLayout rlContainerPreset;

  public final RelativeLayout rlTopBar;

  /**
   * bind sets no adapter on this RecyclerView, so its items come from whatever the caller attaches
   * later.
   */
  public final RecyclerView rvPreset;

  public final AppUIRegularTextView tvMore;

  public final AppUIRegularTextView tvOtherPlan;

  /**
   * tvPayOriPrice and tvPayOriPriceDialog, like tvValidTime and tvValidTimeDialog, are separate
   * views with separate ids. Writing text into one does not change the other.
   */
  public final AppUISemiBoldTextView tvPayOriPrice;

  public final AppUISemiBoldTextView tvPayOriPriceDialog;

  public final AppUISemiBoldTextView tvPayRealPrice;

  public final AppUISemiBoldTextView tvPresetTitle;

  public final AppUISemiBoldTextView tvRealForeverPriceDialog;

  public final AppUIRegularTextView tvTopTips1;

  public final AppUIRegularTextView tvTopTips2;

  public final AppUIRegularTextView tvUseCoupon;

  public final AppUIRegularTextView tvValidTime;

  public final AppUIRegularTextView tvValidTimeDialog;

  /**
   * This field is typed as plain View, so any view class with the v_line id satisfies bind.
   */
  public final View vLine;

  /**
   * Private, so only bind constructs a binding, and it does so only after every lookup has
   * returned non-null.
   */
  private PageHomeSpringFestivalDialogViewBinding(ConstraintLayout rootView,
      ConstraintLayout clDialogView, ConstraintLayout clPayContinue,
      ConstraintLayout clPurchaseDialogView, ImageView ivCancel,
      ImageView ivCancelDialog, ImageView ivClContainerIcon,
      ImageView ivOpenPacket, LinearLayout llMyCoupon,
      LinearLayout llPayBtn, LinearLayout llUseCoupon, PAGView pagView,
      RelativeLayout rlContainerPacket, RelativeLayout rlContainerPreset,
      RelativeLayout rlTopBar, RecyclerView rvPreset,
      AppUIRegularTextView tvMore, AppUIRegularTextView tvOtherPlan,
      AppUISemiBoldTextView tvPayOriPrice,
      AppUISemiBoldTextView tvPayOriPriceDialog,
      AppUISemiBoldTextView tvPayRealPrice, AppUISemiBoldTextView tvPresetTitle,
      AppUISemiBoldTextView tvRealForeverPriceDialog,
      AppUIRegularTextView tvTopTips1, AppUIRegularTextView tvTopTips2,
      AppUIRegularTextView tvUseCoupon, AppUIRegularTextView tvValidTime,
      AppUIRegularTextView tvValidTimeDialog, View vLine) {
    this.rootView = rootView;
    this.clDialogView = clDialogView;
    this.clPayContinue = clPayContinue;
    this.clPurchaseDialogView = clPurchaseDialogView;
    this.ivCancel = ivCancel;
    this.ivCancelDialog = ivCancelDialog;
    this.ivClContainerIcon = ivClContainerIcon;
    this.ivOpenPacket = ivOpenPacket;
    this.llMyCoupon = llMyCoupon;
    this.llPayBtn = llPayBtn;
    this.llUseCoupon = llUseCoupon;
    this.pagView = pagView;
    this.rlContainerPacket = rlContainerPacket;
    this.rlContainerPreset = rlContainerPreset;
    this.rlTopBar = rlTopBar;
    this.rvPreset = rvPreset;
    this.tvMore = tvMore;
    this.tvOtherPlan = tvOtherPlan;
    this.tvPayOriPrice = tvPayOriPrice;
    this.tvPayOriPriceDialog = tvPayOriPriceDialog;
    this.tvPayRealPrice = tvPayRealPrice;
    this.tvPresetTitle = tvPresetTitle;
    this.tvRealForeverPriceDialog = tvRealForeverPriceDialog;
    this.tvTopTips1 = tvTopTips1;
    this.tvTopTips2 = tvTopTips2;
    this.tvUseCoupon = tvUseCoupon;
    this.tvValidTime = tvValidTime;
    this.tvValidTimeDialog = tvValidTimeDialog;
    this.vLine = vLine;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageHomeSpringFestivalDialogViewBinding inflate(LayoutInflater inflater) {
    // A null parent means no container layout params and no attachment. The caller must add
    // getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static PageHomeSpringFestivalDialogViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView still lets a non-null parent
    // supply layout params. When attachToParent is true, parent must not be null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.page_home_spring_festival_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageHomeSpringFestivalDialogViewBinding bind(View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block with id holding the id that failed.
    // That id is what the error path below reports.
    missingId: {
      id = R.id.cl_dialog_view;
      // findChildViewById searches below the root, never the root itself, and returns null on no
      // match. A view of another class under the same id throws ClassCastException at this
      // assignment.
      ConstraintLayout clDialogView = ViewBindings.findChildViewById(rootView, id);
      if (clDialogView == null) {
        break missingId;
      }

      id = R.id.cl_pay_continue;
      ConstraintLayout clPayContinue = ViewBindings.findChildViewById(rootView, id);
      if (clPayContinue == null) {
        break missingId;
      }

      id = R.id.cl_purchase_dialog_view;
      ConstraintLayout clPurchaseDialogView = ViewBindings.findChildViewById(rootView, id);
      if (clPurchaseDialogView == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_cancel_dialog;
      ImageView ivCancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelDialog == null) {
        break missingId;
      }

      id = R.id.iv_cl_container_icon;
      ImageView ivClContainerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivClContainerIcon == null) {
        break missingId;
      }

      id = R.id.iv_open_packet;
      ImageView ivOpenPacket = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenPacket == null) {
        break missingId;
      }

      id = R.id.ll_my_coupon;
      LinearLayout llMyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llMyCoupon == null) {
        break missingId;
      }

      id = R.id.ll_pay_btn;
      LinearLayout llPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (llPayBtn == null) {
        break missingId;
      }

      id = R.id.ll_use_coupon;
      LinearLayout llUseCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llUseCoupon == null) {
        break missingId;
      }

      // If pag_view is missing, the lookups after it never run. The report names only pag_view,
      // even when later views are also absent.
      id = R.id.pag_view;
      PAGView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      id = R.id.rl_container_packet;
      RelativeLayout rlContainerPacket = ViewBindings.findChildViewById(rootView, id);
      if (rlContainerPacket == null) {
        break missingId;
      }

      id = R.id.rl_container_preset;
      RelativeLayout rlContainerPreset = ViewBindings.findChildViewById(rootView, id);
      if (rlContainerPreset == null) {
        break missingId;
      }

      // rl_top_bar is resolved through com.prilaren.hpe.R rather than the app's R, so the layout
      // must carry that id.
      id = com.prilaren.hpe.R.id.rl_top_bar;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      // rv_preset is looked up in the app's R again, right after rl_top_bar came from the second R
      // class.
      id = R.id.rv_preset;
      RecyclerView rvPreset = ViewBindings.findChildViewById(rootView, id);
      if (rvPreset == null) {
        break missingId;
      }

      id = R.id.tv_more;
      AppUIRegularTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_other_plan;
      AppUIRegularTextView tvOtherPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherPlan == null) {
        break missingId;
      }

      id = R.id.tv_pay_ori_price;
      AppUISemiBoldTextView tvPayOriPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayOriPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_ori_price_dialog;
      AppUISemiBoldTextView tvPayOriPriceDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvPayOriPriceDialog == null) {
        break missingId;
      }

      id = R.id.tv_pay_real_price;
      AppUISemiBoldTextView tvPayRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayRealPrice == null) {
        break missingId;
      }

      id = R.id.tv_preset_title;
      AppUISemiBoldTextView tvPresetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPresetTitle == null) {
        break missingId;
      }

      id = R.id.tv_real_forever_price_dialog;
      AppUISemiBoldTextView tvRealForeverPriceDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvRealForeverPriceDialog == null) {
        break missingId;
      }

      id = R.id.tv_top_tips_1;
      AppUIRegularTextView tvTopTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTips1 == null) {
        break missingId;
      }

      id = R.id.tv_top_tips_2;
      AppUIRegularTextView tvTopTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTips2 == null) {
        break missingId;
      }

      id = R.id.tv_use_coupon;
      AppUIRegularTextView tvUseCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvUseCoupon == null) {
        break missingId;
      }

      id = R.id.tv_valid_time;
      AppUIRegularTextView tvValidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvValidTime == null) {
        break missingId;
      }

      id = R.id.tv_valid_time_dialog;
      AppUIRegularTextView tvValidTimeDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvValidTimeDialog == null) {
        break missingId;
      }

      // Because vLine is declared as View, only a missing id can fail here, not a wrong view
      // class.
      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout. Any other root fails
      // here with ClassCastException, after all the lookups have already succeeded.
      return new PageHomeSpringFestivalDialogViewBinding((ConstraintLayout) rootView, clDialogView,
          clPayContinue, clPurchaseDialogView, ivCancel, ivCancelDialog, ivClContainerIcon,
          ivOpenPacket, llMyCoupon, llPayBtn, llUseCoupon, pagView, rlContainerPacket,
          rlContainerPreset, rlTopBar, rvPreset, tvMore, tvOtherPlan, tvPayOriPrice,
          tvPayOriPriceDialog, tvPayRealPrice, tvPresetTitle, tvRealForeverPriceDialog, tvTopTips1,
          tvTopTips2, tvUseCoupon, tvValidTime, tvValidTimeDialog, vLine);
    }
    // getResourceName turns the int id back into its package:type/entry name. For example, a
    // missing tv_more gives a message ending in the form package:id/tv_more.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // This line is reached only if throwNullPointer returns instead of throwing, and then bind
    // gives the caller null.
    return null;
  }
}
