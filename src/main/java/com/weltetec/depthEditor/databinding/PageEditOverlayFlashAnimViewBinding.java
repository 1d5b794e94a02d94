/*
 * Wraps one layout whose root is a FrameLayout with a single required child, vMask; inflate
 * creates the tree and bind checks for vMask before building the instance, so a binding never
 * exists without it.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditOverlayFlashAnimViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View vMask;

  /**
   * Private, so bind is its only caller.
   */
  private PageEditOverlayFlashAnimViewBinding(@NonNull FrameLayout rootView, @NonNull View vMask) {
    this.rootView = rootView;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditOverlayFlashAnimViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditOverlayFlashAnimViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false for attachToRoot keeps root as the inflated layout itself, which bind expects.
    View root = inflater.inflate(R.layout.page_edit_overlay_flash_anim_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one lookup, any failure reports R.id.vMask, and the root must be a FrameLayout for the
   * cast below.
   */
  @NonNull
  public static PageEditOverlayFlashAnimViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vMask;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      return new PageEditOverlayFlashAnimViewBinding((FrameLayout) rootView, vMask);
    }
    // Names the missing ID for the message; the null return breaks the @NonNull contract if NullChecks.throwNullPointer
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
