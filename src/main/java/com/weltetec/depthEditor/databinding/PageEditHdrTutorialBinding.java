/*
 * Binds page_edit_hdr_tutorial, whose root is a ConstraintLayout, to fields for its CardView,
 * media3 PlayerView and tv_use text view. The inflate overloads build the tree and route it
 * through bind. bind requires all three children and either constructs the binding or reports the
 * first id not found. The binding only holds the PlayerView; attaching a player to it is left to
 * the caller.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditHdrTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final AppUIMediumTextView tvUse;

  private PageEditHdrTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull PlayerView playerView,
      @NonNull AppUIMediumTextView tvUse) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.playerView = playerView;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditHdrTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditHdrTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root instead of parent, which is what bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.page_edit_hdr_tutorial, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditHdrTutorialBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run card_view, player_view, then tv_use; on a break, id still holds the id that was
    // searched last and missing.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tv_use;
      AppUIMediumTextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new PageEditHdrTutorialBinding((ConstraintLayout) rootView, cardView, playerView,
          tvUse);
    }
    // Produces the readable id name for the message; an unknown id throws
    // Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    // If NullChecks.throwNullPointer returns normally, null escapes despite the NonNull mark.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
