/*
 * Binds the demo select screen's layout: inflate loads it and bind collects the ConstraintLayout
 * root and eight child views into final fields. bind builds the binding only when every lookup
 * succeeds. The root also serves as clContainer, so that field and getRoot return the same object.
 * All ids come from the imported R except iv_back.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

public final class ActivityDemoSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; bind takes it from a cast, not from an id lookup, so it
   * can never be the view named in the missing-view message.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final CardView cvGoToAlbum;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDemo1;

  @NonNull
  public final ImageView ivDemo2;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final AppUILightTextView tvCenterText;

  @NonNull
  public final AppUIRegularTextView tvTitle1;

  @NonNull
  public final AppUIRegularTextView tvTitle2;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityDemoSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull CardView cvGoToAlbum, @NonNull ImageView ivBack,
      @NonNull ImageView ivDemo1, @NonNull ImageView ivDemo2, @NonNull ImageView ivPic,
      @NonNull AppUILightTextView tvCenterText, @NonNull AppUIRegularTextView tvTitle1,
      @NonNull AppUIRegularTextView tvTitle2) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.cvGoToAlbum = cvGoToAlbum;
    this.ivBack = ivBack;
    this.ivDemo1 = ivDemo1;
    this.ivDemo2 = ivDemo2;
    this.ivPic = ivPic;
    this.tvCenterText = tvCenterText;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDemoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params because attachToRoot stays false; when
   * attachToParent is true, addView attaches the root and parent must be non-null.
   */
  @NonNull
  public static ActivityDemoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_demo_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDemoSelectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Example: if iv_demo2 is missing, id was last set to its id, the break skips the return
    // below, and the card, back and first demo views already found are discarded.
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails here with
      // a ClassCastException instead of reaching the missing-view message.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.cv_go_to_album;
      CardView cvGoToAlbum = ViewBindings.findChildViewById(rootView, id);
      if (cvGoToAlbum == null) {
        break missingId;
      }

      // iv_back is resolved through com.prilaren.hpe.R, unlike the other ids, which come from the
      // imported R.
      id = com.prilaren.hpe.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_demo1;
      ImageView ivDemo1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDemo1 == null) {
        break missingId;
      }

      id = R.id.iv_demo2;
      ImageView ivDemo2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDemo2 == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_center_text;
      AppUILightTextView tvCenterText = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterText == null) {
        break missingId;
      }

      id = R.id.tv_title_1;
      AppUIRegularTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      AppUIRegularTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      return new ActivityDemoSelectBinding((ConstraintLayout) rootView, clContainer, cvGoToAlbum,
          ivBack, ivDemo1, ivDemo2, ivPic, tvCenterText, tvTitle1, tvTitle2);
    }
    // The failed id is turned into its resource name so the report shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // The method has to end in a return; null reaches a caller only if the reporting call above
    // returns normally.
    return null;
  }
}
