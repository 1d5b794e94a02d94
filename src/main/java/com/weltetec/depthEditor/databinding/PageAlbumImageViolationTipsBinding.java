/*
 * Gives typed access to the image-violation tips layout: a RelativeLayout root with a cancel image
 * and three texts for changing the picture, the content and detect feedback. Both inflate
 * overloads funnel into bind, which checks each child in turn and builds an instance only when all
 * four are found.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageAlbumImageViolationTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final AppUIRegularTextView tvChangePicture;

  @NonNull
  public final AppUIRegularTextView tvContent;

  @NonNull
  public final AppUIRegularTextView tvDetectFeedback;

  private PageAlbumImageViolationTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancel, @NonNull AppUIRegularTextView tvChangePicture,
      @NonNull AppUIRegularTextView tvContent, @NonNull AppUIRegularTextView tvDetectFeedback) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.tvChangePicture = tvChangePicture;
    this.tvContent = tvContent;
    this.tvDetectFeedback = tvDetectFeedback;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageAlbumImageViolationTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageAlbumImageViolationTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the layout params right for that parent;
    // the attach is done below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.page_album_image_violation_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageAlbumImageViolationTipsBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block keeps the ID of the lookup that failed, so the message names the
    // right view.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.tv_change_picture;
      AppUIRegularTextView tvChangePicture = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePicture == null) {
        break missingId;
      }

      // tv_content is resolved from the com.prilaren.hpe R class; the other three IDs come from
      // the imported one.
      id = com.prilaren.hpe.R.id.tv_content;
      AppUIRegularTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_detect_feedback;
      AppUIRegularTextView tvDetectFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvDetectFeedback == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast.
      return new PageAlbumImageViolationTipsBinding((RelativeLayout) rootView, ivCancel,
          tvChangePicture, tvContent, tvDetectFeedback);
    }
    // For example, with iv_cancel and tv_change_picture present but tv_content absent, id holds
    // the tv_content ID here.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
