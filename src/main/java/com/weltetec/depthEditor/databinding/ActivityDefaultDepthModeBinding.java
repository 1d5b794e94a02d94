/*
 * Binds the default depth mode screen's layout to typed view references kept in final public
 * fields. The two inflate methods load the layout and pass its root to bind, or a caller can pass
 * an already inflated root to bind directly. bind looks up fourteen child views by id and calls
 * the constructor only once every lookup has succeeded, so a binding never exists with some fields
 * unset. The lookups draw ids from two R classes, so the layout must hold views whose ids match
 * both.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.hpe.R;

import app.util.NullChecks;

/**
 * Only bind creates instances, because the constructor is private; callers read views straight
 * from the public final fields.
 */
public final class ActivityDefaultDepthModeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it receives to
   * RelativeLayout, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivExtremeMode;

  @NonNull
  public final ImageView ivExtremeModeDone;

  @NonNull
  public final ImageView ivProMode;

  @NonNull
  public final ImageView ivProModeDone;

  /**
   * Typed as a text view despite the iv prefix; findChildViewById is generic, so if the view under
   * iv_support were of another type, assigning it here would fail with a ClassCastException.
   */
  @NonNull
  public final AppUILightTextView ivSupport;

  @NonNull
  public final RelativeLayout rlExtremeMode;

  @NonNull
  public final RelativeLayout rlProMode;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final AppUILightTextView tvExtremeMode;

  @NonNull
  public final AppUIRegularTextView tvExtremeModeSub;

  @NonNull
  public final AppUILightTextView tvProMode;

  @NonNull
  public final AppUIRegularTextView tvProModeSub;

  @NonNull
  public final RelativeLayout vGroupSupport;

  /**
   * Stores the views bind found and checks nothing itself, which is why it stays private: bind is
   * the one place that makes sure no argument is null.
   */
  private ActivityDefaultDepthModeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivExtremeMode, @NonNull ImageView ivExtremeModeDone,
      @NonNull ImageView ivProMode, @NonNull ImageView ivProModeDone,
      @NonNull AppUILightTextView ivSupport, @NonNull RelativeLayout rlExtremeMode,
      @NonNull RelativeLayout rlProMode, @NonNull RelativeLayout rlTopBar,
      @NonNull AppUILightTextView tvExtremeMode, @NonNull AppUIRegularTextView tvExtremeModeSub,
      @NonNull AppUILightTextView tvProMode, @NonNull AppUIRegularTextView tvProModeSub,
      @NonNull RelativeLayout vGroupSupport) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivExtremeMode = ivExtremeMode;
    this.ivExtremeModeDone = ivExtremeModeDone;
    this.ivProMode = ivProMode;
    this.ivProModeDone = ivProModeDone;
    this.ivSupport = ivSupport;
    this.rlExtremeMode = rlExtremeMode;
    this.rlProMode = rlProMode;
    this.rlTopBar = rlTopBar;
    this.tvExtremeMode = tvExtremeMode;
    this.tvExtremeModeSub = tvExtremeModeSub;
    this.tvProMode = tvProMode;
    this.tvProModeSub = tvProModeSub;
    this.vGroupSupport = vGroupSupport;
  }

  /**
   * Returns the same view that was handed to bind, already typed as RelativeLayout so callers need
   * no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attaching off, so the root gets no layout params from a container
   * and is left for the caller to place.
   */
  @NonNull
  public static ActivityDefaultDepthModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root gets layout params that fit it, and
   * attachToRoot is always false. Attaching is done separately by addView when attachToParent is
   * true, which then requires a non-null parent; getRoot still returns the inflated root, not the
   * parent.
   */
  @NonNull
  public static ActivityDefaultDepthModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.accordion.pro.camera.R.layout.activity_default_depth_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDefaultDepthModeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break leaves this block before the constructor call, and id still holds the id of the
    // lookup that failed. For example, if iv_pro_mode is absent, the four views found before it
    // are dropped, and the message built below names iv_pro_mode.
    missingId: {
      // This id comes from com.prilaren.hpe.R while most others come from
      // com.accordion.pro.camera.R, so both resource tables must hold the ids this layout uses.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.iv_extreme_mode;
      ImageView ivExtremeMode = ViewBindings.findChildViewById(rootView, id);
      if (ivExtremeMode == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.iv_extreme_mode_done;
      ImageView ivExtremeModeDone = ViewBindings.findChildViewById(rootView, id);
      if (ivExtremeModeDone == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.iv_pro_mode;
      ImageView ivProMode = ViewBindings.findChildViewById(rootView, id);
      if (ivProMode == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.iv_pro_mode_done;
      ImageView ivProModeDone = ViewBindings.findChildViewById(rootView, id);
      if (ivProModeDone == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.iv_support;
      AppUILightTextView ivSupport = ViewBindings.findChildViewById(rootView, id);
      if (ivSupport == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_extreme_mode;
      RelativeLayout rlExtremeMode = ViewBindings.findChildViewById(rootView, id);
      if (rlExtremeMode == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_pro_mode;
      RelativeLayout rlProMode = ViewBindings.findChildViewById(rootView, id);
      if (rlProMode == null) {
        break missingId;
      }

      // Like iv_back, this id is taken from com.prilaren.hpe.R rather than the layout's own R
      // class.
      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_extreme_mode;
      AppUILightTextView tvExtremeMode = ViewBindings.findChildViewById(rootView, id);
      if (tvExtremeMode == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_extreme_mode_sub;
      AppUIRegularTextView tvExtremeModeSub = ViewBindings.findChildViewById(rootView, id);
      if (tvExtremeModeSub == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_pro_mode;
      AppUILightTextView tvProMode = ViewBindings.findChildViewById(rootView, id);
      if (tvProMode == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_pro_mode_sub;
      AppUIRegularTextView tvProModeSub = ViewBindings.findChildViewById(rootView, id);
      if (tvProModeSub == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.v_group_support;
      RelativeLayout vGroupSupport = ViewBindings.findChildViewById(rootView, id);
      if (vGroupSupport == null) {
        break missingId;
      }

      return new ActivityDefaultDepthModeBinding((RelativeLayout) rootView, ivBack, ivExtremeMode,
          ivExtremeModeDone, ivProMode, ivProModeDone, ivSupport, rlExtremeMode, rlProMode,
          rlTopBar, tvExtremeMode, tvExtremeModeSub, tvProMode, tvProModeSub, vGroupSupport);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only after the reporting call; the method must end in a return, and a caller could
    // receive this null only if that call returned normally.
    return null;
  }
}
