/*
 * Gives typed access to the page_home_guide_conver_view layout: a ConstraintLayout root with a
 * ClipConstraintLayout, three image views and a text view. Both inflate paths end in bind, which
 * finds the five children in order and builds the binding only if all exist, else reports the
 * first missing ID.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.quickStartGuide.ClipConstraintLayout;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageHomeGuideConverViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ClipConstraintLayout clClip;

  public final ImageView ivBack;

  public final ImageView ivName;

  public final ImageView ivNext;

  public final AppUIMediumTextView tvGuideName;

  private PageHomeGuideConverViewBinding(ConstraintLayout rootView,
      ClipConstraintLayout clClip, ImageView ivBack, ImageView ivName,
      ImageView ivNext, AppUIMediumTextView tvGuideName) {
    this.rootView = rootView;
    this.clClip = clClip;
    this.ivBack = ivBack;
    this.ivName = ivName;
    this.ivNext = ivNext;
    this.tvGuideName = tvGuideName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageHomeGuideConverViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageHomeGuideConverViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is always the layout root; the optional
    // addView below attaches it, and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.page_home_guide_conver_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageHomeGuideConverViewBinding bind(View rootView) {
    int id;
    // If ivBack is absent, id still holds iv_back from the hpe R when the block is left, so the
    // message resolves that resource's name; iv_name, iv_next and tv_guide_name are then never
    // searched.
    missingId: {
      id = R.id.cl_clip;
      ClipConstraintLayout clClip = ViewBindings.findChildViewById(rootView, id);
      if (clClip == null) {
        break missingId;
      }

      // iv_back comes from com.prilaren.hpe.R.ViewIds, while the other IDs here come from the
      // app's R.
      id = com.prilaren.hpe.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_name;
      ImageView ivName = ViewBindings.findChildViewById(rootView, id);
      if (ivName == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tv_guide_name;
      // The found view must be an AppUIMediumTextView, since the generic lookup result is cast
      // when assigned.
      AppUIMediumTextView tvGuideName = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideName == null) {
        break missingId;
      }

      // Requires the layout root itself to be a ConstraintLayout.
      return new PageHomeGuideConverViewBinding((ConstraintLayout) rootView, clClip, ivBack, ivName,
          ivNext, tvGuideName);
    }
    // If NullChecks.throwNullPointer returns, bind yields null.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
