/*
 * Gives typed access to the gesture tip layout: a RelativeLayout root and its single confirm text.
 * bind builds an instance only if that one child is found.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageAlbumGestureTipViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppUIMediumTextView tvConfirm;

  private PageAlbumGestureTipViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppUIMediumTextView tvConfirm) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageAlbumGestureTipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageAlbumGestureTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is done below when asked.
    View root = inflater.inflate(R.layout.page_album_gesture_tip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageAlbumGestureTipViewBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the only way out of this block by break is a missing tv_confirm.
    missingId: {
      id = R.id.tv_confirm;
      AppUIMediumTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout.
      return new PageAlbumGestureTipViewBinding((RelativeLayout) rootView, tvConfirm);
    }
    // The message names the tv_confirm resource, because id is never changed after its lookup.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
