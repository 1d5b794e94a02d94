/*
 * Binds a RelativeLayout-rooted layout whose only required child is the ViewPager2 vp; inflate
 * builds the tree and bind confirms vp exists before constructing the instance. No adapter or
 * pages are set here, so callers do that through the public vp field.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditOverlayMelriDorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Only bind constructs instances, after finding vp.
   */
  private PageEditOverlayMelriDorBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.vp = vp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditOverlayMelriDorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditOverlayMelriDorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false for attachToRoot keeps bind working on the layout root, and attachment, if requested,
    // follows.
    View root = inflater.inflate(R.layout.page_edit_overlay_lens_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The single lookup means any failure names R.id.vp, and a root other than a RelativeLayout
   * throws at the cast.
   */
  @NonNull
  public static PageEditOverlayMelriDorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new PageEditOverlayMelriDorBinding((RelativeLayout) rootView, vp);
    }
    // Names the missing ID and returns null, against @NonNull, if NullChecks.throwNullPointer returns.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
