/*
 * Collects three required views, a cancel image, a media3 PlayerView and a text view, from a
 * layout rooted in a RelativeLayout. inflate builds the tree and hands its root to bind, which
 * finds each child by ID in turn and creates the binding only if all three are present.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditOverlayMaskIntroduceViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final AppUIMediumTextView tvTry;

  /**
   * Private and unchecked; bind guarantees non-null arguments before calling it.
   */
  private PageEditOverlayMaskIntroduceViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancel, @NonNull PlayerView playerView,
      @NonNull AppUIMediumTextView tvTry) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.playerView = playerView;
    this.tvTry = tvTry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditOverlayMaskIntroduceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent without a parent fails at addView.
   */
  @NonNull
  public static PageEditOverlayMaskIntroduceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_edit_overlay_mask_introduce_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditOverlayMaskIntroduceViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      // The PlayerView is only looked up here; the binding creates and attaches no player to it.
      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tv_try;
      AppUIMediumTextView tvTry = ViewBindings.findChildViewById(rootView, id);
      if (tvTry == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new PageEditOverlayMaskIntroduceViewBinding((RelativeLayout) rootView, ivCancel,
          playerView, tvTry);
    }
    // For example, if iv_cancel was found but player_view was not, id is R.id.player_view and that
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
