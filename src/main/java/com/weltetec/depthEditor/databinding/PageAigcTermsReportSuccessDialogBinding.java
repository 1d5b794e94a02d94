/*
 * Binds page_aigc_terms_report_success_dialog, a RelativeLayout root with two
 * AppUIRegularTextViews, tv_btn_ok and tv_content. inflate builds the tree and calls bind. bind
 * finds tv_btn_ok first and then tv_content, and creates the binding only when both exist;
 * otherwise it names the first missing id.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageAigcTermsReportSuccessDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppUIRegularTextView tvBtnOk;

  @NonNull
  public final AppUIRegularTextView tvContent;

  private PageAigcTermsReportSuccessDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppUIRegularTextView tvBtnOk, @NonNull AppUIRegularTextView tvContent) {
    this.rootView = rootView;
    this.tvBtnOk = tvBtnOk;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageAigcTermsReportSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageAigcTermsReportSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, with parent giving layout params; addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.page_aigc_terms_report_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageAigcTermsReportSuccessDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_btn_ok;
      AppUIRegularTextView tvBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnOk == null) {
        break missingId;
      }

      // tvContent is looked up by the com.prilaren.hpe.R id, while tvBtnOk uses the app's R.
      id = com.prilaren.hpe.R.id.tv_content;
      AppUIRegularTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast happens after both lookups, so a root of another class throws ClassCastException
      // here.
      return new PageAigcTermsReportSuccessDialogBinding((RelativeLayout) rootView, tvBtnOk,
          tvContent);
    }
    // With tv_btn_ok present and tv_content absent, id still holds the com.prilaren.hpe.R value
    // set just before that lookup, and that id is the one turned into a name here.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
