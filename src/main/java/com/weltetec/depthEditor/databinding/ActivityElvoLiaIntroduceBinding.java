/*
 * Gives typed access to the ConstraintLayout root of R.layout.activity_magic_enhance_introduce and
 * to twelve views inside it. inflate builds the tree from that layout and passes its root to bind,
 * and bind can also be called on a tree that already exists. bind searches for each required id in
 * a fixed order and stops at the first one it cannot find, reporting that id's resource name. The
 * private constructor runs only when every search succeeded, so each public field is assigned once
 * and holds a non-null view.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.utils.view.RadiusView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

/**
 * The constructor is private, so instances can only come from bind, either directly or through
 * inflate.
 */
public final class ActivityElvoLiaIntroduceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFreeTry;

  @NonNull
  public final ConstraintLayout clIntroduce;

  @NonNull
  public final ConstraintLayout clRecentTask;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final ConstraintLayout clVipInterceptor;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final RadiusView ivRecentTaskDot;

  @NonNull
  public final ImageView ivTask;

  @NonNull
  public final PlayerView pvPlayer;

  @NonNull
  public final AppUIRegularTextView tvFreeCount;

  @NonNull
  public final AppUISemiBoldTextView tvTitle;

  @NonNull
  public final AppUIRegularTextView tvTry;

  /**
   * Receives the views in the same order bind found them. Every argument is non-null because bind
   * leaves the block before reaching this call as soon as one search fails.
   */
  private ActivityElvoLiaIntroduceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFreeTry, @NonNull ConstraintLayout clIntroduce,
      @NonNull ConstraintLayout clRecentTask, @NonNull ConstraintLayout clTopBar,
      @NonNull ConstraintLayout clVipInterceptor, @NonNull ImageView ivNavBack,
      @NonNull RadiusView ivRecentTaskDot, @NonNull ImageView ivTask, @NonNull PlayerView pvPlayer,
      @NonNull AppUIRegularTextView tvFreeCount, @NonNull AppUISemiBoldTextView tvTitle,
      @NonNull AppUIRegularTextView tvTry) {
    this.rootView = rootView;
    this.clFreeTry = clFreeTry;
    this.clIntroduce = clIntroduce;
    this.clRecentTask = clRecentTask;
    this.clTopBar = clTopBar;
    this.clVipInterceptor = clVipInterceptor;
    this.ivNavBack = ivNavBack;
    this.ivRecentTaskDot = ivRecentTaskDot;
    this.ivTask = ivTask;
    this.pvPlayer = pvPlayer;
    this.tvFreeCount = tvFreeCount;
    this.tvTitle = tvTitle;
    this.tvTry = tvTry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityElvoLiaIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityElvoLiaIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The parent then only supplies layout
    // parameters for the root, and attaching by hand below keeps root pointing at the inflated
    // view, which is what bind must receive, rather than at the parent.
    View root = inflater.inflate(R.layout.activity_magic_enhance_introduce, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null, or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityElvoLiaIntroduceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step writes its id before searching, so a break carries the right id out. With
    // cl_free_try present and cl_introduce absent, the second check breaks with id equal to
    // R.id.cl_introduce, and no later view is searched.
    missingId: {
      id = R.id.cl_free_try;
      ConstraintLayout clFreeTry = ViewBindings.findChildViewById(rootView, id);
      if (clFreeTry == null) {
        break missingId;
      }

      id = R.id.cl_introduce;
      ConstraintLayout clIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (clIntroduce == null) {
        break missingId;
      }

      id = R.id.cl_recent_task;
      ConstraintLayout clRecentTask = ViewBindings.findChildViewById(rootView, id);
      if (clRecentTask == null) {
        break missingId;
      }

      id = R.id.cl_top_bar;
      ConstraintLayout clTopBar = ViewBindings.findChildViewById(rootView, id);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.cl_vip_interceptor;
      ConstraintLayout clVipInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (clVipInterceptor == null) {
        break missingId;
      }

      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.iv_recent_task_dot;
      RadiusView ivRecentTaskDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRecentTaskDot == null) {
        break missingId;
      }

      id = R.id.iv_task;
      ImageView ivTask = ViewBindings.findChildViewById(rootView, id);
      if (ivTask == null) {
        break missingId;
      }

      id = R.id.pv_player;
      // In this layout pv_player must be a media3 PlayerView. The lookup is generic, so a view of
      // another class under this id throws ClassCastException at this assignment instead of
      // breaking out.
      PlayerView pvPlayer = ViewBindings.findChildViewById(rootView, id);
      if (pvPlayer == null) {
        break missingId;
      }

      id = R.id.tv_free_count;
      AppUIRegularTextView tvFreeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeCount == null) {
        break missingId;
      }

      // This id comes from the com.prilaren.hpe R class rather than the app's own R, so the
      // layout's tv_title must carry the id from that class.
      id = com.prilaren.hpe.R.id.tv_title;
      AppUISemiBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_try;
      AppUIRegularTextView tvTry = ViewBindings.findChildViewById(rootView, id);
      if (tvTry == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other root type throws ClassCastException
      // here even after all twelve children were found.
      return new ActivityElvoLiaIntroduceBinding((ConstraintLayout) rootView, clFreeTry,
          clIntroduce, clRecentTask, clTopBar, clVipInterceptor, ivNavBack, ivRecentTaskDot, ivTask,
          pvPlayer, tvFreeCount, tvTitle, tvTry);
    }
    // getResourceName converts the numeric id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
