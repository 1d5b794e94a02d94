/*
 * Binds the page_home_continue_edit_prj_dialog_view layout, a ConstraintLayout root with three
 * required children (btnNo, btnYes and tvTip), along the same inflate-then-bind path. If any child
 * is missing, bind hands its resource name to NullChecks.throwNullPointer.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageHomeContinueEditPrjDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonDialogBtnGrayTextView btnNo;

  @NonNull
  public final CommonDialogBtnYellowTextView btnYes;

  @NonNull
  public final AppUIMediumTextView tvTip;

  /**
   * Only bind calls this, after all three views have passed their null checks.
   */
  private PageHomeContinueEditPrjDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnGrayTextView btnNo, @NonNull CommonDialogBtnYellowTextView btnYes,
      @NonNull AppUIMediumTextView tvTip) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomeContinueEditPrjDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeContinueEditPrjDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent so LayoutParams fit it, but not attached. With a null parent,
    // attachToParent must be false or addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.page_home_continue_edit_prj_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root whose tree holds these ids. The children must be the exact gray and yellow
   * button types or their subclasses, or the casts throw ClassCastException.
   */
  @NonNull
  public static PageHomeContinueEditPrjDialogViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    // The order btn_no, btn_yes, tv_tip decides which name the message carries. With btn_yes and
    // tv_tip both absent, it names btn_yes.
    missingId: {
      id = R.id.btn_no;
      CommonDialogBtnGrayTextView btnNo = (CommonDialogBtnGrayTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      CommonDialogBtnYellowTextView btnYes = (CommonDialogBtnYellowTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppUIMediumTextView tvTip = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Even with all three children found, this cast throws ClassCastException if rootView is not
      // a ConstraintLayout.
      return new PageHomeContinueEditPrjDialogViewBinding((ConstraintLayout) rootView, btnNo, btnYes,
          tvTip);
    }
    // id holds whichever of the three ids was being looked up when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if NullChecks.throwNullPointer returns, in which case a null leaves this @NonNull method.
    return null;
  }
}
