/*
 * Gives typed access to a layout with a RelativeLayout root holding an ImageView, a custom
 * ScaleImageView, a LinearLayout, a nested RelativeLayout, a custom text view and a ViewPager2.
 * Callers inflate through either overload or pass an existing root to bind, which resolves the six
 * children in order and returns a filled instance only when all of them are present.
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
import androidx.viewpager2.widget.ViewPager2;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.commonViews.ScaleImageView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayFeatureBeautyIntroduceViewBinding implements ViewBinding {
  /**
   * Root that bind received, cast to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ScaleImageView ivPreview;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final RelativeLayout rlPreview;

  @NonNull
  public final AppUISemiBoldTextView tvUse;

  @NonNull
  public final ViewPager2 vpBeauty;

  /**
   * Reachable only from bind, after every child has been found.
   */
  private PageCameraOverlayFeatureBeautyIntroduceViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ScaleImageView ivPreview,
      @NonNull LinearLayout llIndicator, @NonNull RelativeLayout rlPreview,
      @NonNull AppUISemiBoldTextView tvUse, @NonNull ViewPager2 vpBeauty) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivPreview = ivPreview;
    this.llIndicator = llIndicator;
    this.rlPreview = rlPreview;
    this.tvUse = tvUse;
    this.vpBeauty = vpBeauty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraOverlayFeatureBeautyIntroduceViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayFeatureBeautyIntroduceViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with the parent used only for layout params; when attachToParent is true
    // the explicit addView below attaches the root, and a null parent then throws.
    View root = inflater.inflate(R.layout.page_camera_overlay_feature_beauty_introduce_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns null after reporting through NullChecks.throwNullPointer if a child is missing; the root must be a
   * RelativeLayout.
   */
  @NonNull
  public static PageCameraOverlayFeatureBeautyIntroduceViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    // A break here carries id, the first absent child, to the reporting code after the block.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      // ivPreview must be a ScaleImageView; a plain ImageView with this id throws
      // ClassCastException at this cast.
      ScaleImageView ivPreview = (ScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.ll_indicator;
      LinearLayout llIndicator = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.rl_preview;
      RelativeLayout rlPreview = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreview == null) {
        break missingId;
      }

      id = R.id.tv_use;
      AppUISemiBoldTextView tvUse = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      id = R.id.vp_beauty;
      // ViewPager2 is checked last, so a layout missing both the pager and an earlier child
      // reports the earlier one.
      ViewPager2 vpBeauty = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpBeauty == null) {
        break missingId;
      }

      // Constructed only after all six lookups succeed; the root cast is the final check.
      return new PageCameraOverlayFeatureBeautyIntroduceViewBinding((RelativeLayout) rootView,
          ivCancel, ivPreview, llIndicator, rlPreview, tvUse, vpBeauty);
    }
    // Resolves the failing numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
