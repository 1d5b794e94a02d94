/*
 * Binds the
 * page_result_watermark_settings_custom_date_and_author_name_dialog_date_selector_view_content
 * layout to six MyRecyclerView children, under IDs rv_year, rv_month, rv_day_of_month, rv_hour,
 * rv_min and rv_second, plus a plain View under v_select_rect. inflate builds the tree unattached
 * and passes it to bind. bind resolves each ID in turn, so a binding exists only when all seven
 * children are present under a ConstraintLayout root; otherwise the first missing ID goes to
 * NullChecks.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.result.view.watermarkSettingsView.customDateAndAuthorNameDialog.dateSelectorView.MyRecyclerView;

import app.util.NullChecks;

public final class PageResultWatermarkSettingsCustomDateAndAuthorNameDialogDateSelectorViewContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * Bound as a plain View, so any view class under v_select_rect passes the lookup; only its
   * absence fails bind.
   */
  @NonNull
  public final View vSelectRect;

  /**
   * All six list parameters share the type MyRecyclerView, so a swap in the call from bind would
   * compile and bind, say, the hour list to rvMin.
   */
  private PageResultWatermarkSettingsCustomDateAndAuthorNameDialogDateSelectorViewContentBinding(
      @NonNull ConstraintLayout rootView, @NonNull MyRecyclerView rvDayOfMonth,
      @NonNull MyRecyclerView rvHour, @NonNull MyRecyclerView rvMin, @NonNull MyRecyclerView rvMonth,
      @NonNull MyRecyclerView rvSecond, @NonNull MyRecyclerView rvYear,
      @NonNull View vSelectRect) {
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

  @Nullable
  public static PageResultWatermarkSettingsCustomDateAndAuthorNameDialogDateSelectorViewContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static PageResultWatermarkSettingsCustomDateAndAuthorNameDialogDateSelectorViewContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind casts;
    // attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.page_result_watermark_settings_custom_date_and_author_name_dialog_date_selector_view_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static PageResultWatermarkSettingsCustomDateAndAuthorNameDialogDateSelectorViewContentBinding bind(
      @NonNull View rootView) {
    int id;
    // Lookups run in field-name order, not year through second; with rv_month missing,
    // rv_day_of_month, rv_hour and rv_min are found first, the break leaves id at R.id.rv_month,
    // and rv_second, rv_year and v_select_rect are never checked.
    missingId: {
      id = R.id.rv_day_of_month;
      // Assigning to MyRecyclerView casts the result, so a plain RecyclerView or other class under
      // this ID throws ClassCastException rather than reporting a missing view.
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

      // The cast requires the view given to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after all seven children were found.
      return new PageResultWatermarkSettingsCustomDateAndAuthorNameDialogDateSelectorViewContentBinding(
          (ConstraintLayout) rootView, rvDayOfMonth, rvHour, rvMin, rvMonth, rvSecond, rvYear,
          vSelectRect);
    }
    // The message carries the entry name of the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns, so callers must handle a null binding, as the
    // Nullable annotations state.
    return null;
  }
}
