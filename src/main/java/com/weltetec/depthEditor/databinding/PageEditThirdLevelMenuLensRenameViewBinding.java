/*
 * Binds the views of layout page_edit_third_level_menu_lens_rename_view, whose root is a
 * ConstraintLayout, to typed fields. Both inflate overloads funnel into bind. bind checks seven
 * required descendants in declaration order and builds the instance only when every one is
 * present. On the first absent view it looks up that id's resource name and passes a message built
 * from it to NullChecks.throwNullPointer. The binding keeps only references to the views and holds
 * no state of its own.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditThirdLevelMenuLensRenameViewBinding implements ViewBinding {
  /**
   * bind casts the inflated root to ConstraintLayout, so this layout's root must be a
   * ConstraintLayout or binding fails with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final ImageView ivCancel;

  public final ImageView ivDone;

  public final ImageView ivVipIcon;

  public final RelativeLayout rlBottomBar;

  public final AppUIRegularTextView tvContent;

  public final AppUIRegularTextView tvLabel;

  /**
   * Typed as plain View, so the lookup accepts whatever view class the layout uses for
   * v_divide_line.
   */
  public final View vDivideLine;

  /**
   * Called only from bind after every lookup succeeded, so no field can be null.
   */
  private PageEditThirdLevelMenuLensRenameViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDone, @NonNull ImageView ivVipIcon,
      @NonNull RelativeLayout rlBottomBar, @NonNull AppUIRegularTextView tvContent,
      @NonNull AppUIRegularTextView tvLabel, @NonNull View vDivideLine) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivVipIcon = ivVipIcon;
    this.rlBottomBar = rlBottomBar;
    this.tvContent = tvContent;
    this.tvLabel = tvLabel;
    this.vDivideLine = vDivideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditThirdLevelMenuLensRenameViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which leaves the root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditThirdLevelMenuLensRenameViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded; the inflater only reads parent for layout params, and
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.page_edit_third_level_menu_lens_rename_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when parent is null and attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditThirdLevelMenuLensRenameViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id naming the missing view; falling through to
    // the code after it is the only failure path. Lookups run in field order, so when several
    // views are missing only the first one checked is reported.
    missingId: {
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

      id = com.prilaren.hpe.R.id.tv_content;
      // Unlike the other ids here, tv_content comes from com.prilaren.hpe.R, and a view of another
      // class under that id would fail the cast to AppUIRegularTextView.
      AppUIRegularTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppUIRegularTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.v_divide_line;
      View vDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (vDivideLine == null) {
        break missingId;
      }

      // The root is cast only after all seven child views were found.
      return new PageEditThirdLevelMenuLensRenameViewBinding((ConstraintLayout) rootView, ivCancel,
          ivDone, ivVipIcon, rlBottomBar, tvContent, tvLabel, vDivideLine);
    }
    // Turns the int id back into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Runs only if the preceding call returns instead of throwing.
    return null;
  }
}
