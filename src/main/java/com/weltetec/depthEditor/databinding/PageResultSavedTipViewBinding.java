/*
 * Binds a ConstraintLayout-rooted view tree and exposes three required descendants: a
 * SerialFramesView, an AppUILightTextView and a nested ConstraintLayout. Either inflate overload
 * hands the inflated root to bind, which can also wrap a root inflated elsewhere. bind constructs
 * the binding only after all three lookups succeed, so no field of a returned instance is null.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.vavcomposition.serialframes.SerialFramesView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageResultSavedTipViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SerialFramesView serialFrameView;

  @NonNull
  public final AppUILightTextView tvTipTouchCanvasToFix;

  /**
   * Looked up below the root, so this ConstraintLayout is a different view from rootView.
   */
  @NonNull
  public final ConstraintLayout vSavedToAlbumTip;

  private PageResultSavedTipViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SerialFramesView serialFrameView,
      @NonNull AppUILightTextView tvTipTouchCanvasToFix,
      @NonNull ConstraintLayout vSavedToAlbumTip) {
    this.rootView = rootView;
    this.serialFrameView = serialFrameView;
    this.tvTipTouchCanvasToFix = tvTipTouchCanvasToFix;
    this.vSavedToAlbumTip = vSavedToAlbumTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageResultSavedTipViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageResultSavedTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params because attachToRoot is false. addView below does the
    // attaching and needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.page_result_saved_tip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageResultSavedTipViewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If serial_frame_view is found but
    // tv_tip_touch_canvas_to_fix is not, the break skips v_saved_to_album_tip and the error names
    // tv_tip_touch_canvas_to_fix.
    missingId: {
      id = R.id.serial_frame_view;
      SerialFramesView serialFrameView = ViewBindings.findChildViewById(rootView, id);
      if (serialFrameView == null) {
        break missingId;
      }

      id = R.id.tv_tip_touch_canvas_to_fix;
      AppUILightTextView tvTipTouchCanvasToFix = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTouchCanvasToFix == null) {
        break missingId;
      }

      id = R.id.v_saved_to_album_tip;
      ConstraintLayout vSavedToAlbumTip = ViewBindings.findChildViewById(rootView, id);
      if (vSavedToAlbumTip == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new PageResultSavedTipViewBinding((ConstraintLayout) rootView, serialFrameView,
          tvTipTouchCanvasToFix, vSavedToAlbumTip);
    }
    // Builds the error text from the resource name of the id that failed and passes it to
    // NullChecks.throwNullPointer.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
