/*
 * Binds the page_camera_introduce_iv_recycler_item layout: a ConstraintLayout root with two
 * required children, an ImageView and an AppUIMediumTextView. The inflate overloads build the view
 * tree and pass its root to bind. bind looks up ivImage first and tvName second, and only if both
 * exist stores them through the private constructor.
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
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraIntroduceIvRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final AppUIMediumTextView tvName;

  private PageCameraIntroduceIvRecyclerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage, @NonNull AppUIMediumTextView tvName) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root comes back detached and with no layout params from a
   * container.
   */
  public static PageCameraIntroduceIvRecyclerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageCameraIntroduceIvRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater, so the value handed to
    // bind is the inflated root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.page_camera_introduce_iv_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If iv_image is missing, tv_name is never looked up and the message names iv_image. rootView
   * must be a ConstraintLayout for the cast at the return to succeed.
   */
  public static PageCameraIntroduceIvRecyclerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppUIMediumTextView tvName = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new PageCameraIntroduceIvRecyclerItemBinding((ConstraintLayout) rootView, ivImage,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing-view message is passed to NullChecks.throwNullPointer. The method returns null only if that call comes
    // back normally, so callers of bind and inflate can receive null.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
