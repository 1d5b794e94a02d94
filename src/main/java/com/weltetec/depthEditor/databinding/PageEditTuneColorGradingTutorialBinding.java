/*
 * Binds the color-grading tutorial page, which is a ConstraintLayout root with back and thumbnail
 * images, a Media3 PlayerView, a title and a use label, all five required. inflate creates the
 * tree and passes it to bind. bind finds each child, casts it to its declared type and stops at
 * the first one missing. Ids come from two R classes: the imported one for the back image and
 * title, and a fully qualified one for the layout and the other three views.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;
import com.prilaren.hpe.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditTuneColorGradingTutorialBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivBack;

  public final ImageView ivThumbnail;

  /**
   * bind only finds this view; it sets no player on it.
   */
  public final PlayerView playerView;

  public final AppUISemiBoldTextView tvTitle;

  public final AppUIMediumTextView tvUse;

  private PageEditTuneColorGradingTutorialBinding(ConstraintLayout rootView,
      ImageView ivBack, ImageView ivThumbnail, PlayerView playerView,
      AppUISemiBoldTextView tvTitle, AppUIMediumTextView tvUse) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivThumbnail = ivThumbnail;
    this.playerView = playerView;
    this.tvTitle = tvTitle;
    this.tvUse = tvUse;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageEditTuneColorGradingTutorialBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageEditTuneColorGradingTutorialBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout comes from the fully qualified R, not the imported one, so any id lookup below
    // has to resolve to an id that exists in this layout.
    View root = inflater.inflate(com.accordion.pro.camera.R.layout.page_edit_tune_color_grading_tutorial,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageEditTuneColorGradingTutorialBinding bind(View rootView) {
    int id;
    missingId: {
      // iv_back and tv_title are read from the imported R. If that class's value for an id is not
      // present in the inflated layout, bind reports that id as missing.
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.iv_thumbnail;
      ImageView ivThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.player_view;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // Reached only after the back, thumbnail and player views are found. A missing title with a
      // missing use label is therefore reported as tv_title.
      id = R.id.tv_title;
      AppUISemiBoldTextView tvTitle = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_use;
      AppUIMediumTextView tvUse = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to pass, because getRoot is typed to
      // return that class.
      return new PageEditTuneColorGradingTutorialBinding((ConstraintLayout) rootView, ivBack,
          ivThumbnail, playerView, tvTitle, tvUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
