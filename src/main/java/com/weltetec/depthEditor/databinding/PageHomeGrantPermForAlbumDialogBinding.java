/*
 * Gives typed access to the page_home_grant_perm_for_album_dialog layout: a ConstraintLayout root
 * with two buttons and two text views. inflate hands the inflated root to bind, which resolves the
 * four children in order, mixing IDs from the app's R with IDs from com.prilaren.hpe.R, and builds
 * the binding only if all are found.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageHomeGrantPermForAlbumDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Assigned from an unchecked generic lookup, so if the view with btn_cancel is not a
   * CommonDialogBtnGrayTextView the assignment in bind throws ClassCastException.
   */
  public final CommonDialogBtnGrayTextView btnCancel;

  public final CommonDialogBtnTextView btnGotoSetting;

  public final AppUIRegularTextView tvContent;

  public final AppUIRegularTextView tvTitle;

  private PageHomeGrantPermForAlbumDialogBinding(ConstraintLayout rootView,
      CommonDialogBtnGrayTextView btnCancel,
      CommonDialogBtnTextView btnGotoSetting, AppUIRegularTextView tvContent,
      AppUIRegularTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnGotoSetting = btnGotoSetting;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageHomeGrantPermForAlbumDialogBinding inflate(LayoutInflater inflater) {
    // With a null parent the layout is inflated detached, and its root's layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  public static PageHomeGrantPermForAlbumDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_home_grant_perm_for_album_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageHomeGrantPermForAlbumDialogBinding bind(View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null; id holds the ID of the lookup
    // just tried, so the error below names, say, btn_goto_setting when btn_cancel was found but it
    // was not.
    missingId: {
      id = R.id.btn_cancel;
      CommonDialogBtnGrayTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_goto_setting;
      CommonDialogBtnTextView btnGotoSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoSetting == null) {
        break missingId;
      }

      // These two IDs come from com.prilaren.hpe.R.ViewIds rather than the app's R, so the layout
      // must use those same IDs.
      id = com.prilaren.hpe.R.id.tv_content;
      AppUIRegularTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = com.prilaren.hpe.R.id.tv_title;
      AppUIRegularTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout for this cast to succeed.
      return new PageHomeGrantPermForAlbumDialogBinding((ConstraintLayout) rootView, btnCancel,
          btnGotoSetting, tvContent, tvTitle);
    }
    // If NullChecks.throwNullPointer returns, bind hands back null.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
