/*
 * Builds a typed holder for the depth repair tutorial dialog: a container, two image views, a
 * title row, a media PlayerView and a text view. The inflate overloads load the layout and
 * delegate to bind. bind checks the six IDs in declaration order and creates an instance only when
 * every one is found. A missing view sends bind to the shared error path, where the ID that failed
 * is turned into a resource name for the message.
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
import androidx.media3.ui.PlayerView;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditDepthReapairTutorialDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Only the view reference is stored; no player is set on it in this class.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final AppUIMediumTextView tvUse;

  private PageEditDepthReapairTutorialDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivCancel,
      @NonNull ImageView ivPreview, @NonNull LinearLayout llTitle, @NonNull PlayerView playerView,
      @NonNull AppUIMediumTextView tvUse) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivCancel = ivCancel;
    this.ivPreview = ivPreview;
    this.llTitle = llTitle;
    this.playerView = playerView;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditDepthReapairTutorialDialogViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditDepthReapairTutorialDialogViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching is done by addView only when requested, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.page_edit_depth_reapair_tutorial_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditDepthReapairTutorialDialogViewBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the reported ID. If cl_container and iv_cancel exist but iv_preview does
    // not, the break leaves id as R.id.iv_preview and the later IDs are never looked up.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tv_use;
      AppUIMediumTextView tvUse = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, and the root cast requires a
      // ConstraintLayout root element.
      return new PageEditDepthReapairTutorialDialogViewBinding((ConstraintLayout) rootView,
          clContainer, ivCancel, ivPreview, llTitle, playerView, tvUse);
    }
    // Reached only through a break, so id here is always the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
