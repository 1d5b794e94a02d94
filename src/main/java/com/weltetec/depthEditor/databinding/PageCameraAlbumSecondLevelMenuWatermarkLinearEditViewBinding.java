/*
 * Binds the page_camera_album_second_level_menu_watermark_linear_edit_view layout: a
 * ConstraintLayout root holding an AccurateOKRuleView and an AppUILightTextView, both required.
 * inflate builds the tree and calls bind. bind looks up rule_view and then tv_value, and stops at
 * the first one that is missing.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PageCameraAlbumSecondLevelMenuWatermarkLinearEditViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AccurateOKRuleView ruleView;

  public final AppUILightTextView tvValue;

  /**
   * Private; bind supplies both views only after finding them.
   */
  private PageCameraAlbumSecondLevelMenuWatermarkLinearEditViewBinding(
      ConstraintLayout rootView, AccurateOKRuleView ruleView,
      AppUILightTextView tvValue) {
    this.rootView = rootView;
    this.ruleView = ruleView;
    this.tvValue = tvValue;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageCameraAlbumSecondLevelMenuWatermarkLinearEditViewBinding inflate(
      LayoutInflater inflater) {
    // No parent is given, so the root is returned detached, without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  public static PageCameraAlbumSecondLevelMenuWatermarkLinearEditViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false only shapes layout params; addView below attaches it,
    // and it requires a non-null parent.
    View root = inflater.inflate(R.layout.page_camera_album_second_level_menu_watermark_linear_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageCameraAlbumSecondLevelMenuWatermarkLinearEditViewBinding bind(
      View rootView) {
    int id;
    missingId: {
      id = R.id.rule_view;
      // The element with this id must be an AccurateOKRuleView or a subclass, or the cast throws
      // ClassCastException.
      AccurateOKRuleView ruleView = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleView == null) {
        break missingId;
      }

      id = R.id.tv_value;
      AppUILightTextView tvValue = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root that is not a ConstraintLayout makes the
      // cast throw.
      return new PageCameraAlbumSecondLevelMenuWatermarkLinearEditViewBinding(
          (ConstraintLayout) rootView, ruleView, tvValue);
    }
    // id is rule_view if the first lookup failed, otherwise tv_value.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
