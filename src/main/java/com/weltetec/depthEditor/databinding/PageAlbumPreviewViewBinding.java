/*
 * Gives typed access to the album preview layout: a ConstraintLayout root with a container, back
 * and watermark images, two ad banner holders, top and bottom bars, edit and index texts and a
 * ViewPager2 for photos. Both inflate overloads end in bind, which needs all ten children before
 * it builds an instance. The lookups follow field order and stop at the first miss, so the error
 * names the first child, in field order, that the inflated layout lacks. Each public field is
 * final and set once in the private constructor, so an instance keeps the views it was bound to.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageAlbumPreviewViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by ID under the root, separate from the private rootView above.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCameraWatermark;

  /**
   * AdMob-Banner
   */
  @NonNull
  public final RelativeLayout previewViewAdmobBannerAd;

  /**
   * A second banner holder, looked up right after the AdMob one; both must be present for bind to
   * succeed.
   */
  @NonNull
  public final RelativeLayout rlAdBanner;

  @NonNull
  public final RelativeLayout rlBottom;

  /**
   * Found by the rl_top ID in the imported R class.
   */
  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final AppUIMediumTextView tvEdit;

  /**
   * Only the type of this text view is fixed here; what it shows is set elsewhere.
   */
  @NonNull
  public final AppUIRegularTextView tvTopIndex;

  /**
   * The ViewPager2 that bind resolves last, so it is checked only after the other nine are found.
   */
  @NonNull
  public final ViewPager2 vpPhoto;

  private PageAlbumPreviewViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivBack,
      @NonNull ImageView ivCameraWatermark, @NonNull RelativeLayout previewViewAdmobBannerAd,
      @NonNull RelativeLayout rlAdBanner, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlTop, @NonNull AppUIMediumTextView tvEdit,
      @NonNull AppUIRegularTextView tvTopIndex, @NonNull ViewPager2 vpPhoto) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivBack = ivBack;
    this.ivCameraWatermark = ivCameraWatermark;
    this.previewViewAdmobBannerAd = previewViewAdmobBannerAd;
    this.rlAdBanner = rlAdBanner;
    this.rlBottom = rlBottom;
    this.rlTop = rlTop;
    this.tvEdit = tvEdit;
    this.tvTopIndex = tvTopIndex;
    this.vpPhoto = vpPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageAlbumPreviewViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageAlbumPreviewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the attach, when requested, is the addView call
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.page_album_preview_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageAlbumPreviewViewBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the lookup that failed; for example, with cl_container and iv_back
    // found but iv_camera_watermark absent, id holds the iv_camera_watermark ID.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      // iv_back is the only ID here taken from the com.prilaren.hpe R class; the other nine come
      // from the imported one.
      id = com.prilaren.hpe.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_camera_watermark;
      ImageView ivCameraWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraWatermark == null) {
        break missingId;
      }

      // Both banner holders are looked up like any other child, so a layout without either one
      // makes bind fail.
      id = R.id.preview_view_admob_banner_ad;
      RelativeLayout previewViewAdmobBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (previewViewAdmobBannerAd == null) {
        break missingId;
      }

      id = R.id.rl_ad_banner;
      RelativeLayout rlAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlAdBanner == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      AppUIMediumTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_top_index;
      AppUIRegularTextView tvTopIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvTopIndex == null) {
        break missingId;
      }

      // vp_photo is checked last, so a missing pager is reported only when all nine views before
      // it are present.
      id = R.id.vp_photo;
      ViewPager2 vpPhoto = ViewBindings.findChildViewById(rootView, id);
      if (vpPhoto == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; a root of another ViewGroup type fails
      // here even after all ten children are found.
      return new PageAlbumPreviewViewBinding((ConstraintLayout) rootView, clContainer, ivBack,
          ivCameraWatermark, previewViewAdmobBannerAd, rlAdBanner, rlBottom, rlTop, tvEdit,
          tvTopIndex, vpPhoto);
    }
    // The message gives the resolved resource name of whichever ID id holds when the block is
    // left.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
