/*
 * Binds the views of one inflated layout to typed fields: the inflate overloads create the tree
 * and pass its root to bind, which requires six child views and builds the instance only when all
 * are found. The imported R class supplies only the btn_ok ID, while the other five IDs and the
 * layout come from the fully qualified R class, so each ID must resolve to a view that the
 * inflated layout actually contains.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.hpe.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditOverlayExprotTallaNorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonDialogBtnYellowTextView btnOk;

  @NonNull
  public final FrameLayout flTopContainer;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final RelativeLayout rlTipContainer;

  @NonNull
  public final RelativeLayout rlTopMsgContainer;

  @NonNull
  public final AppUIRegularTextView tvTopMsg;

  /**
   * Only bind calls this, after checking each view, so no field is null on a built instance.
   */
  private PageEditOverlayExprotTallaNorBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonDialogBtnYellowTextView btnOk, @NonNull FrameLayout flTopContainer,
      @NonNull ImageView ivAppIcon, @NonNull RelativeLayout rlTipContainer,
      @NonNull RelativeLayout rlTopMsgContainer, @NonNull AppUIRegularTextView tvTopMsg) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.flTopContainer = flTopContainer;
    this.ivAppIcon = ivAppIcon;
    this.rlTipContainer = rlTipContainer;
    this.rlTopMsgContainer = rlTopMsgContainer;
    this.tvTopMsg = tvTopMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditOverlayExprotTallaNorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at parent.addView.
   */
  @NonNull
  public static PageEditOverlayExprotTallaNorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root even when a parent is given, so
    // bind searches the right tree.
    View root = inflater.inflate(com.accordion.pro.camera.R.layout.page_edit_overlay_exprot_hd_tip,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView has to be a RelativeLayout, because the success path casts it to one.
   */
  @NonNull
  public static PageEditOverlayExprotTallaNorBinding bind(@NonNull View rootView) {
    int id;
    // On the first missing view the break skips the constructor, leaving id at that view's ID for
    // the message built after the block.
    missingId: {
      // btn_ok is looked up first, so when it and later views are all missing, only btn_ok is
      // named.
      id = R.id.btn_ok;
      CommonDialogBtnYellowTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.fl_top_container;
      FrameLayout flTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTopContainer == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.iv_app_icon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_tip_container;
      RelativeLayout rlTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTipContainer == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_top_msg_container;
      RelativeLayout rlTopMsgContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTopMsgContainer == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_top_msg;
      AppUIRegularTextView tvTopMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvTopMsg == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view.
      return new PageEditOverlayExprotTallaNorBinding((RelativeLayout) rootView, btnOk, flTopContainer,
          ivAppIcon, rlTipContainer, rlTopMsgContainer, tvTopMsg);
    }
    // getResourceName turns the integer ID into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Returns null despite @NonNull, so callers get null if NullChecks.throwNullPointer returns instead of throwing.
    return null;
  }
}
