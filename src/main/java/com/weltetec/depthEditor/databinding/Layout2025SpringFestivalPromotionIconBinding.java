/*
 * Binds layout_2025_spring_festival_promotion_icon, a ConstraintLayout root with a nested
 * ConstraintLayout body and a light-weight time-left label. inflate creates the root and can add
 * it to a parent, and bind then looks up the body and the label by id. A binding is built only
 * when both are found, and otherwise the first missing id is reported.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class Layout2025SpringFestivalPromotionIconBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout clBody;

  /**
   * Found by the tv_time_left id and cast to AppUILightTextView; a view of another type under that
   * id throws ClassCastException during bind.
   */
  public final AppUILightTextView tvTimeLeft;

  /**
   * Called only from bind, after both lookups have returned non-null views.
   */
  private Layout2025SpringFestivalPromotionIconBinding(ConstraintLayout rootView,
      ConstraintLayout clBody, AppUILightTextView tvTimeLeft) {
    this.rootView = rootView;
    this.clBody = clBody;
    this.tvTimeLeft = tvTimeLeft;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static Layout2025SpringFestivalPromotionIconBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static Layout2025SpringFestivalPromotionIconBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses a non-null parent for layout params; attaching
    // happens only through the explicit addView, which requires that parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_2025_spring_festival_promotion_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static Layout2025SpringFestivalPromotionIconBinding bind(View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      // If cl_body is absent, the search stops here and tv_time_left is never checked.
      id = R.id.cl_body;
      ConstraintLayout clBody = ViewBindings.findChildViewById(rootView, id);
      if (clBody == null) {
        break missingId;
      }

      id = R.id.tv_time_left;
      AppUILightTextView tvTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a different root type fails with
      // ClassCastException.
      return new Layout2025SpringFestivalPromotionIconBinding((ConstraintLayout) rootView, clBody,
          tvTimeLeft);
    }
    // The message names the missing view by its resource name, not by its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
