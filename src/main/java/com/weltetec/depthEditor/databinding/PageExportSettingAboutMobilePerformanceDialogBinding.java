/*
 * Binds the page_export_setting_about_mobile_performance_dialog layout to an OK button, a content
 * text view and a title text view, kept as final fields with the root ConstraintLayout. Either
 * inflate overload inflates the layout, optionally attaches it to a parent, and calls bind. bind
 * searches below the root for each id in turn and constructs the binding only when all three
 * exist. Otherwise it reports the missing id's name through NullChecks.throwNullPointer.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.hpe.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the page_export_setting_about_mobile_performance_dialog layout; the R import here is
 * com.prilaren.hpe.R, so all child ids come from that class.
 */
public final class PageExportSettingAboutMobilePerformanceDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CommonDialogBtnYellowTextView btnOk;

  public final AppUIRegularTextView tvContent;

  public final AppUIMediumTextView tvTitle;

  private PageExportSettingAboutMobilePerformanceDialogBinding(ConstraintLayout rootView,
      CommonDialogBtnYellowTextView btnOk, AppUIRegularTextView tvContent,
      AppUIMediumTextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageExportSettingAboutMobilePerformanceDialogBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageExportSettingAboutMobilePerformanceDialogBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout reference is fully qualified because the unqualified R in this file is the
    // imported one, which is used for the child ids only. Inflating with false leaves root as the
    // layout's own view for bind.
    View root = inflater.inflate(com.accordion.pro.camera.R.layout.page_export_setting_about_mobile_performance_dialog, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageExportSettingAboutMobilePerformanceDialogBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_ok;
      CommonDialogBtnYellowTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppUIRegularTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppUIMediumTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. A different root type throws ClassCastException here,
      // even after all three lookups have passed.
      return new PageExportSettingAboutMobilePerformanceDialogBinding((ConstraintLayout) rootView,
          btnOk, tvContent, tvTitle);
    }
    // id holds the lookup that failed. For example, if btn_ok and tv_content are found but
    // tv_title is not, the message ends with the tv_title resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Callers see null only if throwNullPointer returns normally.
    return null;
  }
}
