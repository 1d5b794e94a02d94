/*
 * Binds the page_lens_purchase_introduce_view layout: a ConstraintLayout root with two images, one
 * text view and a ViewPager2. inflate produces the tree and bind finds each child by ID, stopping
 * at the first one missing. Only bind can create an instance, so all four child fields are always
 * set.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * @noinspection unused
 */
public final class PageLensPurchaseIntroduceViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLensBack;

  @NonNull
  public final ImageView ivLensNext;

  @NonNull
  public final AppUIRegularTextView tvUse;

  /**
   * This field is filled from the view with ID vp_lens_introduce, so a search by this field's name
   * will not find the ID in the layout.
   */
  @NonNull
  public final ViewPager2 vpZentaRel;

  private PageLensPurchaseIntroduceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLensBack, @NonNull ImageView ivLensNext,
      @NonNull AppUIRegularTextView tvUse, @NonNull ViewPager2 vpZentaRel) {
    this.rootView = rootView;
    this.ivLensBack = ivLensBack;
    this.ivLensNext = ivLensNext;
    this.tvUse = tvUse;
    this.vpZentaRel = vpZentaRel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageLensPurchaseIntroduceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageLensPurchaseIntroduceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand after inflating. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.page_lens_purchase_introduce_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageLensPurchaseIntroduceViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_lens_back;
      ImageView ivLensBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLensBack == null) {
        break missingId;
      }

      id = R.id.iv_lens_next;
      ImageView ivLensNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLensNext == null) {
        break missingId;
      }

      id = R.id.tv_use;
      AppUIRegularTextView tvUse = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // The found view must be a ViewPager2 or a subclass of it, or this cast fails.
      id = R.id.vp_lens_introduce;
      ViewPager2 vpZentaRel = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpZentaRel == null) {
        break missingId;
      }

      return new PageLensPurchaseIntroduceViewBinding((ConstraintLayout) rootView, ivLensBack,
          ivLensNext, tvUse, vpZentaRel);
    }
    // Only the first missing ID is named, because the lookups stop at it. For example, if
    // iv_lens_back is absent, the later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
