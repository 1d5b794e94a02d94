/*
 * Binds a layout to a root ConstraintLayout plus seven typed fields, one for each required child
 * view id. Both inflate overloads end in bind, which looks up the ids in a fixed order. It builds
 * the object only when all seven are found; otherwise it reports the first missing id by its
 * resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageHomeUnsubscribeReminderDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clReminderJump;

  /**
   * A child found by id beneath the root, not the root itself, because findChildViewById does not
   * match the view it starts from.
   */
  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AppUIRegularTextView tvReminderContent;

  @NonNull
  public final AppUIRegularTextView tvReminderJump;

  @NonNull
  public final AppUIRegularTextView tvReminderLater;

  @NonNull
  public final AppUISemiBoldTextView tvReminderTitle;

  /**
   * Private, so instances come only from bind, after each argument has been checked against null.
   */
  private PageHomeUnsubscribeReminderDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clReminderJump, @NonNull ConstraintLayout dialogContainer,
      @NonNull ImageView ivIcon, @NonNull AppUIRegularTextView tvReminderContent,
      @NonNull AppUIRegularTextView tvReminderJump, @NonNull AppUIRegularTextView tvReminderLater,
      @NonNull AppUISemiBoldTextView tvReminderTitle) {
    this.rootView = rootView;
    this.clReminderJump = clReminderJump;
    this.dialogContainer = dialogContainer;
    this.ivIcon = ivIcon;
    this.tvReminderContent = tvReminderContent;
    this.tvReminderJump = tvReminderJump;
    this.tvReminderLater = tvReminderLater;
    this.tvReminderTitle = tvReminderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomeUnsubscribeReminderDialogViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses parent only for layout params. When attachToParent is true, parent must be
   * non-null, since addView is then called on it before bind runs.
   */
  @NonNull
  public static PageHomeUnsubscribeReminderDialogViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_home_unsubscribe_reminder_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHomeUnsubscribeReminderDialogViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id set to that lookup's value. Example: if
    // tv_reminder_jump is missing, id ends as R.id.tv_reminder_jump and the two lookups after it
    // are skipped.
    missingId: {
      id = R.id.cl_reminder_jump;
      ConstraintLayout clReminderJump = ViewBindings.findChildViewById(rootView, id);
      if (clReminderJump == null) {
        break missingId;
      }

      id = R.id.dialog_container;
      ConstraintLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_reminder_content;
      AppUIRegularTextView tvReminderContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderContent == null) {
        break missingId;
      }

      id = R.id.tv_reminder_jump;
      AppUIRegularTextView tvReminderJump = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderJump == null) {
        break missingId;
      }

      id = R.id.tv_reminder_later;
      AppUIRegularTextView tvReminderLater = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderLater == null) {
        break missingId;
      }

      id = R.id.tv_reminder_title;
      AppUISemiBoldTextView tvReminderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderTitle == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new PageHomeUnsubscribeReminderDialogViewBinding((ConstraintLayout) rootView,
          clReminderJump, dialogContainer, ivIcon, tvReminderContent, tvReminderJump,
          tvReminderLater, tvReminderTitle);
    }
    // Turns the failing id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
