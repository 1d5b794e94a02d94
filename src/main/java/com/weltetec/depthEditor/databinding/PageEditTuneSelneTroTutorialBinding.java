/*
 * Binds the page_edit_tune_ai_remove_tutorial layout, which holds back and thumbnail ImageViews, a
 * Media3 PlayerView, an AppUISemiBoldTextView title and an AppUIMediumTextView tv_use. The layout
 * id, iv_thumbnail, player_view and tv_use are read from com.accordion.pro.camera.R, while iv_back
 * and tv_title come from com.prilaren.hpe.R. inflate hands the root to bind, which checks the five
 * ids in order. bind constructs the holder only if every lookup succeeds, and otherwise reports
 * the first missing id through NullChecks.throwNullPointer.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;
import com.prilaren.hpe.R;

import app.util.NullChecks;

/**
 * Binds the AI remove tutorial layout. Unqualified R refers to com.prilaren.hpe.R, so those ids
 * resolve in that table.
 */
public final class PageEditTuneSelneTroTutorialBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the incoming view to ConstraintLayout when it builds the
   * holder.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivThumbnail;

  /**
   * This class only finds the PlayerView and assigns no player to it.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final AppUISemiBoldTextView tvTitle;

  @NonNull
  public final AppUIMediumTextView tvUse;

  private PageEditTuneSelneTroTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivThumbnail, @NonNull PlayerView playerView,
      @NonNull AppUISemiBoldTextView tvTitle, @NonNull AppUIMediumTextView tvUse) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivThumbnail = ivThumbnail;
    this.playerView = playerView;
    this.tvTitle = tvTitle;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditTuneSelneTroTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditTuneSelneTroTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true, the root is added below,
    // so a null parent then fails at addView.
    View root = inflater.inflate(com.accordion.pro.camera.R.layout.page_edit_tune_ai_remove_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditTuneSelneTroTutorialBinding bind(@NonNull View rootView) {
    // Breaks out to the error report as soon as a required view is missing.
    int id;
    missingId: {
      // Because id is updated before every lookup, the break reports the view that failed. For
      // example, with only tv_use missing, the four earlier lookups pass and tv_use is named.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The view under tv_title must be an AppUISemiBoldTextView, or the typed assignment throws
      // ClassCastException.
      AppUISemiBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_use;
      AppUIMediumTextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // This line runs after all five lookups succeed. The ConstraintLayout cast happens last.
      return new PageEditTuneSelneTroTutorialBinding((ConstraintLayout) rootView, ivBack,
          ivThumbnail, playerView, tvTitle, tvUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Returned only if NullChecks.throwNullPointer returns normally, so null can leak past the NonNull annotation.
    return null;
  }
}
