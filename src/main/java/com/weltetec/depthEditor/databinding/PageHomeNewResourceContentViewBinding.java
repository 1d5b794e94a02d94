/*
 * Binds the page_home_new_resource_content_view layout to typed, final references for its root
 * ConstraintLayout and eight child views. Both inflate overloads end in bind, which resolves the
 * children in a fixed order and either builds the binding or reports the first id it could not
 * find.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.purchase.loopscrollviewpager.LoopViewPager;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through bind, since the constructor is private, so every public field
 * refers to a view inside the tree that bind was given.
 */
public final class PageHomeNewResourceContentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivPictureMask;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final AppUIMediumTextView tvBtn;

  @NonNull
  public final AppUISemiBoldTextView tvUpdateTitle;

  @NonNull
  public final AppUIMediumTextView tvUpdateTitleTips;

  @NonNull
  public final LoopViewPager vpBanner;

  private PageHomeNewResourceContentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull Guideline guideline2,
      @NonNull ImageView ivPictureMask, @NonNull LinearLayout llIndicator,
      @NonNull AppUIMediumTextView tvBtn, @NonNull AppUISemiBoldTextView tvUpdateTitle,
      @NonNull AppUIMediumTextView tvUpdateTitleTips, @NonNull LoopViewPager vpBanner) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.ivPictureMask = ivPictureMask;
    this.llIndicator = llIndicator;
    this.tvBtn = tvBtn;
    this.tvUpdateTitle = tvUpdateTitle;
    this.tvUpdateTitleTips = tvUpdateTitleTips;
    this.vpBanner = vpBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomeNewResourceContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeNewResourceContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // is done separately so that inflate returns the new root rather than the parent, which is
    // what bind needs. A true attachToParent with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.page_home_new_resource_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHomeNewResourceContentViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // Because id is reassigned before each lookup, after a break it names the missing view. If
    // both guidelines are found but iv_picture_mask is not, the break leaves id equal to
    // R.id.iv_picture_mask and the five later lookups never run.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.iv_picture_mask;
      ImageView ivPictureMask = ViewBindings.findChildViewById(rootView, id);
      if (ivPictureMask == null) {
        break missingId;
      }

      id = R.id.ll_indicator;
      LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      AppUIMediumTextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_update_title;
      AppUISemiBoldTextView tvUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_title_tips;
      AppUIMediumTextView tvUpdateTitleTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTitleTips == null) {
        break missingId;
      }

      id = R.id.vp_banner;
      LoopViewPager vpBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpBanner == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null; the cast throws ClassCastException
      // when the given root is not a ConstraintLayout.
      return new PageHomeNewResourceContentViewBinding((ConstraintLayout) rootView, guideline,
          guideline2, ivPictureMask, llIndicator, tvBtn, tvUpdateTitle, tvUpdateTitleTips, vpBanner
      );
    }
    // The numeric id is turned into its full package:type/entry resource name so the message shows
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
