/*
 * Binds the views of layout page_edit_third_level_menu_lens_modify to typed final fields. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up eight required
 * descendants by id in a fixed order. It either returns an instance with every field set or stops
 * at the first id it cannot find and reports that id by resource name. Instances hold only these
 * view references and never rebind, so each one stays tied to the tree it was built from.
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
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditThirdLevelMenuLensModifyBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the inflated root to RelativeLayout, so a layout
   * whose root has another type fails with ClassCastException.
   */
  private final RelativeLayout rootView;

  public final ImageView ivCancel;

  public final ImageView ivDone;

  public final ImageView ivIntroduce;

  public final RelativeLayout rlMidBarCustom;

  /**
   * Its id is taken from com.prilaren.hpe.R rather than the app's R, so the layout must declare
   * that id for the lookup in bind to succeed.
   */
  public final ConstraintLayout rlTopBar;

  public final AccurateOKRuleView ruleCustom;

  public final RecyclerView rvParams;

  public final AppUILightTextView tvReset;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after all eight
   * lookups returned non-null views.
   */
  private PageEditThirdLevelMenuLensModifyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDone, @NonNull ImageView ivIntroduce,
      @NonNull RelativeLayout rlMidBarCustom, @NonNull ConstraintLayout rlTopBar,
      @NonNull AccurateOKRuleView ruleCustom, @NonNull RecyclerView rvParams,
      @NonNull AppUILightTextView tvReset) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivIntroduce = ivIntroduce;
    this.rlMidBarCustom = rlMidBarCustom;
    this.rlTopBar = rlTopBar;
    this.ruleCustom = ruleCustom;
    this.rvParams = rvParams;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditThirdLevelMenuLensModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditThirdLevelMenuLensModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, while false holds off
    // attaching so that addView below runs only when asked.
    View root = inflater.inflate(R.layout.page_edit_third_level_menu_lens_modify, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditThirdLevelMenuLensModifyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // The labeled block is the single exit for failures: any null lookup breaks out with id still
    // holding the id that failed, and only a complete set reaches the return inside. If iv_done
    // and tv_reset are both absent, the search stops at iv_done and only that id is reported.
    missingId: {
      id = R.id.iv_cancel;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when rootView is not a ViewGroup or no descendant has the id.
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_done;
      ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.iv_introduce;
      ImageView ivIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroduce == null) {
        break missingId;
      }

      id = R.id.rl_mid_bar_custom;
      RelativeLayout rlMidBarCustom = ViewBindings.findChildViewById(rootView, id);
      if (rlMidBarCustom == null) {
        break missingId;
      }

      id = com.prilaren.hpe.R.id.rl_top_bar;
      ConstraintLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.rule_custom;
      AccurateOKRuleView ruleCustom = ViewBindings.findChildViewById(rootView, id);
      if (ruleCustom == null) {
        break missingId;
      }

      id = R.id.rv_params;
      RecyclerView rvParams = ViewBindings.findChildViewById(rootView, id);
      if (rvParams == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppUILightTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      return new PageEditThirdLevelMenuLensModifyBinding((RelativeLayout) rootView, ivCancel,
          ivDone, ivIntroduce, rlMidBarCustom, rlTopBar, ruleCustom, rvParams, tvReset);
    }
    // getResourceName expands the numeric id into a name of the form package:id/entry, for example
    // one ending in id/rv_params.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns normally.
    return null;
  }
}
