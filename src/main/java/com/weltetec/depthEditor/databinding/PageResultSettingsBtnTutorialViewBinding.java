/*
 * Binds the page_result_settings_btn_tutorial_view layout to typed fields. inflate creates the
 * view tree and passes it to bind, which looks up four required children by ID and builds the
 * binding only when all four are found. If a child is missing, its resource name goes to
 * NullChecks.throwNullPointer instead of producing a partial binding, and because the constructor
 * is private, every instance comes from bind.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

/**
 * The fields are final and set once by the constructor, so a binding always refers to the single
 * view tree it was built from.
 */
public final class PageResultSettingsBtnTutorialViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivUserUpperWork;

  @NonNull
  public final RelativeLayout rlBottomUpperFeatureBar;

  @NonNull
  public final RelativeLayout rlSettings;

  @NonNull
  public final RelativeLayout userWorkPlaceHolder;

  private PageResultSettingsBtnTutorialViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivUserUpperWork, @NonNull RelativeLayout rlBottomUpperFeatureBar,
      @NonNull RelativeLayout rlSettings, @NonNull RelativeLayout userWorkPlaceHolder) {
    this.rootView = rootView;
    this.ivUserUpperWork = ivUserUpperWork;
    this.rlBottomUpperFeatureBar = rlBottomUpperFeatureBar;
    this.rlSettings = rlSettings;
    this.userWorkPlaceHolder = userWorkPlaceHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Nullable
  public static PageResultSettingsBtnTutorialViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static PageResultSettingsBtnTutorialViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false makes the inflater return the layout's own root, which bind
    // casts to ConstraintLayout; parent still supplies layout params, and attaching happens by
    // hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.page_result_settings_btn_tutorial_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static PageResultSettingsBtnTutorialViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the first ID in this order
    // that was not found; if rl_settings is absent, the first two lookups succeed and the message
    // names rl_settings, while user_work_place_holder is never checked.
    missingId: {
      id = R.id.iv_user_upper_work;
      ImageView ivUserUpperWork = ViewBindings.findChildViewById(rootView, id);
      if (ivUserUpperWork == null) {
        break missingId;
      }

      id = R.id.rl_bottom_upper_feature_bar;
      RelativeLayout rlBottomUpperFeatureBar = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomUpperFeatureBar == null) {
        break missingId;
      }

      id = R.id.rl_settings;
      RelativeLayout rlSettings = ViewBindings.findChildViewById(rootView, id);
      if (rlSettings == null) {
        break missingId;
      }

      id = R.id.user_work_place_holder;
      RelativeLayout userWorkPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (userWorkPlaceHolder == null) {
        break missingId;
      }

      return new PageResultSettingsBtnTutorialViewBinding((ConstraintLayout) rootView,
          ivUserUpperWork, rlBottomUpperFeatureBar, rlSettings, userWorkPlaceHolder);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message names
    // the layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns, which is why bind and both inflate overloads are
    // marked Nullable.
    return null;
  }
}
