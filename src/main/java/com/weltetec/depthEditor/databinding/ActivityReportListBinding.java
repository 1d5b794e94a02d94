/*
 * Binds the activity_report_list layout, rooted in a RelativeLayout, to typed fields. The fields
 * are a back button, a loading image, a network-error block with retry text, a top bar and the
 * report RecyclerView. inflate passes the layout's root to bind, which finds the six children in a
 * fixed order. bind either builds the binding or stops at the first absent child and reports its
 * resource name. Resource ids come from two R classes, so each lookup must use the class that
 * declares that id.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.hpe.R;

import app.util.NullChecks;

/**
 * Binding for activity_report_list. The imported R is com.prilaren.hpe.R, so app resources are
 * written with their full package.
 */
public final class ActivityReportListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout llNetError;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final RecyclerView rvReportList;

  @NonNull
  public final AppUIRegularTextView tvNetRetry;

  private ActivityReportListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivLoading, @NonNull LinearLayout llNetError, @NonNull RelativeLayout rlTopBar,
      @NonNull RecyclerView rvReportList, @NonNull AppUIRegularTextView tvNetRetry) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLoading = ivLoading;
    this.llNetError = llNetError;
    this.rlTopBar = rlTopBar;
    this.rvReportList = rvReportList;
    this.tvNetRetry = tvNetRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout reference comes from the app's R, while parent only supplies LayoutParams;
    // attachToRoot false makes inflate return the layout's root, which is what bind receives.
    View root = inflater.inflate(com.accordion.pro.camera.R.layout.activity_report_list, parent, false);
    // A null parent with attachToParent true fails here at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // iv_back and rl_top_bar are read from the imported hpe R; the other four ids come from the
      // app's R. Whichever class is used, the id must equal the view's id in the inflated tree, or
      // the lookup returns null and that view is reported missing.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.ll_net_error;
      LinearLayout llNetError = ViewBindings.findChildViewById(rootView, id);
      if (llNetError == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rv_report_list;
      RecyclerView rvReportList = ViewBindings.findChildViewById(rootView, id);
      if (rvReportList == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_net_retry;
      AppUIRegularTextView tvNetRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvNetRetry == null) {
        break missingId;
      }

      // All six views were found; the cast requires the root to be a RelativeLayout.
      return new ActivityReportListBinding((RelativeLayout) rootView, ivBack, ivLoading, llNetError,
          rlTopBar, rvReportList, tvNetRetry);
    }
    // On a break, id is the first missing view's id. For example, a tree lacking ll_net_error but
    // holding iv_back and iv_loading reports ll_net_error's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
