/*
 * Wraps the page_enhance_task_fail_restore_time_dialog layout and exposes its root
 * ConstraintLayout and two required children as final fields. Both inflate overloads end in bind,
 * which looks up each child below the root and builds an instance only once every lookup succeeds.
 * If a lookup fails, bind passes a message naming the missing id to NullChecks.throwNullPointer.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEnhanceTaskFailRestoreTimeDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppUIRegularTextView tvEnhanceReturnDialogText;

  public final CommonDialogBtnYellowTextView tvReturnChanceOk;

  private PageEnhanceTaskFailRestoreTimeDialogBinding(ConstraintLayout rootView,
      AppUIRegularTextView tvEnhanceReturnDialogText,
      CommonDialogBtnYellowTextView tvReturnChanceOk) {
    this.rootView = rootView;
    this.tvEnhanceReturnDialogText = tvEnhanceReturnDialogText;
    this.tvReturnChanceOk = tvReturnChanceOk;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageEnhanceTaskFailRestoreTimeDialogBinding inflate(
      LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and is not
    // attached, so the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static PageEnhanceTaskFailRestoreTimeDialogBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the inflated root rather than the parent,
    // while a non-null parent still supplies layout params. With attachToParent true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.page_enhance_task_fail_restore_time_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageEnhanceTaskFailRestoreTimeDialogBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.tv_enhance_return_dialog_text;
      AppUIRegularTextView tvEnhanceReturnDialogText = ViewBindings.findChildViewById(rootView, id);
      if (tvEnhanceReturnDialogText == null) {
        break missingId;
      }

      id = R.id.tv_return_chance_ok;
      CommonDialogBtnYellowTextView tvReturnChanceOk = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnChanceOk == null) {
        break missingId;
      }

      return new PageEnhanceTaskFailRestoreTimeDialogBinding((ConstraintLayout) rootView,
          tvEnhanceReturnDialogText, tvReturnChanceOk);
    }
    // Reached only through a break, so id still holds the lookup that returned null. For example,
    // a layout without tv_return_chance_ok yields a name of the form
    // package:id/tv_return_chance_ok.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Callers receive null only if throwNullPointer returns normally.
    return null;
  }
}
