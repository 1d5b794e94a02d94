/*
 * Gives typed access to a dialog layout under a ConstraintLayout root: a nested ConstraintLayout,
 * a CardView, an ImageView, a Media3 PlayerView and three text views. Callers inflate through one
 * of the overloads or pass an existing root to bind. Either way, bind checks the seven children in
 * a fixed order and constructs the binding only when all are present. The PlayerView is only
 * located here; no player is created or attached to it.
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
import androidx.media3.ui.PlayerView;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutDslrFirstPopDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVideo;

  /**
   * Typed as CardView, so the view with ID iv_corver must be a CardView or a subclass of it;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CardView ivCorver;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final PlayerView pvPlayer;

  @NonNull
  public final AppUIRegularTextView tvSubTitle;

  @NonNull
  public final AppUISemiBoldTextView tvUse;

  @NonNull
  public final AppUIRegularTextView tvViewLater;

  /**
   * The parameter order defines how bind's arguments map to fields. tvSubTitle and tvViewLater are
   * both AppUIRegularTextView, so swapping them would not cause a compile error.
   */
  private LayoutDslrFirstPopDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVideo, @NonNull CardView ivCorver, @NonNull ImageView ivTitle,
      @NonNull PlayerView pvPlayer, @NonNull AppUIRegularTextView tvSubTitle,
      @NonNull AppUISemiBoldTextView tvUse, @NonNull AppUIRegularTextView tvViewLater) {
    this.rootView = rootView;
    this.clVideo = clVideo;
    this.ivCorver = ivCorver;
    this.ivTitle = ivTitle;
    this.pvPlayer = pvPlayer;
    this.tvSubTitle = tvSubTitle;
    this.tvUse = tvUse;
    this.tvViewLater = tvViewLater;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDslrFirstPopDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDslrFirstPopDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dslr_first_pop_dialog, parent, false);
    // attachToParent true needs a non-null parent; a null one fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDslrFirstPopDialogBinding bind(@NonNull View rootView) {
    // Every required child must exist; the first missing one is reported by its resource name.
    int id;
    // Checks run in this order: cl_video, iv_corver, iv_title, pv_player, tv_sub_title, tv_use,
    // tv_view_later. When several views are absent, the earliest in this order is the one
    // reported.
    missingId: {
      id = R.id.cl_video;
      ConstraintLayout clVideo = ViewBindings.findChildViewById(rootView, id);
      if (clVideo == null) {
        break missingId;
      }

      id = R.id.iv_corver;
      CardView ivCorver = ViewBindings.findChildViewById(rootView, id);
      if (ivCorver == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.pv_player;
      PlayerView pvPlayer = ViewBindings.findChildViewById(rootView, id);
      if (pvPlayer == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      AppUIRegularTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_use;
      AppUISemiBoldTextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      id = R.id.tv_view_later;
      AppUIRegularTextView tvViewLater = ViewBindings.findChildViewById(rootView, id);
      if (tvViewLater == null) {
        break missingId;
      }

      return new LayoutDslrFirstPopDialogBinding((ConstraintLayout) rootView, clVideo, ivCorver,
          ivTitle, pvPlayer, tvSubTitle, tvUse, tvViewLater);
    }
    // id holds the ID of the lookup that failed, for example R.id.pv_player if that is the first
    // absent view. getResourceName turns that ID into text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
