/*
 * Binds the ten views of the page_edit_second_level_menu_tune_camera_filter layout. They include a
 * store button, cancel and done icons, a rule view with its value text, a list, a reset label, a
 * bottom bar and a divider. Either inflate overload builds the tree and delegates to bind. bind
 * resolves the ids in alphabetical order and passes the views to the private constructor in that
 * same order. The root, exposed through getRoot, is a ConstraintLayout.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditSecondLevelMenuTuneCameraFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnStore;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  /**
   * Typed as AppUIRegularTextView rather than an image view. bind casts the view found under
   * iv_store to this type, so the layout must declare a compatible class there.
   */
  @NonNull
  public final AppUIRegularTextView ivStore;

  @NonNull
  public final RelativeLayout rlBottomBar;

  @NonNull
  public final AccurateOKRuleView ruleView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final AppUILightTextView tvReset;

  @NonNull
  public final AppUIRegularTextView tvRuleValue;

  /**
   * Plain View, so any view class under v_divide_line satisfies the lookup.
   */
  @NonNull
  public final View vDivideLine;

  /**
   * Reachable only from bind, which has already rejected every null.
   */
  private PageEditSecondLevelMenuTuneCameraFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnStore, @NonNull ImageView ivCancel, @NonNull ImageView ivDone,
      @NonNull AppUIRegularTextView ivStore, @NonNull RelativeLayout rlBottomBar,
      @NonNull AccurateOKRuleView ruleView, @NonNull RecyclerView rv,
      @NonNull AppUILightTextView tvReset, @NonNull AppUIRegularTextView tvRuleValue,
      @NonNull View vDivideLine) {
    this.rootView = rootView;
    this.btnStore = btnStore;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivStore = ivStore;
    this.rlBottomBar = rlBottomBar;
    this.ruleView = ruleView;
    this.rv = rv;
    this.tvReset = tvReset;
    this.tvRuleValue = tvRuleValue;
    this.vDivideLine = vDivideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuTuneCameraFilterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root unattached; the caller adds getRoot() to its container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuTuneCameraFilterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflater returns the layout root, not parent; parent only shapes
    // the root's layout params.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_camera_filter, parent, false);
    // With attachToParent true, parent must not be null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuTuneCameraFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btn_store;
      // A missing btn_store stops bind at the first lookup, so none of the nine later ids are
      // checked or reported.
      FrameLayout btnStore = ViewBindings.findChildViewById(rootView, id);
      if (btnStore == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_done;
      ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.iv_store;
      AppUIRegularTextView ivStore = ViewBindings.findChildViewById(rootView, id);
      if (ivStore == null) {
        break missingId;
      }

      id = R.id.rl_bottom_bar;
      RelativeLayout rlBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBar == null) {
        break missingId;
      }

      id = R.id.rule_view;
      AccurateOKRuleView ruleView = ViewBindings.findChildViewById(rootView, id);
      if (ruleView == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppUILightTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_rule_value;
      AppUIRegularTextView tvRuleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleValue == null) {
        break missingId;
      }

      id = R.id.v_divide_line;
      View vDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (vDivideLine == null) {
        break missingId;
      }

      // The cast holds only when the layout's root element is a ConstraintLayout; otherwise
      // ClassCastException is thrown here.
      return new PageEditSecondLevelMenuTuneCameraFilterBinding((ConstraintLayout) rootView,
          btnStore, ivCancel, ivDone, ivStore, rlBottomBar, ruleView, rv, tvReset, tvRuleValue,
          vDivideLine);
    }
    // For example, if only v_divide_line is absent, nine lookups pass, id is left as
    // R.id.v_divide_line, and getResourceName gives its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(
        missingId));
    // Java needs this return because throwNullPointer looks to the compiler like a call that may
    // return.
    return null;
  }
}
