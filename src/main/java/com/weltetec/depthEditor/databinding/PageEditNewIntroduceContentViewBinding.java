/*
 * Holds typed references to the fifteen child views of the page_edit_new_introduce_content_view
 * layout plus its ConstraintLayout root, found once so callers can skip repeated lookups. Callers
 * get an instance either through inflate, which builds the layout and hands its root to bind, or
 * through bind directly on a root that is already inflated. bind looks up every child id in a
 * fixed order and either returns a fully populated binding or throws naming the first id it could
 * not find. The object keeps no state beyond these final references.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.commonViews.NestedScrollableRecyclerView;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.HorizontalProgressBar;
import com.weltetec.depthEditor.utils.view.FlowLayout;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;

/**
 * All fields are final and set once by the private constructor, so a binding always reflects the
 * view tree it was bound to; a freshly inflated layout needs a new binding.
 */
public final class PageEditNewIntroduceContentViewBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; it is the same View that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLensThumb;

  @NonNull
  public final ImageView ivTopLine;

  @NonNull
  public final FlowLayout llDescribeTips;

  @NonNull
  public final HorizontalProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlLensTitle;

  @NonNull
  public final RelativeLayout rlTitleContent;

  @NonNull
  public final NestedScrollableRecyclerView rvPictures;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppUILightTextView tvDescribe;

  @NonNull
  public final AppUIMediumTextView tvFilterNumber;

  @NonNull
  public final AppUIMediumTextView tvLensName;

  @NonNull
  public final AppUILightTextView tvTip1;

  @NonNull
  public final AppUILightTextView tvTip2;

  @NonNull
  public final AppUILightTextView tvTip3;

  @NonNull
  public final View vGesture;

  /**
   * Private so that bind is the only way to build an instance, which means each argument has
   * already been checked for null.
   */
  private PageEditNewIntroduceContentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLensThumb, @NonNull ImageView ivTopLine,
      @NonNull FlowLayout llDescribeTips, @NonNull HorizontalProgressBar progressBar,
      @NonNull RelativeLayout rlLensTitle, @NonNull RelativeLayout rlTitleContent,
      @NonNull NestedScrollableRecyclerView rvPictures, @NonNull ScrollView scrollView,
      @NonNull AppUILightTextView tvDescribe, @NonNull AppUIMediumTextView tvFilterNumber,
      @NonNull AppUIMediumTextView tvLensName, @NonNull AppUILightTextView tvTip1,
      @NonNull AppUILightTextView tvTip2, @NonNull AppUILightTextView tvTip3,
      @NonNull View vGesture) {
    this.rootView = rootView;
    this.ivLensThumb = ivLensThumb;
    this.ivTopLine = ivTopLine;
    this.llDescribeTips = llDescribeTips;
    this.progressBar = progressBar;
    this.rlLensTitle = rlLensTitle;
    this.rlTitleContent = rlTitleContent;
    this.rvPictures = rvPictures;
    this.scrollView = scrollView;
    this.tvDescribe = tvDescribe;
    this.tvFilterNumber = tvFilterNumber;
    this.tvLensName = tvLensName;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
    this.vGesture = vGesture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have no parent to resolve against
   * and the result is not attached; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static PageEditNewIntroduceContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because addView is called on it; a
   * null parent then throws NullPointerException.
   */
  @NonNull
  public static PageEditNewIntroduceContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false and added separately, so the
    // returned View is the layout's own root rather than the parent, which is what bind needs as
    // its starting point.
    View root = inflater.inflate(R.layout.page_edit_new_introduce_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException rather than returning null when a view is missing, and
   * ClassCastException if rootView is not a ConstraintLayout or a found view is not of its field's
   * type, since the generic lookup result is cast on assignment.
   */
  @NonNull
  public static PageEditNewIntroduceContentViewBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if iv_lens_thumb and iv_top_line are found but ll_describe_tips is not, id still
      // holds R.id.ll_describe_tips at the break, the message names that id, and the later ids are
      // never looked up.
      id = R.id.iv_lens_thumb;
      ImageView ivLensThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivLensThumb == null) {
        break missingId;
      }

      id = R.id.iv_top_line;
      ImageView ivTopLine = ViewBindings.findChildViewById(rootView, id);
      if (ivTopLine == null) {
        break missingId;
      }

      id = R.id.ll_describe_tips;
      FlowLayout llDescribeTips = ViewBindings.findChildViewById(rootView, id);
      if (llDescribeTips == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      HorizontalProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_lens_title;
      RelativeLayout rlLensTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlLensTitle == null) {
        break missingId;
      }

      id = R.id.rl_title_content;
      RelativeLayout rlTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleContent == null) {
        break missingId;
      }

      id = R.id.rv_pictures;
      NestedScrollableRecyclerView rvPictures = ViewBindings.findChildViewById(rootView, id);
      if (rvPictures == null) {
        break missingId;
      }

      // This id is read from com.prilaren.hpe.R, while its neighbours use the imported R.
      id = com.prilaren.hpe.R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      AppUILightTextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_filter_number;
      AppUIMediumTextView tvFilterNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterNumber == null) {
        break missingId;
      }

      id = R.id.tv_lens_name;
      AppUIMediumTextView tvLensName = ViewBindings.findChildViewById(rootView, id);
      if (tvLensName == null) {
        break missingId;
      }

      id = R.id.tv_tip_1;
      AppUILightTextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_2;
      AppUILightTextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_tip_3;
      AppUILightTextView tvTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip3 == null) {
        break missingId;
      }

      id = R.id.v_gesture;
      View vGesture = ViewBindings.findChildViewById(rootView, id);
      if (vGesture == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view.
      return new PageEditNewIntroduceContentViewBinding((ConstraintLayout) rootView, ivLensThumb,
          ivTopLine, llDescribeTips, progressBar, rlLensTitle, rlTitleContent, rvPictures,
          scrollView, tvDescribe, tvFilterNumber, tvLensName, tvTip1, tvTip2, tvTip3, vGesture);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which is appended to
    // the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
