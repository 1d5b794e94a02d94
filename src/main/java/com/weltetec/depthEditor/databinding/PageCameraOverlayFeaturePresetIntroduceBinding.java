/*
 * Binds a preset introduction overlay whose RelativeLayout root holds cancel and thumbnail images,
 * a media3 PlayerView and a start label. inflate creates the layout from
 * com.accordion.pro.camera.R and passes the new root to bind. bind looks up the four children in
 * order and either builds the immutable binding or reports the first missing id by its resource
 * name.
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

public final class PageCameraOverlayFeaturePresetIntroduceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final AppUIMediumTextView tvStart;

  private PageCameraOverlayFeaturePresetIntroduceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivThumb, @NonNull PlayerView playerView,
      @NonNull AppUIMediumTextView tvStart) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivThumb = ivThumb;
    this.playerView = playerView;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraOverlayFeaturePresetIntroduceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that the root itself comes back for bind. A given parent
   * supplies the root's layout params, and it must be non-null when attachToParent is true.
   */
  @NonNull
  public static PageCameraOverlayFeaturePresetIntroduceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_camera_overlay_feature_preset_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraOverlayFeaturePresetIntroduceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Uses the same labelled-block scheme: id holds the last assigned value when a break leaves
    // the block. If player_view and tv_start are both missing, the error names player_view.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      // The layout must declare a media3 PlayerView or a subclass for this id. Any other view type
      // raises ClassCastException instead of the missing-view error.
      id = R.id.player_view;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tv_start;
      AppUIMediumTextView tvStart = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      return new PageCameraOverlayFeaturePresetIntroduceBinding((RelativeLayout) rootView, ivCancel,
          ivThumb, playerView, tvStart);
    }
    // The resource name is looked up only on failure, so a successful bind costs four lookups and
    // one root cast.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
