/*
 * Binds the views of the page_edit_second_level_menu_tune_local_toning layout, whose root is a
 * ConstraintLayout, to typed fields. The layout name differs from the class name, so this binding
 * is found under that layout name. inflate creates the layout and passes its root to bind. bind
 * checks ten children in a fixed order and constructs the instance only when all of them are
 * found. Every id in this file comes from the app's R.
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
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.GradientSeekBar;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView2;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditSecondLevelMenuTunePrinoNexBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout. It is a different view from clContent,
   * which bind finds among the root's descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccurateOKRuleView2 acView;

  /**
   * A ConstraintLayout child bound to cl_content. Because findChildViewById skips the root itself,
   * this view can never be the root.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final RelativeLayout rlBottomTab;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * Uses the same GradientSeekBar class as the HSL menu's sliders, bound here to sb_wb.
   */
  @NonNull
  public final GradientSeekBar sbWb;

  @NonNull
  public final AppUILightTextView tvName;

  @NonNull
  public final AppUILightTextView tvReset;

  /**
   * Private. Arguments arrive from bind only after each lookup returned non-null.
   */
  private PageEditSecondLevelMenuTunePrinoNexBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccurateOKRuleView2 acView, @NonNull ConstraintLayout clContent,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDone, @NonNull ImageView ivVipIcon,
      @NonNull RelativeLayout rlBottomTab, @NonNull RecyclerView rvContent,
      @NonNull GradientSeekBar sbWb, @NonNull AppUILightTextView tvName,
      @NonNull AppUILightTextView tvReset) {
    this.rootView = rootView;
    this.acView = acView;
    this.clContent = clContent;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivVipIcon = ivVipIcon;
    this.rlBottomTab = rlBottomTab;
    this.rvContent = rvContent;
    this.sbWb = sbWb;
    this.tvName = tvName;
    this.tvReset = tvReset;
  }

  /**
   * Returns the ConstraintLayout root, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuTunePrinoNexBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuTunePrinoNexBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, addView does the
    // attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_local_toning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuTunePrinoNexBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // ac_view is checked first. A layout lacking several of these views therefore reports ac_view
    // before any other. A found view of the wrong class fails with ClassCastException instead of
    // breaking out.
    missingId: {
      id = R.id.ac_view;
      AccurateOKRuleView2 acView = ViewBindings.findChildViewById(rootView, id);
      if (acView == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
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

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.rl_bottom_tab;
      RelativeLayout rlBottomTab = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomTab == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.sb_wb;
      GradientSeekBar sbWb = ViewBindings.findChildViewById(rootView, id);
      if (sbWb == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppUILightTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppUILightTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // The cast makes a ConstraintLayout root a precondition of bind.
      return new PageEditSecondLevelMenuTunePrinoNexBinding((ConstraintLayout) rootView, acView,
          clContent, ivCancel, ivDone, ivVipIcon, rlBottomTab, rvContent, sbWb, tvName, tvReset);
    }
    // id still holds the first missing view's id. Its resource name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
