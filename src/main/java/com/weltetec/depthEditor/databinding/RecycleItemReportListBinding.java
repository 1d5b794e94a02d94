/*
 * Gives typed access to the fifteen named children of the recycle_item_report_list layout, whose
 * root is a RelativeLayout. inflate produces the root without attaching it, optionally adds it to
 * a parent, and passes it to bind. bind looks up every child in a fixed order, recording each id
 * before its lookup. It constructs the binding only when all fifteen were found, and otherwise
 * reports the first missing one by resource name. The references then sit in final fields for as
 * long as the binding is held.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemReportListBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to RelativeLayout, so another root class ends in
   * ClassCastException.
   */
  private final RelativeLayout rootView;

  public final ImageView ivAuditIcon;

  public final LinearLayout llAuditType;

  public final LinearLayout llReportDetail;

  public final LinearLayout llReportLink;

  public final RelativeLayout rlDetailsPanel;

  /**
   * This field and the nine text fields after it are all AppUIRegularTextView. Changing a view's
   * class in the layout means changing both the field type and the matching cast in bind.
   */
  public final AppUIRegularTextView tvAuditType;

  public final AppUIRegularTextView tvReportAuditStatus;

  public final AppUIRegularTextView tvReportDescribe;

  public final AppUIRegularTextView tvReportDetailSwitch;

  public final AppUIRegularTextView tvReportDetailTips;

  public final AppUIRegularTextView tvReportId;

  public final AppUIRegularTextView tvReportLink;

  /**
   * Bound from R.id.tv_report_reuslt. The field and that id must change together or the lookup
   * stops matching.
   */
  public final AppUIRegularTextView tvReportReuslt;

  public final AppUIRegularTextView tvReportTime;

  public final AppUIRegularTextView tvReportType;

  /**
   * Private, so instances come only from bind after every view was checked to be non-null.
   */
  private RecycleItemReportListBinding(RelativeLayout rootView, ImageView ivAuditIcon,
      LinearLayout llAuditType, LinearLayout llReportDetail, LinearLayout llReportLink,
      RelativeLayout rlDetailsPanel, AppUIRegularTextView tvAuditType,
      AppUIRegularTextView tvReportAuditStatus, AppUIRegularTextView tvReportDescribe,
      AppUIRegularTextView tvReportDetailSwitch, AppUIRegularTextView tvReportDetailTips,
      AppUIRegularTextView tvReportId, AppUIRegularTextView tvReportLink,
      AppUIRegularTextView tvReportReuslt, AppUIRegularTextView tvReportTime,
      AppUIRegularTextView tvReportType) {
    this.rootView = rootView;
    this.ivAuditIcon = ivAuditIcon;
    this.llAuditType = llAuditType;
    this.llReportDetail = llReportDetail;
    this.llReportLink = llReportLink;
    this.rlDetailsPanel = rlDetailsPanel;
    this.tvAuditType = tvAuditType;
    this.tvReportAuditStatus = tvReportAuditStatus;
    this.tvReportDescribe = tvReportDescribe;
    this.tvReportDetailSwitch = tvReportDetailSwitch;
    this.tvReportDetailTips = tvReportDetailTips;
    this.tvReportId = tvReportId;
    this.tvReportLink = tvReportLink;
    this.tvReportReuslt = tvReportReuslt;
    this.tvReportTime = tvReportTime;
    this.tvReportType = tvReportType;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RecycleItemReportListBinding inflate(LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  public static RecycleItemReportListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. Attaching is done by addView below, so a
    // true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.recycle_item_report_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecycleItemReportListBinding bind(View rootView) {
    // Holds the id currently being looked up. The labelled block is left early by break, so after
    // it id names the view that failed.
    int id;
    missingId: {
      id = R.id.iv_audit_icon;
      ImageView ivAuditIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAuditIcon == null) {
        break missingId;
      }

      id = R.id.ll_audit_type;
      LinearLayout llAuditType = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAuditType == null) {
        break missingId;
      }

      id = R.id.ll_report_detail;
      LinearLayout llReportDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llReportDetail == null) {
        break missingId;
      }

      id = R.id.ll_report_link;
      LinearLayout llReportLink = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llReportLink == null) {
        break missingId;
      }

      // Cast to RelativeLayout while the three views before it are LinearLayouts. Each cast must
      // match the class the layout declares for that id.
      id = R.id.rl_details_panel;
      RelativeLayout rlDetailsPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlDetailsPanel == null) {
        break missingId;
      }

      id = R.id.tv_audit_type;
      AppUIRegularTextView tvAuditType = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAuditType == null) {
        break missingId;
      }

      id = R.id.tv_report_audit_status;
      AppUIRegularTextView tvReportAuditStatus = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReportAuditStatus == null) {
        break missingId;
      }

      id = R.id.tv_report_describe;
      AppUIRegularTextView tvReportDescribe = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReportDescribe == null) {
        break missingId;
      }

      id = R.id.tv_report_detail_switch;
      AppUIRegularTextView tvReportDetailSwitch = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReportDetailSwitch == null) {
        break missingId;
      }

      id = R.id.tv_report_detail_tips;
      AppUIRegularTextView tvReportDetailTips = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReportDetailTips == null) {
        break missingId;
      }

      id = R.id.tv_report_id;
      AppUIRegularTextView tvReportId = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReportId == null) {
        break missingId;
      }

      id = R.id.tv_report_link;
      AppUIRegularTextView tvReportLink = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReportLink == null) {
        break missingId;
      }

      id = R.id.tv_report_reuslt;
      AppUIRegularTextView tvReportReuslt = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReportReuslt == null) {
        break missingId;
      }

      id = R.id.tv_report_time;
      AppUIRegularTextView tvReportTime = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReportTime == null) {
        break missingId;
      }

      id = R.id.tv_report_type;
      AppUIRegularTextView tvReportType = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReportType == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The argument order must match the
      // constructor's, because many adjacent parameters share a type and a swap would still
      // compile while filling the wrong fields.
      return new RecycleItemReportListBinding((RelativeLayout) rootView, ivAuditIcon, llAuditType,
          llReportDetail, llReportLink, rlDetailsPanel, tvAuditType, tvReportAuditStatus,
          tvReportDescribe, tvReportDetailSwitch, tvReportDetailTips, tvReportId, tvReportLink,
          tvReportReuslt, tvReportTime, tvReportType);
    }
    // Example: with the first four views present and rl_details_panel absent, id equals
    // R.id.rl_details_panel here, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
