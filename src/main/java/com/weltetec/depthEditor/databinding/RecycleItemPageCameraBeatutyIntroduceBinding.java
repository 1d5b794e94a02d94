/*
 * Binds the recycle_item_page_camera_beatuty_introduce layout to typed final fields for an icon, a
 * ShapeableImageView preview and two AppUIRegularTextView texts. The root here is a LinearLayout,
 * and getRoot returns that type. Both inflate overloads end in bind, which finds the four children
 * in order and constructs the binding only if all are present. Otherwise it passes the first
 * missing id's resource name to NullChecks.throwNullPointer.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemPageCameraBeatutyIntroduceBinding implements ViewBinding {
  /**
   * Private root, cast to LinearLayout in bind and returned by getRoot with that narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ShapeableImageView ivPreview;

  @NonNull
  public final AppUIRegularTextView tvDescription;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  /**
   * Private; bind is its only caller, and it passes only non-null references.
   */
  private RecycleItemPageCameraBeatutyIntroduceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ShapeableImageView ivPreview,
      @NonNull AppUIRegularTextView tvDescription, @NonNull AppUIRegularTextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivPreview = ivPreview;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemPageCameraBeatutyIntroduceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemPageCameraBeatutyIntroduceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. addView attaches the view when attachToParent
    // is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.recycle_item_page_camera_beatuty_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecycleItemPageCameraBeatutyIntroduceBinding bind(@NonNull View rootView) {
    // Leaving the block early means id holds the view that was not found.
    int id;
    // If iv_preview were the only view missing, id would be R.id.iv_preview when the block is
    // left, and tv_description and tv_title would never be searched.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ShapeableImageView ivPreview = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppUIRegularTextView tvDescription = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // This id is taken from the com.prilaren.hpe resource class rather than the app's R.
      id = com.prilaren.hpe.R.id.tv_title;
      AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the layout's top element must be a
      // LinearLayout.
      return new RecycleItemPageCameraBeatutyIntroduceBinding((LinearLayout) rootView, ivIcon,
          ivPreview, tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
