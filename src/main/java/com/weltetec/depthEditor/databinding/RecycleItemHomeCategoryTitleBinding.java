/*
 * Binds a home category title item whose layout is a single AppUILightTextView. That view is both
 * the root and the title field. bind checks for null, then casts the root once for each role, and
 * does no child lookups.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;

public final class RecycleItemHomeCategoryTitleBinding implements ViewBinding {
  @NonNull
  private final AppUILightTextView rootView;

  @NonNull
  public final AppUILightTextView tvTitle;

  private RecycleItemHomeCategoryTitleBinding(@NonNull AppUILightTextView rootView,
      @NonNull AppUILightTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public AppUILightTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemHomeCategoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root has no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemHomeCategoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached only through addView below, so attachToParent true with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.recycle_item_home_category_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemHomeCategoryTitleBinding bind(@NonNull View rootView) {
    // This null check takes the place of the child lookups the other bindings use, because this
    // binding has no children to find.
    if (rootView == null) {
      NullChecks.throwNullPointer("rootView");
      return null;
    }

    // The title is the root view itself, so getRoot() and tvTitle return the same object.
    AppUILightTextView tvTitle = (AppUILightTextView) rootView;

    // Both casts require the layout's top view to be an AppUILightTextView.
    return new RecycleItemHomeCategoryTitleBinding((AppUILightTextView) rootView, tvTitle);
  }
}
