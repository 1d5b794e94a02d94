/*
 * Binds the activity_personalized_recommendation layout. inflate builds it, optionally attaches it
 * to a parent, and passes the root to bind. bind looks up one ImageView, four RelativeLayouts and
 * one text view, then wraps them with the RelativeLayout root. The ids come from two different R
 * classes, so each lookup depends on which class its line names. The first absent view ends
 * binding, and its resource name goes to NullChecks.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.hpe.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPersonalizedRecommendationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlBottomBar;

  @NonNull
  public final RelativeLayout rlPersonalizedNor;

  @NonNull
  public final RelativeLayout rlPersonalizedSel;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final AppUIRegularTextView tvContent1;

  /**
   * The constructor is private, so a holder exists only after bind has found all six views. The
   * arguments follow the field order.
   */
  private ActivityPersonalizedRecommendationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull RelativeLayout rlBottomBar,
      @NonNull RelativeLayout rlPersonalizedNor, @NonNull RelativeLayout rlPersonalizedSel,
      @NonNull RelativeLayout rlTopBar, @NonNull AppUIRegularTextView tvContent1) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rlBottomBar = rlBottomBar;
    this.rlPersonalizedNor = rlPersonalizedNor;
    this.rlPersonalizedSel = rlPersonalizedSel;
    this.rlTopBar = rlTopBar;
    this.tvContent1 = tvContent1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalizedRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated without parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalizedRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from com.accordion.pro.camera.R, while the imported R in this file is
    // com.prilaren.hpe.R. The fully qualified name is required here.
    View root = inflater.inflate(
        com.accordion.pro.camera.R.layout.activity_personalized_recommendation, parent, false);
    // addView is the only attaching step, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalizedRecommendationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // iv_back and rl_top_bar resolve through the imported com.prilaren.hpe.R. The other ids are
      // qualified with com.accordion.pro.camera.R. Changing which R a line uses changes the id
      // searched for.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_bottom_bar;
      RelativeLayout rlBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBar == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_personalized_nor;
      RelativeLayout rlPersonalizedNor = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonalizedNor == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_personalized_sel;
      RelativeLayout rlPersonalizedSel = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonalizedSel == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_content_1;
      AppUIRegularTextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityPersonalizedRecommendationBinding((RelativeLayout) rootView, ivBack,
          rlBottomBar, rlPersonalizedNor, rlPersonalizedSel, rlTopBar, tvContent1);
    }
    // id names the view that failed. For example, if iv_back and rl_bottom_bar are found but
    // rl_personalized_nor is not, id holds that view's id, and getResourceName reports it under
    // the package of the R class that defined it.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
