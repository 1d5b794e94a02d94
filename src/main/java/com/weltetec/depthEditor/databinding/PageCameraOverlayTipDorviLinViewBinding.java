/*
 * Binds R.layout.page_camera_overlay_tip_filter_collect_tip_view to a ConstraintLayout root and
 * one required AppUIRegularTextView, tvTip. inflate builds the tree and defers to bind. bind
 * returns a binding only when tvTip is found beneath the root, and otherwise reports the missing
 * id by its resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayTipDorviLinViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppUIRegularTextView tvTip;

  private PageCameraOverlayTipDorviLinViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppUIRegularTextView tvTip) {
    this.rootView = rootView;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraOverlayTipDorviLinViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayTipDorviLinViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent shape the root's layout parameters while
    // inflate still returns the layout root. The addView below attaches it only on request, and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.page_camera_overlay_tip_filter_collect_tip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraOverlayTipDorviLinViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // With a single lookup, a failed search always reports R.id.tv_tip.
      id = R.id.tv_tip;
      AppUIRegularTextView tvTip = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws a ClassCastException for any other
      // view type.
      return new PageCameraOverlayTipDorviLinViewBinding((ConstraintLayout) rootView,
          tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
