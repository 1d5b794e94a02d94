/*
 * Gives typed access to the page_home_guide_contentl_view layout: a ConstraintLayout root holding
 * a ClipConstraintLayout, a Guideline, a preview image and three text views. inflate passes the
 * root to bind, which checks all six children in order, taking tv_title from com.prilaren.hpe.R
 * and the rest from the app's R, and returns a binding only when none is missing.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.quickStartGuide.ClipConstraintLayout;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageHomeGuideContentlViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ClipConstraintLayout clClip;

  /**
   * A Guideline is an ordinary view with an ID, so it is required and looked up like the others
   * even though it only positions other views.
   */
  public final Guideline guideline;

  public final ImageView ivPreview;

  public final AppUIRegularTextView tvIntroduce;

  public final AppUISemiBoldTextView tvPageNumber;

  public final AppUISemiBoldTextView tvTitle;

  private PageHomeGuideContentlViewBinding(ConstraintLayout rootView,
      ClipConstraintLayout clClip, Guideline guideline,
      ImageView ivPreview, AppUIRegularTextView tvIntroduce,
      AppUISemiBoldTextView tvPageNumber, AppUISemiBoldTextView tvTitle) {
    this.rootView = rootView;
    this.clClip = clClip;
    this.guideline = guideline;
    this.ivPreview = ivPreview;
    this.tvIntroduce = tvIntroduce;
    this.tvPageNumber = tvPageNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageHomeGuideContentlViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageHomeGuideContentlViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters for the root, but attachToRoot stays
    // false so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.page_home_guide_contentl_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageHomeGuideContentlViewBinding bind(View rootView) {
    int id;
    // id is overwritten before every lookup, so on a break it names the failed view; e.g. with
    // cl_clip and guideline present but iv_preview absent, the message names iv_preview and
    // tv_introduce onward are skipped.
    missingId: {
      id = R.id.cl_clip;
      ClipConstraintLayout clClip = ViewBindings.findChildViewById(rootView, id);
      if (clClip == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.tv_introduce;
      AppUIRegularTextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_page_number;
      AppUISemiBoldTextView tvPageNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNumber == null) {
        break missingId;
      }

      // tv_title is taken from com.prilaren.hpe.R.ViewIds, not the app's R, so the layout must
      // carry that exact ID.
      id = com.prilaren.hpe.R.id.tv_title;
      AppUISemiBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout fails with ClassCastException if the layout root is
      // some other type.
      return new PageHomeGuideContentlViewBinding((ConstraintLayout) rootView, clClip, guideline,
          ivPreview, tvIntroduce, tvPageNumber, tvTitle);
    }
    // Reached only after a failed lookup. If NullChecks.throwNullPointer returns, the result is null.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName above turns the integer id into its full resource name for this message.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
