/*
 * Gives typed access to the views of the page_home_rate_dialog_view layout through one public
 * final field per required child. Both inflate methods end in bind, and callers that already hold
 * an inflated root can call bind directly. bind looks up each child by id in a fixed order and
 * builds the binding only once all eight are found. The root must be a RelativeLayout, and getRoot
 * returns that same root.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.airbnb.lottie.LottieAnimationView;
import com.weltetec.depthEditor.app.page.base.view.CornersConstraintLayout;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

public final class PageHomeRateDialogViewBinding implements ViewBinding {
  /**
   * This is the view bind received, cast to RelativeLayout; it is kept private and reached only
   * through getRoot.
   */
  private final RelativeLayout rootView;

  public final CornersConstraintLayout llCenterContainer;

  public final LottieAnimationView lottieAnimView;

  public final LottieAnimationView lottieAnimView2;

  public final RelativeLayout startLayout;

  public final AppUIRegularTextView tvContent;

  public final AppUIRegularTextView tvMaybeLater;

  public final AppUIRegularTextView tvSure;

  public final AppUIMediumTextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private PageHomeRateDialogViewBinding(RelativeLayout rootView,
      CornersConstraintLayout llCenterContainer,
      LottieAnimationView lottieAnimView, LottieAnimationView lottieAnimView2,
      RelativeLayout startLayout, AppUIRegularTextView tvContent,
      AppUIRegularTextView tvMaybeLater, AppUIRegularTextView tvSure,
      AppUIMediumTextView tvTitle) {
    this.rootView = rootView;
    this.llCenterContainer = llCenterContainer;
    this.lottieAnimView = lottieAnimView;
    this.lottieAnimView2 = lottieAnimView2;
    this.startLayout = startLayout;
    this.tvContent = tvContent;
    this.tvMaybeLater = tvMaybeLater;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PageHomeRateDialogViewBinding inflate(LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  public static PageHomeRateDialogViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps the attach step explicit, while a non-null
    // parent still supplies layout params. With attachToParent true, parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.page_home_rate_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageHomeRateDialogViewBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found. On success the block is left only through the return inside it.
    missingId: {
      id = R.id.ll_center_container;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches. A match of the wrong class fails the implicit cast here with
      // ClassCastException.
      CornersConstraintLayout llCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCenterContainer == null) {
        break missingId;
      }

      id = R.id.lottie_anim_view;
      LottieAnimationView lottieAnimView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView == null) {
        break missingId;
      }

      id = R.id.lottie_anim_view_2;
      LottieAnimationView lottieAnimView2 = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView2 == null) {
        break missingId;
      }

      id = R.id.start_layout;
      RelativeLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      // This id and those for tv_sure and tv_title come from com.prilaren.hpe.R, not the app's R.
      // The layout must use the matching ids.
      id = com.prilaren.hpe.R.id.tv_content;
      AppUIRegularTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_maybe_later;
      AppUIRegularTextView tvMaybeLater = ViewBindings.findChildViewById(rootView, id);
      if (tvMaybeLater == null) {
        break missingId;
      }

      id = com.prilaren.hpe.R.id.tv_sure;
      AppUIRegularTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = com.prilaren.hpe.R.id.tv_title;
      AppUIMediumTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PageHomeRateDialogViewBinding((RelativeLayout) rootView, llCenterContainer,
          lottieAnimView, lottieAnimView2, startLayout, tvContent, tvMaybeLater, tvSure, tvTitle);
    }
    // Example: if lottie_anim_view is absent, id still holds that id, so the message ends in the
    // form package:id/lottie_anim_view. Only the first missing id in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // This line runs only if throwNullPointer returns normally, and the caller would then get
    // null.
    return null;
  }
}
