/*
 * Holds direct references to the nine required child views of the page_urgent_notice_view layout,
 * whose root is a ConstraintLayout. Both inflate overloads end in bind. bind looks each view up by
 * ID in a fixed order and builds the binding only when every lookup succeeds; otherwise it reports
 * the first missing ID by its resource name. The IDs are read from two R classes,
 * com.accordion.pro.camera.R and com.prilaren.hpe.R. Because every field is final, a built binding
 * keeps the same view objects for its whole lifetime.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCyvoVikViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAddressText;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llCopyEmailAddress;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppUIRegularTextView tvAddress;

  @NonNull
  public final AppUIRegularTextView tvAddressTitle;

  @NonNull
  public final AppUIRegularTextView tvContent;

  @NonNull
  public final AppUIMediumTextView tvTitle;

  @NonNull
  public final View vLine;

  /**
   * Private, so bind is the only way to create an instance, and every field arrives here already
   * checked as non-null.
   */
  private PageCyvoVikViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddressText, @NonNull ImageView ivBack,
      @NonNull LinearLayout llCopyEmailAddress, @NonNull ScrollView scrollView,
      @NonNull AppUIRegularTextView tvAddress, @NonNull AppUIRegularTextView tvAddressTitle,
      @NonNull AppUIRegularTextView tvContent, @NonNull AppUIMediumTextView tvTitle,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.clAddressText = clAddressText;
    this.ivBack = ivBack;
    this.llCopyEmailAddress = llCopyEmailAddress;
    this.scrollView = scrollView;
    this.tvAddress = tvAddress;
    this.tvAddressTitle = tvAddressTitle;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCyvoVikViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with attachToParent false, so the view is built without parent layout
    // params and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCyvoVikViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. A given parent only supplies layout
    // params here, and the explicit addView below does the attaching. A true attachToParent
    // therefore needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.page_urgent_notice_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCyvoVikViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block straight to the error report. id always
    // holds the ID of the lookup just tried, so the report names the first absent view. For
    // example, if cl_address_text is found but iv_back is not, id still equals iv_back's value
    // when the block breaks, and no later view is looked up.
    missingId: {
      id = R.id.cl_address_text;
      // findChildViewById searches the children of rootView rather than rootView itself, and
      // returns null when no child matches.
      ConstraintLayout clAddressText = ViewBindings.findChildViewById(rootView, id);
      if (clAddressText == null) {
        break missingId;
      }

      id = com.prilaren.hpe.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_copy_email_address;
      LinearLayout llCopyEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (llCopyEmailAddress == null) {
        break missingId;
      }

      id = com.prilaren.hpe.R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_address;
      AppUIRegularTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_title;
      AppUIRegularTextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = com.prilaren.hpe.R.id.tv_content;
      AppUIRegularTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = com.prilaren.hpe.R.id.tv_title;
      AppUIMediumTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast runs only after all nine views are found. A root that is not a ConstraintLayout
      // therefore fails here with a ClassCastException, not with the missing-ID report.
      return new PageCyvoVikViewBinding((ConstraintLayout) rootView, clAddressText, ivBack,
          llCopyEmailAddress, scrollView, tvAddress, tvAddressTitle, tvContent, tvTitle, vLine);
    }
    // getResourceName returns the full package:type/entry form, such as a name ending in
    // id/iv_back, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // The compiler needs this return after the report. A caller receives null here only if
    // NullChecks.throwNullPointer returns normally.
    return null;
  }
}
