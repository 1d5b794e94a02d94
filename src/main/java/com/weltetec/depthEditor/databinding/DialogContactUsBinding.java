/*
 * Binds the dialog_contact_us layout, whose RelativeLayout root holds two ImageViews, two
 * LinearLayouts and one AppUIRegularTextView, all exposed as final fields. The inflate overloads
 * build the tree and delegate to bind. bind looks up all five children by id and constructs the
 * binding only when every one is found; otherwise it reports the first missing id by its resource
 * name.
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

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogContactUsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivContactUsTitle;

  @NonNull
  public final LinearLayout llCopyEmailAddress;

  @NonNull
  public final LinearLayout llCopyEmailTitle;

  @NonNull
  public final AppUIRegularTextView tvCopyTips;

  private DialogContactUsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCancel,
      @NonNull ImageView ivContactUsTitle, @NonNull LinearLayout llCopyEmailAddress,
      @NonNull LinearLayout llCopyEmailTitle, @NonNull AppUIRegularTextView tvCopyTips) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivContactUsTitle = ivContactUsTitle;
    this.llCopyEmailAddress = llCopyEmailAddress;
    this.llCopyEmailTitle = llCopyEmailTitle;
    this.tvCopyTips = tvCopyTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means parent only lends layout params; the explicit
    // addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.dialog_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactUsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is reassigned right before each one, so a break leaves id
    // at the failing view; for example, if both iv_cancel and tv_copy_tips are absent, only
    // iv_cancel is named and the later lookups never run.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_contact_us_title;
      ImageView ivContactUsTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivContactUsTitle == null) {
        break missingId;
      }

      id = R.id.ll_copy_email_address;
      LinearLayout llCopyEmailAddress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCopyEmailAddress == null) {
        break missingId;
      }

      id = R.id.ll_copy_email_title;
      LinearLayout llCopyEmailTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCopyEmailTitle == null) {
        break missingId;
      }

      id = R.id.tv_copy_tips;
      // The view under tv_copy_tips must be an AppUIRegularTextView, since the cast uses that
      // type; a plain TextView there would throw ClassCastException.
      AppUIRegularTextView tvCopyTips = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCopyTips == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new DialogContactUsBinding((RelativeLayout) rootView, ivCancel, ivContactUsTitle,
          llCopyEmailAddress, llCopyEmailTitle, tvCopyTips);
    }
    // getResourceName maps the id held at the break back to its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
