/*
 * Binds a layout whose root is a ConstraintLayout and exposes six child views as typed fields. The
 * inflate overloads inflate the layout and hand the root to bind. bind finds each view by id in a
 * fixed order and returns an instance only if none is missing.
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
import androidx.core.widget.NestedScrollView;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageHomeUpdateInfoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Its id comes from a different resource class than the other ids in bind.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppUIMediumTextView tvRate;

  private PageHomeUpdateInfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivTitle,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llTitle,
      @NonNull NestedScrollView scrollView, @NonNull AppUIMediumTextView tvRate) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivTitle = ivTitle;
    this.llContainer = llContainer;
    this.llTitle = llTitle;
    this.scrollView = scrollView;
    this.tvRate = tvRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomeUpdateInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so parent only shapes layout params; with attachToParent true,
   * parent must be non-null for addView.
   */
  @NonNull
  public static PageHomeUpdateInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_home_update_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHomeUpdateInfoViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id left at its value; for example, a missing ll_title leaves
    // id as R.id.ll_title, so scroll_view and tv_rate are never looked up.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // This lookup succeeds only if the layout uses the id value from this other resource class.
      id = com.prilaren.hpe.R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      AppUIMediumTextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast fails with ClassCastException if the root is not a
      // ConstraintLayout.
      return new PageHomeUpdateInfoViewBinding((ConstraintLayout) rootView, clContainer, ivTitle,
          llContainer, llTitle, scrollView, tvRate);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so the message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
