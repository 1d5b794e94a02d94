/*
 * Binds the page_edit_one_click_preset_guide layout, whose root is a RelativeLayout, to typed
 * fields for two images, a text view held as btnUse and a media3 PlayerView. inflate builds the
 * layout and hands the root to bind, which finds the four children in order and throws naming the
 * first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

public final class PageEditOneClickPresetGuideBinding implements ViewBinding {
  /**
   * The root here is a RelativeLayout, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AppUIMediumTextView btnUse;

  @NonNull
  public final ImageView ivThumb;

  /**
   * Held as found; no player is set on it in this binding.
   */
  @NonNull
  public final PlayerView vPlayer;

  private PageEditOneClickPresetGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnClose, @NonNull AppUIMediumTextView btnUse, @NonNull ImageView ivThumb,
      @NonNull PlayerView vPlayer) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnUse = btnUse;
    this.ivThumb = ivThumb;
    this.vPlayer = vPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditOneClickPresetGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent for the addView call; the inflate itself always
   * passes false so the layout's own root is returned to bind.
   */
  @NonNull
  public static PageEditOneClickPresetGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_edit_one_click_preset_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditOneClickPresetGuideBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // These ids are camelCase, and each field name matches its id exactly.
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnUse;
      AppUIMediumTextView btnUse = ViewBindings.findChildViewById(rootView, id);
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.vPlayer;
      // The lookup result is cast to PlayerView on assignment, so the element with this id must be
      // a PlayerView.
      PlayerView vPlayer = ViewBindings.findChildViewById(rootView, id);
      if (vPlayer == null) {
        break missingId;
      }

      // Reached only when all four children were found.
      return new PageEditOneClickPresetGuideBinding((RelativeLayout) rootView, btnClose, btnUse,
          ivThumb, vPlayer);
    }
    // The message carries the full resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
