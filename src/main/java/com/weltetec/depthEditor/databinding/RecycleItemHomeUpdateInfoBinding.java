/*
 * Binds the recycle_item_home_update_info layout to typed final fields: a title icon, three
 * LinearLayouts and an AppUIMediumTextView under a ConstraintLayout root. Both inflate overloads
 * end in bind, which searches for the five children in order and builds the binding only when
 * every one is found. The first null result ends the search, and that id's resource name goes to
 * NullChecks.throwNullPointer.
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

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemHomeUpdateInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTitleIcon;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llDemarcationLine;

  /**
   * Typed LinearLayout, the same class bind casts the rl_container view to, so the layout must
   * declare that view as a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout rlContainer;

  @NonNull
  public final AppUIMediumTextView tvVersionName;

  /**
   * Private; instances come only from bind, once all five references are non-null.
   */
  private RecycleItemHomeUpdateInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTitleIcon, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llDemarcationLine, @NonNull LinearLayout rlContainer,
      @NonNull AppUIMediumTextView tvVersionName) {
    this.rootView = rootView;
    this.ivTitleIcon = ivTitleIcon;
    this.llContainer = llContainer;
    this.llDemarcationLine = llDemarcationLine;
    this.rlContainer = rlContainer;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemHomeUpdateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemHomeUpdateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView does the attach under attachToParent, which
    // requires a non-null parent when true.
    View root = inflater.inflate(R.layout.recycle_item_home_update_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecycleItemHomeUpdateInfoBinding bind(@NonNull View rootView) {
    // Leaving the block early means id holds the view that was not found.
    int id;
    // Order matters for the message: with ll_container and tv_version_name both missing, id stops
    // at R.id.ll_container after the second lookup.
    missingId: {
      id = R.id.iv_title_icon;
      ImageView ivTitleIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitleIcon == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_demarcation_line;
      LinearLayout llDemarcationLine = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDemarcationLine == null) {
        break missingId;
      }

      id = R.id.rl_container;
      LinearLayout rlContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      AppUIMediumTextView tvVersionName = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; rootView must be a ConstraintLayout for this
      // cast.
      return new RecycleItemHomeUpdateInfoBinding((ConstraintLayout) rootView, ivTitleIcon,
          llContainer, llDemarcationLine, rlContainer, tvVersionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
