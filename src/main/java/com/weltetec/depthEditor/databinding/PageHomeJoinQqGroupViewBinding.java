/*
 * Gives typed access to the page_home_join_qq_group_view layout: a RelativeLayout root with a
 * banner image, a LinearLayout and a text view. inflate delegates to bind, which finds the three
 * children in order and builds the binding only when all are present, reporting the first missing
 * ID otherwise.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.widget.RoundedCornerImageView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageHomeJoinQqGroupViewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RoundedCornerImageView ivBanner;

  /**
   * Declared as LinearLayout, so the view with ID rl_join_qq_group must be a LinearLayout for the
   * assignment in bind to succeed.
   */
  public final LinearLayout rlJoinQqGroup;

  public final AppUIRegularTextView tvCancel;

  private PageHomeJoinQqGroupViewBinding(RelativeLayout rootView,
      RoundedCornerImageView ivBanner, LinearLayout rlJoinQqGroup,
      AppUIRegularTextView tvCancel) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.rlJoinQqGroup = rlJoinQqGroup;
    this.tvCancel = tvCancel;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PageHomeJoinQqGroupViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageHomeJoinQqGroupViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root; a true attachToParent then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.page_home_join_qq_group_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageHomeJoinQqGroupViewBinding bind(View rootView) {
    int id;
    // id is set before each lookup; e.g. if iv_banner is found but rl_join_qq_group is not, the
    // message names rl_join_qq_group and tv_cancel is skipped.
    missingId: {
      id = R.id.iv_banner;
      RoundedCornerImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.rl_join_qq_group;
      LinearLayout rlJoinQqGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlJoinQqGroup == null) {
        break missingId;
      }

      // tv_cancel comes from com.prilaren.hpe.R.ViewIds rather than the app's R.
      id = com.prilaren.hpe.R.id.tv_cancel;
      AppUIRegularTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast.
      return new PageHomeJoinQqGroupViewBinding((RelativeLayout) rootView, ivBanner, rlJoinQqGroup,
          tvCancel);
    }
    // If NullChecks.throwNullPointer returns, the caller receives null.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
