/*
 * Binds the cover and joint image and text views of
 * page_edit_second_level_menu_frame_cover_edit_view to typed fields, with inflate delegating to
 * bind. Bind either supplies all four views or reports the first missing one by name.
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

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditSecondLevelMenuFrameCoverEditViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivJoint;

  @NonNull
  public final AppUIRegularTextView tvCover;

  @NonNull
  public final AppUIRegularTextView tvJoint;

  private PageEditSecondLevelMenuFrameCoverEditViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCover, @NonNull ImageView ivJoint, @NonNull AppUIRegularTextView tvCover,
      @NonNull AppUIRegularTextView tvJoint) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivJoint = ivJoint;
    this.tvCover = tvCover;
    this.tvJoint = tvJoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuFrameCoverEditViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuFrameCoverEditViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater here; when requested it happens through addView
    // just below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_frame_cover_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuFrameCoverEditViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run iv_cover, iv_joint, tv_cover, tv_joint; if tv_cover is the first absent one, the
    // loop breaks with id set to R.id.tv_cover and that name is reported even if tv_joint is also
    // missing.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_joint;
      ImageView ivJoint = ViewBindings.findChildViewById(rootView, id);
      if (ivJoint == null) {
        break missingId;
      }

      id = R.id.tv_cover;
      AppUIRegularTextView tvCover = ViewBindings.findChildViewById(rootView, id);
      if (tvCover == null) {
        break missingId;
      }

      id = R.id.tv_joint;
      AppUIRegularTextView tvJoint = ViewBindings.findChildViewById(rootView, id);
      if (tvJoint == null) {
        break missingId;
      }

      // Only reached when every lookup was non-null.
      return new PageEditSecondLevelMenuFrameCoverEditViewBinding((ConstraintLayout) rootView,
          ivCover, ivJoint, tvCover, tvJoint);
    }
    // Converts the numeric id into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
