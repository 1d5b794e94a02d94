/*
 * Holds typed references to the twelve child views of the
 * page_edit_second_level_menu_one_click_preset layout, whose root is a ConstraintLayout. Both
 * inflate overloads funnel into bind, which looks each view up by id in a fixed order and passes
 * the results to the private constructor. Because bind is the only caller of that constructor,
 * each view field of a returned binding is non-null.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditSecondLevelMenuOneClickPresetBinding implements ViewBinding {
  /**
   * Holds the same view that bind received, already cast to ConstraintLayout, so getRoot returns
   * it without a cast.
   */
  private final ConstraintLayout rootView;

  /**
   * Each of ivSelected1 to ivSelected4, ivStyle1 to ivStyle4 and tvStyle1 to tvStyle4 is bound to
   * the layout id of the same name.
   */
  public final ImageView ivSelected1;

  public final ImageView ivSelected2;

  public final ImageView ivSelected3;

  public final ImageView ivSelected4;

  public final ImageView ivStyle1;

  public final ImageView ivStyle2;

  public final ImageView ivStyle3;

  public final ImageView ivStyle4;

  public final AppUIRegularTextView tvStyle1;

  public final AppUIRegularTextView tvStyle2;

  public final AppUIRegularTextView tvStyle3;

  public final AppUIRegularTextView tvStyle4;

  private PageEditSecondLevelMenuOneClickPresetBinding(ConstraintLayout rootView,
      ImageView ivSelected1, ImageView ivSelected2, ImageView ivSelected3,
      ImageView ivSelected4, ImageView ivStyle1, ImageView ivStyle2,
      ImageView ivStyle3, ImageView ivStyle4,
      AppUIRegularTextView tvStyle1, AppUIRegularTextView tvStyle2,
      AppUIRegularTextView tvStyle3, AppUIRegularTextView tvStyle4) {
    this.rootView = rootView;
    this.ivSelected1 = ivSelected1;
    this.ivSelected2 = ivSelected2;
    this.ivSelected3 = ivSelected3;
    this.ivSelected4 = ivSelected4;
    this.ivStyle1 = ivStyle1;
    this.ivStyle2 = ivStyle2;
    this.ivStyle3 = ivStyle3;
    this.ivStyle4 = ivStyle4;
    this.tvStyle1 = tvStyle1;
    this.tvStyle2 = tvStyle2;
    this.tvStyle3 = tvStyle3;
    this.tvStyle4 = tvStyle4;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageEditSecondLevelMenuOneClickPresetBinding inflate(
      LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  public static PageEditSecondLevelMenuOneClickPresetBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root rather than parent, which
    // bind needs; parent is still used for layout params, and attaching is left to addView, which
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_one_click_preset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageEditSecondLevelMenuOneClickPresetBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.ivSelected1;
      // findChildViewById searches below rootView, and its generic result is cast to ImageView on
      // assignment, so a view of another type under this id throws ClassCastException instead of
      // reaching the null check.
      ImageView ivSelected1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected1 == null) {
        break missingId;
      }

      id = R.id.ivSelected2;
      ImageView ivSelected2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected2 == null) {
        break missingId;
      }

      id = R.id.ivSelected3;
      ImageView ivSelected3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected3 == null) {
        break missingId;
      }

      id = R.id.ivSelected4;
      ImageView ivSelected4 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected4 == null) {
        break missingId;
      }

      id = R.id.ivStyle1;
      ImageView ivStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle1 == null) {
        break missingId;
      }

      id = R.id.ivStyle2;
      ImageView ivStyle2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle2 == null) {
        break missingId;
      }

      id = R.id.ivStyle3;
      ImageView ivStyle3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle3 == null) {
        break missingId;
      }

      id = R.id.ivStyle4;
      ImageView ivStyle4 = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle4 == null) {
        break missingId;
      }

      id = R.id.tvStyle1;
      AppUIRegularTextView tvStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStyle1 == null) {
        break missingId;
      }

      id = R.id.tvStyle2;
      AppUIRegularTextView tvStyle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStyle2 == null) {
        break missingId;
      }

      id = R.id.tvStyle3;
      AppUIRegularTextView tvStyle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStyle3 == null) {
        break missingId;
      }

      id = R.id.tvStyle4;
      AppUIRegularTextView tvStyle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvStyle4 == null) {
        break missingId;
      }

      // All twelve lookups succeeded; the cast throws ClassCastException if the layout's root
      // element is not a ConstraintLayout.
      return new PageEditSecondLevelMenuOneClickPresetBinding((ConstraintLayout) rootView,
          ivSelected1, ivSelected2, ivSelected3, ivSelected4, ivStyle1, ivStyle2, ivStyle3,
          ivStyle4, tvStyle1, tvStyle2, tvStyle3, tvStyle4);
    }
    // id still holds the lookup that failed, so only the first missing view is named; for example,
    // if ivSelected3 is absent the checks stop there, ivSelected4 onward are never searched, and
    // the message ends in id/ivSelected3.
    String missingId = rootView.getResources().getResourceName(id);
    // NullChecks.throwNullPointer receives the message; if it returns, callers get null instead of a binding and must
    // handle that.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
