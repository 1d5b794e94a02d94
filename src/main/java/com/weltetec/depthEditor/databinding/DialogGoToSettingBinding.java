/*
 * Binds the dialog_go_to_setting layout, exposing a cancel button, a go-to-setting button and
 * title and content text views under a ConstraintLayout root. The inflate overloads create the
 * tree and pass it to bind. bind finds each child by id in a fixed order, mixing ids from two R
 * classes, and builds the binding only when all four are present; if any is missing, it reports
 * the first missing id by its resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogGoToSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppUIMediumTextView btnCancel;

  @NonNull
  public final CommonDialogBtnTextView btnGotoSetting;

  @NonNull
  public final AppUIRegularTextView tvContent;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  private DialogGoToSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppUIMediumTextView btnCancel, @NonNull CommonDialogBtnTextView btnGotoSetting,
      @NonNull AppUIRegularTextView tvContent, @NonNull AppUIRegularTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnGotoSetting = btnGotoSetting;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoToSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoToSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false here, parent supplies only layout params; when attachToParent
    // is true, the view is attached by addView instead.
    View root = inflater.inflate(R.layout.dialog_go_to_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoToSettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is btn_cancel, btn_goto_setting, tv_content, tv_title; id holds the most recent
    // id tried, so a break reports the first one missing.
    missingId: {
      id = R.id.btn_cancel;
      AppUIMediumTextView btnCancel = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_goto_setting;
      // The go-to-setting button must be a CommonDialogBtnTextView, while the cancel button above
      // is cast to AppUIMediumTextView; the two buttons use different view classes.
      CommonDialogBtnTextView btnGotoSetting = (CommonDialogBtnTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnGotoSetting == null) {
        break missingId;
      }

      // tv_content and tv_title are taken from com.prilaren.hpe.R, while the buttons use the
      // app's R. Changing which R class is used changes the id searched for.
      id = com.prilaren.hpe.R.id.tv_content;
      AppUIRegularTextView tvContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = com.prilaren.hpe.R.id.tv_title;
      AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Succeeds only when the layout's root is a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new DialogGoToSettingBinding((ConstraintLayout) rootView, btnCancel, btnGotoSetting,
          tvContent, tvTitle);
    }
    // The id left over from the failed lookup is resolved to its resource name so the message
    // identifies the view, whichever R class it came from.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
