/*
 * Wraps the page_home_low_level_tip_dialog_view layout with four typed child references: a button,
 * a title, a background view and an icon. Both inflate methods end in bind, which finds each child
 * by id and builds the instance only when all four are present, drawing ids from two resource
 * classes.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.hpe.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageHomeLowLevelTipDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonDialogBtnYellowTextView btnOk;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  @NonNull
  public final View vBg;

  @NonNull
  public final ImageView vTitleIcon;

  private PageHomeLowLevelTipDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnYellowTextView btnOk, @NonNull AppUIRegularTextView tvTitle,
      @NonNull View vBg, @NonNull ImageView vTitleIcon) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
    this.vTitleIcon = vTitleIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomeLowLevelTipDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeLowLevelTipDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from com.accordion.pro.camera.R, while btn_ok and tv_title come from
    // com.prilaren.hpe.R. Both classes must keep defining these names.
    View root = inflater.inflate(com.accordion.pro.camera.R.layout.page_home_low_level_tip_dialog_view, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout because bind casts it at the end; btn_ok must be a
   * CommonDialogBtnYellowTextView and tv_title an AppUIRegularTextView, or their casts throw.
   */
  @NonNull
  public static PageHomeLowLevelTipDialogViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block and is reported below.
    int id;
    missingId: {
      id = R.id.btn_ok;
      CommonDialogBtnYellowTextView btnOk = (CommonDialogBtnYellowTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The bare R in this file is com.prilaren.hpe.R, so v_bg and v_title_icon need the fully
      // qualified camera R to reach their ids.
      id = com.accordion.pro.camera.R.id.v_bg;
      // vBg is kept as a plain View with no cast, so any view type under this id is accepted.
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.v_title_icon;
      ImageView vTitleIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vTitleIcon == null) {
        break missingId;
      }

      return new PageHomeLowLevelTipDialogViewBinding((ConstraintLayout) rootView, btnOk, tvTitle,
          vBg, vTitleIcon);
    }
    // id still holds whichever lookup broke out of the block; getResourceName maps it to its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
