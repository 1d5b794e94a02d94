/*
 * Binds the frame shadow edit layout: a ConstraintLayout root holding two EditBtnView children,
 * btn_reflection and btn_shadow, and one AccurateOKRuleView. inflate always goes through bind,
 * which checks the three ids in that order and constructs the binding only when every one
 * resolves. A missing id is reported by its resource name through NullChecks. The binding stores
 * references only and adds no behavior to the views.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame.EditBtnView;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditSecondLevelMenuFrameShadowEditViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditBtnView btnReflection;

  @NonNull
  public final EditBtnView btnShadow;

  @NonNull
  public final AccurateOKRuleView ruleView;

  private PageEditSecondLevelMenuFrameShadowEditViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditBtnView btnReflection, @NonNull EditBtnView btnShadow,
      @NonNull AccurateOKRuleView ruleView) {
    this.rootView = rootView;
    this.btnReflection = btnReflection;
    this.btnShadow = btnShadow;
    this.ruleView = ruleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuFrameShadowEditViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuFrameShadowEditViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_frame_shadow_edit_view, parent, false);
    // With attachToParent true, parent must be non-null; the root is added only after inflation so
    // the returned root is the layout itself rather than parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuFrameShadowEditViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it at the failing id; if rule_view alone
    // is missing, the report names rule_view.
    missingId: {
      id = R.id.btn_reflection;
      EditBtnView btnReflection = ViewBindings.findChildViewById(rootView, id);
      if (btnReflection == null) {
        break missingId;
      }

      id = R.id.btn_shadow;
      EditBtnView btnShadow = ViewBindings.findChildViewById(rootView, id);
      if (btnShadow == null) {
        break missingId;
      }

      id = R.id.rule_view;
      AccurateOKRuleView ruleView = ViewBindings.findChildViewById(rootView, id);
      if (ruleView == null) {
        break missingId;
      }

      return new PageEditSecondLevelMenuFrameShadowEditViewBinding((ConstraintLayout) rootView,
          btnReflection, btnShadow, ruleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // The compiler requires a return on this path; it is reached only if the NullChecks call
    // returns.
    return null;
  }
}
