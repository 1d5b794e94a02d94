/*
 * Binds the top region tab layout. It holds four tab containers, four icons and four labels for
 * the all, back, front and sky regions, twelve views in total. The inflate overloads build the
 * tree from the layout and delegate to bind. bind resolves the twelve ids grouped by kind,
 * containers first, then icons, then labels, and passes them to the private constructor. Each
 * field is set once and never reassigned, and the root is exposed through getRoot as a
 * ConstraintLayout.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditSecondLevelMenuTopRegionTabLayoutBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout instead of plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnTabRegionAll;

  @NonNull
  public final ConstraintLayout btnTabRegionBack;

  @NonNull
  public final ConstraintLayout btnTabRegionFront;

  @NonNull
  public final ConstraintLayout btnTabRegionSky;

  @NonNull
  public final ImageView ivRegionIconAll;

  @NonNull
  public final ImageView ivRegionIconBack;

  @NonNull
  public final ImageView ivRegionIconFront;

  @NonNull
  public final ImageView ivRegionIconSky;

  /**
   * Labels typed as AppUIRegularTextView. bind's generic lookup casts to the declared type, so a
   * different view class under these ids fails with ClassCastException.
   */
  @NonNull
  public final AppUIRegularTextView tvRegionAll;

  @NonNull
  public final AppUIRegularTextView tvRegionBack;

  @NonNull
  public final AppUIRegularTextView tvRegionFront;

  @NonNull
  public final AppUIRegularTextView tvRegionSky;

  /**
   * Takes the twelve views in the same order bind resolves them; callers cannot use it directly.
   */
  private PageEditSecondLevelMenuTopRegionTabLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnTabRegionAll, @NonNull ConstraintLayout btnTabRegionBack,
      @NonNull ConstraintLayout btnTabRegionFront, @NonNull ConstraintLayout btnTabRegionSky,
      @NonNull ImageView ivRegionIconAll, @NonNull ImageView ivRegionIconBack,
      @NonNull ImageView ivRegionIconFront, @NonNull ImageView ivRegionIconSky,
      @NonNull AppUIRegularTextView tvRegionAll, @NonNull AppUIRegularTextView tvRegionBack,
      @NonNull AppUIRegularTextView tvRegionFront, @NonNull AppUIRegularTextView tvRegionSky) {
    this.rootView = rootView;
    this.btnTabRegionAll = btnTabRegionAll;
    this.btnTabRegionBack = btnTabRegionBack;
    this.btnTabRegionFront = btnTabRegionFront;
    this.btnTabRegionSky = btnTabRegionSky;
    this.ivRegionIconAll = ivRegionIconAll;
    this.ivRegionIconBack = ivRegionIconBack;
    this.ivRegionIconFront = ivRegionIconFront;
    this.ivRegionIconSky = ivRegionIconSky;
    this.tvRegionAll = tvRegionAll;
    this.tvRegionBack = tvRegionBack;
    this.tvRegionFront = tvRegionFront;
    this.tvRegionSky = tvRegionSky;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuTopRegionTabLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuTopRegionTabLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Passing attach false keeps the inflater returning the
    // layout root, which bind requires, instead of the parent.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_top_region_tab_layout, parent, false);
    // When attachToParent is true, parent must be non-null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuTopRegionTabLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Lookup order decides which id is reported. With btn_tab_region_sky and tv_region_all both
    // absent, the break comes at btn_tab_region_sky, the fourth lookup, and tv_region_all is never
    // checked.
    missingId: {
      id = R.id.btn_tab_region_all;
      // Views found earlier are only local variables, so they are discarded if a later lookup
      // fails; no partly filled binding is ever built.
      ConstraintLayout btnTabRegionAll = ViewBindings.findChildViewById(rootView, id);
      if (btnTabRegionAll == null) {
        break missingId;
      }

      id = R.id.btn_tab_region_back;
      ConstraintLayout btnTabRegionBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTabRegionBack == null) {
        break missingId;
      }

      id = R.id.btn_tab_region_front;
      ConstraintLayout btnTabRegionFront = ViewBindings.findChildViewById(rootView, id);
      if (btnTabRegionFront == null) {
        break missingId;
      }

      id = R.id.btn_tab_region_sky;
      ConstraintLayout btnTabRegionSky = ViewBindings.findChildViewById(rootView, id);
      if (btnTabRegionSky == null) {
        break missingId;
      }

      id = R.id.iv_region_icon_all;
      ImageView ivRegionIconAll = ViewBindings.findChildViewById(rootView, id);
      if (ivRegionIconAll == null) {
        break missingId;
      }

      id = R.id.iv_region_icon_back;
      ImageView ivRegionIconBack = ViewBindings.findChildViewById(rootView, id);
      if (ivRegionIconBack == null) {
        break missingId;
      }

      id = R.id.iv_region_icon_front;
      ImageView ivRegionIconFront = ViewBindings.findChildViewById(rootView, id);
      if (ivRegionIconFront == null) {
        break missingId;
      }

      id = R.id.iv_region_icon_sky;
      ImageView ivRegionIconSky = ViewBindings.findChildViewById(rootView, id);
      if (ivRegionIconSky == null) {
        break missingId;
      }

      id = R.id.tv_region_all;
      AppUIRegularTextView tvRegionAll = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionAll == null) {
        break missingId;
      }

      id = R.id.tv_region_back;
      AppUIRegularTextView tvRegionBack = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionBack == null) {
        break missingId;
      }

      id = R.id.tv_region_front;
      AppUIRegularTextView tvRegionFront = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionFront == null) {
        break missingId;
      }

      id = R.id.tv_region_sky;
      AppUIRegularTextView tvRegionSky = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionSky == null) {
        break missingId;
      }

      // The root element of the layout must be a ConstraintLayout for this cast to succeed.
      return new PageEditSecondLevelMenuTopRegionTabLayoutBinding((ConstraintLayout) rootView,
          btnTabRegionAll, btnTabRegionBack, btnTabRegionFront, btnTabRegionSky, ivRegionIconAll,
          ivRegionIconBack, ivRegionIconFront, ivRegionIconSky, tvRegionAll, tvRegionBack,
          tvRegionFront, tvRegionSky);
    }
    // getResourceName turns the failing id into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(
        missingId));
    // Needed only for the compiler, which treats throwNullPointer as a call that may return.
    return null;
  }
}
