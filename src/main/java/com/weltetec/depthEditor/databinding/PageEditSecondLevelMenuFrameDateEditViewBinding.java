/*
 * Binds the six MyRecyclerView children and the vSelectRect view of
 * page_edit_second_level_menu_frame_date_edit_view to typed fields. Either inflate overload builds
 * the tree and passes its root to bind. Bind looks the children up in a fixed order and constructs
 * the binding only if all seven are found. Otherwise it reports the first absent view's resource
 * name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.result.view.watermarkSettingsView.customDateAndAuthorNameDialog.dateSelectorView.MyRecyclerView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditSecondLevelMenuFrameDateEditViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind guarantees it is a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The six MyRecyclerView fields are typed as the project's own view class, so the layout must
   * declare that exact class for the id or the assignment from findChildViewById fails at runtime.
   */
  @NonNull
  public final MyRecyclerView rvDayOfMonth;

  @NonNull
  public final MyRecyclerView rvHour;

  @NonNull
  public final MyRecyclerView rvMin;

  @NonNull
  public final MyRecyclerView rvMonth;

  @NonNull
  public final MyRecyclerView rvSecond;

  @NonNull
  public final MyRecyclerView rvYear;

  @NonNull
  public final View vSelectRect;

  private PageEditSecondLevelMenuFrameDateEditViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyRecyclerView rvDayOfMonth, @NonNull MyRecyclerView rvHour,
      @NonNull MyRecyclerView rvMin, @NonNull MyRecyclerView rvMonth,
      @NonNull MyRecyclerView rvSecond, @NonNull MyRecyclerView rvYear, @NonNull View vSelectRect) {
    this.rootView = rootView;
    this.rvDayOfMonth = rvDayOfMonth;
    this.rvHour = rvHour;
    this.rvMin = rvMin;
    this.rvMonth = rvMonth;
    this.rvSecond = rvSecond;
    this.rvYear = rvYear;
    this.vSelectRect = vSelectRect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuFrameDateEditViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuFrameDateEditViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root's layout params from it, while false keeps
    // attachment to the separate addView step.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_frame_date_edit_view, parent, false);
    // Requires a non-null parent when true, since parent is dereferenced without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuFrameDateEditViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking here leaves id at the failed lookup; for example, if rv_month and rv_year are both
    // absent, rv_month is reported because it is checked first.
    missingId: {
      id = R.id.rv_day_of_month;
      MyRecyclerView rvDayOfMonth = ViewBindings.findChildViewById(rootView, id);
      if (rvDayOfMonth == null) {
        break missingId;
      }

      id = R.id.rv_hour;
      MyRecyclerView rvHour = ViewBindings.findChildViewById(rootView, id);
      if (rvHour == null) {
        break missingId;
      }

      id = R.id.rv_min;
      MyRecyclerView rvMin = ViewBindings.findChildViewById(rootView, id);
      if (rvMin == null) {
        break missingId;
      }

      id = R.id.rv_month;
      MyRecyclerView rvMonth = ViewBindings.findChildViewById(rootView, id);
      if (rvMonth == null) {
        break missingId;
      }

      id = R.id.rv_second;
      MyRecyclerView rvSecond = ViewBindings.findChildViewById(rootView, id);
      if (rvSecond == null) {
        break missingId;
      }

      id = R.id.rv_year;
      MyRecyclerView rvYear = ViewBindings.findChildViewById(rootView, id);
      if (rvYear == null) {
        break missingId;
      }

      id = R.id.v_select_rect;
      View vSelectRect = ViewBindings.findChildViewById(rootView, id);
      if (vSelectRect == null) {
        break missingId;
      }

      // All seven views were found when control reaches this call.
      return new PageEditSecondLevelMenuFrameDateEditViewBinding((ConstraintLayout) rootView,
          rvDayOfMonth, rvHour, rvMin, rvMonth, rvSecond, rvYear, vSelectRect);
    }
    // The reported name has the package:id/entry form, so a missing rv_hour shows as a name ending
    // in id/rv_hour.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
