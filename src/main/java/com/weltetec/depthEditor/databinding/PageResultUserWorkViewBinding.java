/*
 * Binds page_result_user_work_view to three child references under a ConstraintLayout root: an
 * AppUIMediumTextView, a plain View and a LoopViewPager. inflate produces the view tree and bind
 * resolves the children in the order tv_title, v_line, view_pager. The binding is built only when
 * all three exist; otherwise the first missing ID is reported through NullChecks.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.app.page.purchase.loopscrollviewpager.LoopViewPager;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.hpe.R;

import app.util.NullChecks;

public final class PageResultUserWorkViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppUIMediumTextView tvTitle;

  @NonNull
  public final View vLine;

  @NonNull
  public final LoopViewPager viewPager;

  private PageResultUserWorkViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppUIMediumTextView tvTitle, @NonNull View vLine, @NonNull LoopViewPager viewPager) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Nullable
  public static PageResultUserWorkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static PageResultUserWorkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from com.accordion.pro.camera.R, while the tv_title lookup below uses the
    // imported com.prilaren.hpe.R.
    View root = inflater.inflate(com.accordion.pro.camera.R.layout.page_result_user_work_view,
        parent, false);
    // attachToParent true needs a non-null parent; attaching after inflation keeps root as the
    // layout's own root, which bind later casts.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static PageResultUserWorkViewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the block is left early it holds the ID that was not found.
    int id;
    missingId: {
      // This ID comes from com.prilaren.hpe.R, while the other IDs here are qualified with
      // com.accordion.pro.camera.R.
      id = R.id.tv_title;
      AppUIMediumTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.v_line;
      // vLine is typed as plain View, so any view class under v_line passes; only its absence
      // fails bind.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.view_pager;
      // Assigning to LoopViewPager casts the result, so a view of another class under view_pager
      // fails here with ClassCastException rather than reporting a missing ID.
      LoopViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new PageResultUserWorkViewBinding((ConstraintLayout) rootView, tvTitle, vLine,
          viewPager);
    }
    // If view_pager alone is absent, tv_title and v_line are found first and the message carries
    // the entry name of view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
