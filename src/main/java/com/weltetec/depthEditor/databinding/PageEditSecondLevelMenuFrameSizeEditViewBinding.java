/*
 * Binds the frame size edit layout: a ConstraintLayout root with four EditBtnView children,
 * btn_1x1, btn_3x4, btn_distance and btn_linear, plus an AccurateOKRuleView with id rule_view.
 * Both inflate overloads reach bind, which resolves the five ids in that order. It returns a
 * binding only when all five are present and otherwise reports the name of the first id that
 * failed. The shadow edit binding also looks up rule_view, so each of the two layouts must define
 * that id for its own bind to succeed.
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

public final class PageEditSecondLevelMenuFrameSizeEditViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditBtnView btn1x1;

  @NonNull
  public final EditBtnView btn3x4;

  @NonNull
  public final EditBtnView btnDistance;

  @NonNull
  public final EditBtnView btnLinear;

  @NonNull
  public final AccurateOKRuleView ruleView;

  private PageEditSecondLevelMenuFrameSizeEditViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditBtnView btn1x1, @NonNull EditBtnView btn3x4, @NonNull EditBtnView btnDistance,
      @NonNull EditBtnView btnLinear, @NonNull AccurateOKRuleView ruleView) {
    this.rootView = rootView;
    this.btn1x1 = btn1x1;
    this.btn3x4 = btn3x4;
    this.btnDistance = btnDistance;
    this.btnLinear = btnLinear;
    this.ruleView = ruleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuFrameSizeEditViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuFrameSizeEditViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here; the view is added afterwards,
    // so the method returns the layout's root rather than parent.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_frame_size_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuFrameSizeEditViewBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the error path, leaving id at the failed lookup; with
    // btn_distance missing, btn_linear and rule_view are not searched at all.
    missingId: {
      id = R.id.btn_1x1;
      EditBtnView btn1x1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1x1 == null) {
        break missingId;
      }

      id = R.id.btn_3x4;
      EditBtnView btn3x4 = ViewBindings.findChildViewById(rootView, id);
      if (btn3x4 == null) {
        break missingId;
      }

      id = R.id.btn_distance;
      EditBtnView btnDistance = ViewBindings.findChildViewById(rootView, id);
      if (btnDistance == null) {
        break missingId;
      }

      id = R.id.btn_linear;
      EditBtnView btnLinear = ViewBindings.findChildViewById(rootView, id);
      if (btnLinear == null) {
        break missingId;
      }

      id = R.id.rule_view;
      AccurateOKRuleView ruleView = ViewBindings.findChildViewById(rootView, id);
      if (ruleView == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type makes this line throw
      // ClassCastException.
      return new PageEditSecondLevelMenuFrameSizeEditViewBinding((ConstraintLayout) rootView, btn1x1,
          btn3x4, btnDistance, btnLinear, ruleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
