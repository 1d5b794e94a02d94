/*
 * Binds the AccurateOKRuleView and the value text of
 * page_edit_second_level_menu_frame_linear_edit_view to typed fields. Inflate builds the tree and
 * bind resolves rule_view then tv_value, constructing the binding only when both exist.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditSecondLevelMenuFrameLinearEditViewBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind guarantees its type by the cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccurateOKRuleView ruleView;

  @NonNull
  public final AppUILightTextView tvValue;

  private PageEditSecondLevelMenuFrameLinearEditViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccurateOKRuleView ruleView, @NonNull AppUILightTextView tvValue) {
    this.rootView = rootView;
    this.ruleView = ruleView;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuFrameLinearEditViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuFrameLinearEditViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; the following branch does any attaching and then
    // needs parent non-null.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_frame_linear_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuFrameLinearEditViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If rule_view is missing, the break happens before tv_value is looked up, so only rule_view
    // is reported even if both are absent.
    missingId: {
      id = R.id.rule_view;
      AccurateOKRuleView ruleView = ViewBindings.findChildViewById(rootView, id);
      if (ruleView == null) {
        break missingId;
      }

      id = R.id.tv_value;
      AppUILightTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new PageEditSecondLevelMenuFrameLinearEditViewBinding((ConstraintLayout) rootView,
          ruleView, tvValue);
    }
    // Reports the failed id as its full package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
