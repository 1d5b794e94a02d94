/*
 * Binds the page_camera_album_second_level_menu_watermark_date_edit_view layout: a
 * ConstraintLayout root with six MyRecyclerView children and one plain View. inflate creates the
 * tree, optionally adds it to a parent, and calls bind. bind resolves the ids in alphabetical
 * order (rv_day_of_month, rv_hour, rv_min, rv_month, rv_second, rv_year, v_select_rect) and stops
 * at the first one that is absent. The message then names that id, so when several are missing,
 * the one earliest in this order is reported.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.result.view.watermarkSettingsView.customDateAndAuthorNameDialog.dateSelectorView.MyRecyclerView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PageCameraAlbumSecondLevelMenuWatermarkDateEditViewBinding implements ViewBinding {
  /**
   * Exposed as ConstraintLayout through getRoot, matching the cast in bind.
   */
  private final ConstraintLayout rootView;

  public final MyRecyclerView rvDayOfMonth;

  public final MyRecyclerView rvHour;

  public final MyRecyclerView rvMin;

  public final MyRecyclerView rvMonth;

  public final MyRecyclerView rvSecond;

  public final MyRecyclerView rvYear;

  /**
   * Plain View with no cast, so any element carrying R.id.v_select_rect passes bind.
   */
  public final View vSelectRect;

  /**
   * Private; every argument comes from a successful lookup in bind.
   */
  private PageCameraAlbumSecondLevelMenuWatermarkDateEditViewBinding(
      ConstraintLayout rootView, MyRecyclerView rvDayOfMonth,
      MyRecyclerView rvHour, MyRecyclerView rvMin,
      MyRecyclerView rvMonth, MyRecyclerView rvSecond,
      MyRecyclerView rvYear, View vSelectRect) {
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageCameraAlbumSecondLevelMenuWatermarkDateEditViewBinding inflate(
      LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  public static PageCameraAlbumSecondLevelMenuWatermarkDateEditViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because attachToRoot is false; attaching happens
    // in the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.page_camera_album_second_level_menu_watermark_date_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageCameraAlbumSecondLevelMenuWatermarkDateEditViewBinding bind(
      View rootView) {
    // Updated before each lookup so that, after a break, it identifies the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.rv_day_of_month;
      // Each cast requires the element to be MyRecyclerView or a subclass; anything else throws
      // ClassCastException.
      MyRecyclerView rvDayOfMonth = (MyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDayOfMonth == null) {
        break missingId;
      }

      id = R.id.rv_hour;
      MyRecyclerView rvHour = (MyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvHour == null) {
        break missingId;
      }

      id = R.id.rv_min;
      MyRecyclerView rvMin = (MyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMin == null) {
        break missingId;
      }

      id = R.id.rv_month;
      MyRecyclerView rvMonth = (MyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMonth == null) {
        break missingId;
      }

      id = R.id.rv_second;
      MyRecyclerView rvSecond = (MyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSecond == null) {
        break missingId;
      }

      id = R.id.rv_year;
      MyRecyclerView rvYear = (MyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvYear == null) {
        break missingId;
      }

      id = R.id.v_select_rect;
      View vSelectRect = ViewBindings.findChildViewById(rootView, id);
      if (vSelectRect == null) {
        break missingId;
      }

      // Reached only when all seven views are found; the root must be a ConstraintLayout or the
      // cast throws.
      return new PageCameraAlbumSecondLevelMenuWatermarkDateEditViewBinding(
          (ConstraintLayout) rootView, rvDayOfMonth, rvHour, rvMin, rvMonth, rvSecond, rvYear,
          vSelectRect);
    }
    // Builds the message from the failed id's full resource name, for example the rv_min name when
    // rv_day_of_month and rv_hour resolve but rv_min does not.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
