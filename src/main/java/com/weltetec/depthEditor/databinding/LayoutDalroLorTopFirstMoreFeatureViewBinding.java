/*
 * Binds a feature panel layout and exposes eight of its children as typed fields: two containers
 * and three image views, each paired with a text view. The inflate overloads inflate the layout
 * and call bind. bind checks each id in turn and builds the binding only when all eight children
 * exist; otherwise it reports the first id that is missing.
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

public final class LayoutDalroLorTopFirstMoreFeatureViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clTopPanelBaseFeature;

  @NonNull
  public final ImageView ivGrid;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivTimer;

  @NonNull
  public final AppUIRegularTextView tvGrid;

  @NonNull
  public final AppUIRegularTextView tvSetting;

  @NonNull
  public final AppUIRegularTextView tvTimerTitle;

  /**
   * The constructor is private, so every instance comes from bind with all arguments already
   * checked for null. The parameter order must match the call at the end of bind.
   */
  private LayoutDalroLorTopFirstMoreFeatureViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clTopPanelBaseFeature,
      @NonNull ImageView ivGrid, @NonNull ImageView ivSetting, @NonNull ImageView ivTimer,
      @NonNull AppUIRegularTextView tvGrid, @NonNull AppUIRegularTextView tvSetting,
      @NonNull AppUIRegularTextView tvTimerTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clTopPanelBaseFeature = clTopPanelBaseFeature;
    this.ivGrid = ivGrid;
    this.ivSetting = ivSetting;
    this.ivTimer = ivTimer;
    this.tvGrid = tvGrid;
    this.tvSetting = tvSetting;
    this.tvTimerTitle = tvTimerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDalroLorTopFirstMoreFeatureViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDalroLorTopFirstMoreFeatureViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so bind receives the layout root.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dslr_camera_top_first_more_feature_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDalroLorTopFirstMoreFeatureViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that an early break leaves the missing id here
    // for the error message.
    int id;
    missingId: {
      // The panel binding also looks up cl_container. Each lookup searches only under the rootView
      // passed in, so the two bindings each find the child in their own tree.
      id = R.id.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_top_panel_base_feature;
      ConstraintLayout clTopPanelBaseFeature = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTopPanelBaseFeature == null) {
        break missingId;
      }

      id = R.id.iv_grid;
      ImageView ivGrid = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGrid == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_timer;
      ImageView ivTimer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTimer == null) {
        break missingId;
      }

      // The paired image and text ids use different styles, for example iv_grid and tvGrid. Each
      // constant must match its layout id exactly.
      id = R.id.tvGrid;
      AppUIRegularTextView tvGrid = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGrid == null) {
        break missingId;
      }

      id = R.id.tvSetting;
      AppUIRegularTextView tvSetting = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_timer_title;
      AppUIRegularTextView tvTimerTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimerTitle == null) {
        break missingId;
      }

      // The root cast requires the view given to bind to be a ConstraintLayout. A root of any
      // other type fails with a ClassCastException.
      return new LayoutDalroLorTopFirstMoreFeatureViewBinding((ConstraintLayout) rootView,
          clContainer, clTopPanelBaseFeature, ivGrid, ivSetting, ivTimer, tvGrid, tvSetting,
          tvTimerTitle);
    }
    // Example: if the first seven views are found but tv_timer_title is not, id still holds that
    // id. Its full resource name goes into the message passed to NullChecks.throwNullPointer.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
