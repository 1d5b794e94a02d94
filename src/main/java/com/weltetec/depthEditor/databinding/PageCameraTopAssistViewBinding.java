/*
 * Binds the page_camera_top_assist_view layout to fifteen typed child views: fold and unfold
 * icons, left and right SoundChannelView instances with LinearLayout holders, a params
 * LinearLayout, a HorizontalScrollView, three RelativeLayout containers and four medium-weight
 * text views. The inflate overloads create the view tree and give its root to bind. bind fetches
 * the children one after another in a fixed order and builds the object only after all fifteen are
 * found. Callers then reach the children through the public final fields and the top element
 * through getRoot.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.camera.UILayer.topMenuView.topAssistView.SoundChannelView;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraTopAssistViewBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFold;

  @NonNull
  public final ImageView ivUnfold;

  /**
   * bind casts the view found under left_channel to SoundChannelView, so the layout must declare
   * that class there; right_channel below follows the same rule.
   */
  @NonNull
  public final SoundChannelView leftChannel;

  @NonNull
  public final LinearLayout llLeftChannel;

  @NonNull
  public final LinearLayout llParams;

  @NonNull
  public final LinearLayout llRightChannel;

  @NonNull
  public final SoundChannelView rightChannel;

  @NonNull
  public final RelativeLayout rlAssistView;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final RelativeLayout rlHide;

  /**
   * Found through the id constant in org.litepal.R rather than the app's R, so that constant has
   * to equal the id the layout gives this view.
   */
  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final AppUIMediumTextView tvBattery;

  @NonNull
  public final AppUIMediumTextView tvFps;

  @NonNull
  public final AppUIMediumTextView tvNoPermission;

  @NonNull
  public final AppUIMediumTextView tvRam;

  /**
   * Private; only bind calls it, and only after every one of the fifteen lookups has returned a
   * view.
   */
  private PageCameraTopAssistViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFold, @NonNull ImageView ivUnfold, @NonNull SoundChannelView leftChannel,
      @NonNull LinearLayout llLeftChannel, @NonNull LinearLayout llParams,
      @NonNull LinearLayout llRightChannel, @NonNull SoundChannelView rightChannel,
      @NonNull RelativeLayout rlAssistView, @NonNull RelativeLayout rlDelete,
      @NonNull RelativeLayout rlHide, @NonNull HorizontalScrollView scrollView,
      @NonNull AppUIMediumTextView tvBattery, @NonNull AppUIMediumTextView tvFps,
      @NonNull AppUIMediumTextView tvNoPermission, @NonNull AppUIMediumTextView tvRam) {
    this.rootView = rootView;
    this.ivFold = ivFold;
    this.ivUnfold = ivUnfold;
    this.leftChannel = leftChannel;
    this.llLeftChannel = llLeftChannel;
    this.llParams = llParams;
    this.llRightChannel = llRightChannel;
    this.rightChannel = rightChannel;
    this.rlAssistView = rlAssistView;
    this.rlDelete = rlDelete;
    this.rlHide = rlHide;
    this.scrollView = scrollView;
    this.tvBattery = tvBattery;
    this.tvFps = tvFps;
    this.tvNoPermission = tvNoPermission;
    this.tvRam = tvRam;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root carries no parent layout params and stays detached.
   */
  @NonNull
  public static PageCameraTopAssistViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraTopAssistViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root and not the parent; a
    // true attachToParent with a null parent reaches parent.addView with nothing to add to.
    View root = inflater.inflate(R.layout.page_camera_top_assist_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraTopAssistViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup, so when a null check breaks out it still names the view that
    // was missing; e.g. with iv_fold present and iv_unfold absent, the block exits with id equal
    // to R.id.iv_unfold and later lookups are skipped.
    missingId: {
      id = R.id.iv_fold;
      ImageView ivFold = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_fold);
      if (ivFold == null) {
        break missingId;
      }

      id = R.id.iv_unfold;
      ImageView ivUnfold = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_unfold);
      if (ivUnfold == null) {
        break missingId;
      }

      id = R.id.left_channel;
      // A null result breaks out cleanly, but a view of some other class under this id fails the
      // cast with ClassCastException before the null check runs.
      SoundChannelView leftChannel = (SoundChannelView) ViewBindings.findChildViewById(rootView, R.id.left_channel);
      if (leftChannel == null) {
        break missingId;
      }

      id = R.id.ll_left_channel;
      LinearLayout llLeftChannel = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_left_channel);
      if (llLeftChannel == null) {
        break missingId;
      }

      id = R.id.ll_params;
      LinearLayout llParams = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_params);
      if (llParams == null) {
        break missingId;
      }

      id = R.id.ll_right_channel;
      LinearLayout llRightChannel = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_right_channel);
      if (llRightChannel == null) {
        break missingId;
      }

      id = R.id.right_channel;
      SoundChannelView rightChannel = (SoundChannelView) ViewBindings.findChildViewById(rootView, R.id.right_channel);
      if (rightChannel == null) {
        break missingId;
      }

      id = R.id.rl_assist_view;
      RelativeLayout rlAssistView = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_assist_view);
      if (rlAssistView == null) {
        break missingId;
      }

      id = R.id.rl_delete;
      RelativeLayout rlDelete = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_delete);
      if (rlDelete == null) {
        break missingId;
      }

      id = R.id.rl_hide;
      RelativeLayout rlHide = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_hide);
      if (rlHide == null) {
        break missingId;
      }

      // Both the recorded id and the lookup use org.litepal.R.id.scrollView, so the error message,
      // if raised, resolves that library's name for the id.
      id = org.litepal.R.id.scrollView;
      HorizontalScrollView scrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, org.litepal.R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      AppUIMediumTextView tvBattery = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, R.id.tv_battery);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_fps;
      AppUIMediumTextView tvFps = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, R.id.tv_fps);
      if (tvFps == null) {
        break missingId;
      }

      id = R.id.tv_no_permission;
      AppUIMediumTextView tvNoPermission = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, R.id.tv_no_permission);
      if (tvNoPermission == null) {
        break missingId;
      }

      id = R.id.tv_ram;
      AppUIMediumTextView tvRam = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, R.id.tv_ram);
      if (tvRam == null) {
        break missingId;
      }

      // All fifteen children were found; the arguments follow the constructor's parameter order,
      // which differs from lookup order only in that rootView comes first.
      return new PageCameraTopAssistViewBinding((ConstraintLayout) rootView, ivFold, ivUnfold,
          leftChannel, llLeftChannel, llParams, llRightChannel, rightChannel, rlAssistView,
          rlDelete, rlHide, scrollView, tvBattery, tvFps, tvNoPermission, tvRam);
    }
    // getResources().getResourceName yields the package:type/entry form of the failed id for the
    // message passed to NullChecks.throwNullPointer.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
