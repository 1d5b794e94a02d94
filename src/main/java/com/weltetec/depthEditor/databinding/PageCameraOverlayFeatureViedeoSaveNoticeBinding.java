/*
 * Binds the video save notice layout, whose root is a RelativeLayout, to typed fields for its
 * cancel icon, its content and title texts, and its go-to-setting text. inflate builds the
 * hierarchy from the layout resource and passes the root to bind. bind checks the four children in
 * order and only then calls the private constructor, so every field of an instance is non-null.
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
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayFeatureViedeoSaveNoticeBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, unlike the ConstraintLayout roots of the other bindings here, so
   * getRoot returns a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final AppUIRegularTextView tvContent;

  @NonNull
  public final AppUIRegularTextView tvGoToSetting;

  @NonNull
  public final AppUIMediumTextView tvTitle;

  private PageCameraOverlayFeatureViedeoSaveNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancel, @NonNull AppUIRegularTextView tvContent,
      @NonNull AppUIRegularTextView tvGoToSetting, @NonNull AppUIMediumTextView tvTitle) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.tvContent = tvContent;
    this.tvGoToSetting = tvGoToSetting;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraOverlayFeatureViedeoSaveNoticeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayFeatureViedeoSaveNoticeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here. The view is attached in the next step, and only
    // when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.page_camera_overlay_feature_viedeo_save_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraOverlayFeatureViedeoSaveNoticeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id on the failing view. With
      // tv_go_to_setting absent, iv_cancel and tv_content pass and the message names
      // tv_go_to_setting.
      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      // tv_content and tv_title ids come from the com.prilaren.hpe R class; the layout must
      // declare those ids, not app-local ones.
      id = com.prilaren.hpe.R.id.tv_content;
      AppUIRegularTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_go_to_setting;
      AppUIRegularTextView tvGoToSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToSetting == null) {
        break missingId;
      }

      id = com.prilaren.hpe.R.id.tv_title;
      AppUIMediumTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; any other type throws
      // ClassCastException here.
      return new PageCameraOverlayFeatureViedeoSaveNoticeBinding((RelativeLayout) rootView, ivCancel,
          tvContent, tvGoToSetting, tvTitle);
    }
    // The failing int id is turned into its full resource name so that the message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
