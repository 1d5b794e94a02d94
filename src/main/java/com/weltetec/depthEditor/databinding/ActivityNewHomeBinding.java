/*
 * Collects the ConstraintLayout root of R.layout.activity_new_home and nineteen views beneath it
 * into final fields, so callers reach each view through a typed field instead of searching by id.
 * inflate builds the tree and forwards its root to bind. bind looks up the nineteen ids in the
 * order the fields are declared, leaving a labeled block at the first id that yields no view. Only
 * when all nineteen are found does the private constructor run, so a returned binding holds a
 * non-null view in every field; a missing view instead produces a message naming that id.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.utils.view.RadiusView;

import app.util.NullChecks;

public final class ActivityNewHomeBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the same object that bind received, after the cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivDownloadModel;

  @NonNull
  public final ImageView ivEnhanceRecentTask;

  @NonNull
  public final RadiusView ivEnhanceTaskYellowDot;

  @NonNull
  public final ImageView ivLowerBanner;

  @NonNull
  public final ImageView ivPurchase;

  @NonNull
  public final ImageView ivQqImport;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivUpdateInfo;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final RelativeLayout rlAdBanner;

  @NonNull
  public final RelativeLayout rlRecentTask;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final TextView tvDebug;

  /**
   * Filled from R.id.tv_debug_gp_1_3_new_depth_model_download_progress. The id's name differs from
   * this field's name, so search the layout by the id.
   */
  @NonNull
  public final TextView tvDebugGp13NewElveRexDownloadProgress;

  /**
   * The lookup for v_bottom_panel_place_holder must yield a ConstraintLayout, unlike vLine, which
   * accepts any View.
   */
  @NonNull
  public final ConstraintLayout vBottomPanelPlaceHolder;

  @NonNull
  public final View vLine;

  @NonNull
  public final ViewPager vpBanner;

  /**
   * Takes the nineteen views in the same order bind finds them. Only bind calls it, after every
   * lookup succeeded.
   */
  private ActivityNewHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivDownloadModel,
      @NonNull ImageView ivEnhanceRecentTask, @NonNull RadiusView ivEnhanceTaskYellowDot,
      @NonNull ImageView ivLowerBanner, @NonNull ImageView ivPurchase,
      @NonNull ImageView ivQqImport, @NonNull ImageView ivSetting, @NonNull ImageView ivTitle,
      @NonNull ImageView ivUpdateInfo, @NonNull LinearLayout llIndicator,
      @NonNull RelativeLayout rlAdBanner, @NonNull RelativeLayout rlRecentTask,
      @NonNull RelativeLayout rlTopBar, @NonNull TextView tvDebug,
      @NonNull TextView tvDebugGp13NewElveRexDownloadProgress,
      @NonNull ConstraintLayout vBottomPanelPlaceHolder, @NonNull View vLine,
      @NonNull ViewPager vpBanner) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivDownloadModel = ivDownloadModel;
    this.ivEnhanceRecentTask = ivEnhanceRecentTask;
    this.ivEnhanceTaskYellowDot = ivEnhanceTaskYellowDot;
    this.ivLowerBanner = ivLowerBanner;
    this.ivPurchase = ivPurchase;
    this.ivQqImport = ivQqImport;
    this.ivSetting = ivSetting;
    this.ivTitle = ivTitle;
    this.ivUpdateInfo = ivUpdateInfo;
    this.llIndicator = llIndicator;
    this.rlAdBanner = rlAdBanner;
    this.rlRecentTask = rlRecentTask;
    this.rlTopBar = rlTopBar;
    this.tvDebug = tvDebug;
    this.tvDebugGp13NewElveRexDownloadProgress = tvDebugGp13NewElveRexDownloadProgress;
    this.vBottomPanelPlaceHolder = vBottomPanelPlaceHolder;
    this.vLine = vLine;
    this.vpBanner = vpBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent contributes only layout parameters and the inflater
    // hands back the new root, which bind must be given. Attaching happens in the branch below.
    View root = inflater.inflate(R.layout.activity_new_home, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The checks run in field order, so if several views are absent only the earliest is reported.
    // For example, with iv_setting and vp_banner both missing, the eighth check breaks with id
    // equal to R.id.iv_setting, and vp_banner is never searched.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_download_model;
      ImageView ivDownloadModel = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadModel == null) {
        break missingId;
      }

      id = R.id.iv_enhance_recent_task;
      ImageView ivEnhanceRecentTask = ViewBindings.findChildViewById(rootView, id);
      if (ivEnhanceRecentTask == null) {
        break missingId;
      }

      id = R.id.iv_enhance_task_yellow_dot;
      RadiusView ivEnhanceTaskYellowDot = ViewBindings.findChildViewById(rootView, id);
      if (ivEnhanceTaskYellowDot == null) {
        break missingId;
      }

      id = R.id.iv_lower_banner;
      ImageView ivLowerBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivLowerBanner == null) {
        break missingId;
      }

      id = R.id.iv_purchase;
      ImageView ivPurchase = ViewBindings.findChildViewById(rootView, id);
      if (ivPurchase == null) {
        break missingId;
      }

      id = R.id.iv_qq_import;
      ImageView ivQqImport = ViewBindings.findChildViewById(rootView, id);
      if (ivQqImport == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_update_info;
      ImageView ivUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateInfo == null) {
        break missingId;
      }

      id = R.id.ll_indicator;
      // ll_indicator must be a LinearLayout, and rl_ad_banner, rl_recent_task and rl_top_bar below
      // must each be a RelativeLayout.
      LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.rl_ad_banner;
      RelativeLayout rlAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlAdBanner == null) {
        break missingId;
      }

      id = R.id.rl_recent_task;
      RelativeLayout rlRecentTask = ViewBindings.findChildViewById(rootView, id);
      if (rlRecentTask == null) {
        break missingId;
      }

      // rl_top_bar is read from com.prilaren.hpe.R instead of the app's R, so the layout must
      // carry the id from that class.
      id = com.prilaren.hpe.R.id.rl_top_bar;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.tv_debug;
      TextView tvDebug = ViewBindings.findChildViewById(rootView, id);
      if (tvDebug == null) {
        break missingId;
      }

      id = R.id.tv_debug_gp_1_3_new_depth_model_download_progress;
      TextView tvDebugGp13NewElveRexDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvDebugGp13NewElveRexDownloadProgress == null) {
        break missingId;
      }

      id = R.id.v_bottom_panel_place_holder;
      ConstraintLayout vBottomPanelPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (vBottomPanelPlaceHolder == null) {
        break missingId;
      }

      id = R.id.v_line;
      // vLine is typed plain View, so any view class with the v_line id is accepted.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vp_banner;
      // vp_banner must be a ViewPager from androidx.viewpager. A view of another class under this
      // id throws ClassCastException at the assignment instead of taking the missing-id path.
      ViewPager vpBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpBanner == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException even
      // after all nineteen lookups succeeded.
      return new ActivityNewHomeBinding((ConstraintLayout) rootView, clContainer, ivDownloadModel,
          ivEnhanceRecentTask, ivEnhanceTaskYellowDot, ivLowerBanner, ivPurchase, ivQqImport,
          ivSetting, ivTitle, ivUpdateInfo, llIndicator, rlAdBanner, rlRecentTask, rlTopBar, tvDebug,
          tvDebugGp13NewElveRexDownloadProgress, vBottomPanelPlaceHolder, vLine, vpBanner);
    }
    // getResourceName converts the id left by the break into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // After passing the message to NullChecks.throwNullPointer, the method returns null only if
    // that call returns normally.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
