/*
 * Binds the nine child views of the page_edit_second_level_menu_frame layout to typed final
 * fields. Both inflate overloads end in bind, which looks each child up by id in a fixed order.
 * The constructor runs only when every lookup succeeds; otherwise the first missing child is
 * reported by its resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditSecondLevelMenuFrameBinding implements ViewBinding {
  /**
   * The root the children were found under, which getRoot returns to satisfy ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppUILightTextView btnReset;

  @NonNull
  public final FrameLayout editViewParent;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final RelativeLayout rlBottomBar;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final AppUILightTextView tvBottomTitle;

  @NonNull
  public final View vDivideLine;

  private PageEditSecondLevelMenuFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppUILightTextView btnReset, @NonNull FrameLayout editViewParent,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDone, @NonNull ImageView ivVipIcon,
      @NonNull RelativeLayout rlBottomBar, @NonNull RecyclerView rvTab,
      @NonNull AppUILightTextView tvBottomTitle, @NonNull View vDivideLine) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.editViewParent = editViewParent;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivVipIcon = ivVipIcon;
    this.rlBottomBar = rlBottomBar;
    this.rvTab = rvTab;
    this.tvBottomTitle = tvBottomTitle;
    this.vDivideLine = vDivideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params; attachment is
    // always false here and is done by the explicit addView below.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_frame, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuFrameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break jumps past the constructor to the error report with id still holding the failed
    // lookup, so the first missing view in this order is named: if both iv_done and rv_tab are
    // absent, iv_done is reported.
    missingId: {
      id = R.id.btn_reset;
      AppUILightTextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.edit_view_parent;
      FrameLayout editViewParent = ViewBindings.findChildViewById(rootView, id);
      if (editViewParent == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_done;
      ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.rl_bottom_bar;
      RelativeLayout rlBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBar == null) {
        break missingId;
      }

      id = R.id.rv_tab;
      RecyclerView rvTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.tv_bottom_title;
      AppUILightTextView tvBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      id = R.id.v_divide_line;
      View vDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (vDivideLine == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned views.
      return new PageEditSecondLevelMenuFrameBinding((ConstraintLayout) rootView, btnReset,
          editViewParent, ivCancel, ivDone, ivVipIcon, rlBottomBar, rvTab, tvBottomTitle,
          vDivideLine);
    }
    // getResourceName gives the full package:id/entry form, so a missing rv_tab yields a message
    // ending in id/rv_tab.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
