/*
 * Holds typed references to the two buttons of the
 * page_depth_fix_brush_operation_will_lost_tip_dialog layout: the gray btnCancel and the yellow
 * btnContinue. The inflate overloads build the view tree and hand its root to bind. bind looks up
 * btn_cancel and then btn_continue, and throws a NullPointerException naming the first one
 * missing. Only when both exist does it call the private constructor.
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
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;

public final class PageRalriLioBrushOperationWillLostTipDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonDialogBtnGrayTextView btnCancel;

  @NonNull
  public final CommonDialogBtnYellowTextView btnContinue;

  /**
   * Private, so only bind creates instances, and it does so after both buttons were found.
   */
  private PageRalriLioBrushOperationWillLostTipDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnGrayTextView btnCancel,
      @NonNull CommonDialogBtnYellowTextView btnContinue) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageRalriLioBrushOperationWillLostTipDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageRalriLioBrushOperationWillLostTipDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the dialog's root rather than the parent.
    // Attaching, if requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.page_depth_fix_brush_operation_will_lost_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageRalriLioBrushOperationWillLostTipDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // If both buttons were absent, only btn_cancel is named in the exception, since the block
      // exits at the first failed lookup.
      id = R.id.btn_cancel;
      CommonDialogBtnGrayTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      CommonDialogBtnYellowTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; any other root type fails here with a
      // ClassCastException after both buttons were found.
      return new PageRalriLioBrushOperationWillLostTipDialogBinding((ConstraintLayout) rootView,
          btnCancel, btnContinue);
    }
    // getResourceName gives the package:id/name form, so a missing continue button produces a
    // message ending in id/btn_continue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
