/*
 * Binds the preview_display_view layout, whose RelativeLayout root also serves as the container
 * field. The inflate overloads inflate the layout and pass its root to bind. bind casts the root
 * to RelativeLayout, then requires four child views in order: two ImageViews, a media3 PlayerView
 * and an inner RelativeLayout. It builds the binding only if all four are found, and otherwise
 * reports the first missing one by its resource name.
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

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PreviewDisplayViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RelativeLayout rlIv;

  private PreviewDisplayViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView iv, @NonNull ImageView ivPause,
      @NonNull PlayerView playerView, @NonNull RelativeLayout rlIv) {
    this.rootView = rootView;
    this.container = container;
    this.iv = iv;
    this.ivPause = ivPause;
    this.playerView = playerView;
    this.rlIv = rlIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewDisplayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewDisplayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent supplies only layout params. The addView below attaches the
    // view, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.preview_display_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewDisplayViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root itself, cast rather than looked up, so container and getRoot() are
      // the same object. This cast runs before any lookup, so a root that is not a RelativeLayout
      // fails with a ClassCastException before any ID is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      // From here on, id is set before each search so a break reports the view that failed. The
      // container step needs no id because it cannot be missing.
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.rl_iv;
      RelativeLayout rlIv = ViewBindings.findChildViewById(rootView, id);
      if (rlIv == null) {
        break missingId;
      }

      // This cast repeats the earlier one on the same object, so it cannot fail at this point.
      return new PreviewDisplayViewBinding((RelativeLayout) rootView, container, iv, ivPause,
          playerView, rlIv);
    }
    // Turns the failing ID into its full resource name for the report.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
