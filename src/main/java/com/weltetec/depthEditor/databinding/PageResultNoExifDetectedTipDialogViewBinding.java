/*
 * Binds a ConstraintLayout-rooted dialog view tree with two required CommonDialogBtnYellowTextView
 * buttons, btnOk and btnWhatIsExif. The inflate overloads pass the inflated root to bind, and bind
 * returns a binding only when both buttons are found. Resource ids come from two generated R
 * classes: the imported com.prilaren.hpe.R, and com.accordion.pro.camera.R, which is written out
 * in full.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;
import com.prilaren.hpe.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageResultNoExifDetectedTipDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonDialogBtnYellowTextView btnOk;

  @NonNull
  public final CommonDialogBtnYellowTextView btnWhatIsExif;

  private PageResultNoExifDetectedTipDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnYellowTextView btnOk,
      @NonNull CommonDialogBtnYellowTextView btnWhatIsExif) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnWhatIsExif = btnWhatIsExif;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageResultNoExifDetectedTipDialogViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageResultNoExifDetectedTipDialogViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here because attachToRoot is false. addView below attaches
    // the root and needs parent non-null when attachToParent is true.
    View root = inflater.inflate(
        com.accordion.pro.camera.R.layout.page_result_no_exif_detected_tip_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageResultNoExifDetectedTipDialogViewBinding bind(@NonNull View rootView) {
    int id;
    // id records each id before its lookup, so if btn_ok is missing the break skips the
    // btn_what_is_exif lookup and the error names btn_ok.
    missingId: {
      // This id is resolved through the imported com.prilaren.hpe.R, while the next one comes
      // from com.accordion.pro.camera.R.
      id = R.id.btn_ok;
      CommonDialogBtnYellowTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.btn_what_is_exif;
      CommonDialogBtnYellowTextView btnWhatIsExif = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatIsExif == null) {
        break missingId;
      }

      // The cast requires the root view itself to be a ConstraintLayout.
      return new PageResultNoExifDetectedTipDialogViewBinding((ConstraintLayout) rootView, btnOk,
          btnWhatIsExif);
    }
    // The resource name of whichever id failed goes into the message given to
    // NullChecks.throwNullPointer.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
