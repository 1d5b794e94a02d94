/*
 * Binds the R.layout.page_region_fix_canvas_view layout to three typed fields: a ConstraintLayout,
 * a FrameLayout and a plain View. inflate builds the tree without letting the inflater attach it
 * and passes the root to bind. bind looks the three children up in order and reports the first
 * missing id by its resource name. On success it returns an instance whose final fields never
 * change.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageLanvaVoCanvasViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMenu;

  @NonNull
  public final FrameLayout magnifierFrameRect;

  /**
   * Typed as a plain View, so a view of any class with id painting_indicator passes the lookup.
   */
  @NonNull
  public final View paintingIndicator;

  private PageLanvaVoCanvasViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMenu, @NonNull FrameLayout magnifierFrameRect,
      @NonNull View paintingIndicator) {
    this.rootView = rootView;
    this.clMenu = clMenu;
    this.magnifierFrameRect = magnifierFrameRect;
    this.paintingIndicator = paintingIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageLanvaVoCanvasViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageLanvaVoCanvasViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree, so the returned root is the layout's own view; when
    // attaching is asked for, it happens afterwards through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.page_region_fix_canvas_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageLanvaVoCanvasViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // If cl_menu is present but magnifier_frame_rect is absent, id equals
    // R.id.magnifier_frame_rect at the break, and the painting_indicator lookup never runs.
    missingId: {
      id = R.id.cl_menu;
      ConstraintLayout clMenu = ViewBindings.findChildViewById(rootView, id);
      if (clMenu == null) {
        break missingId;
      }

      id = R.id.magnifier_frame_rect;
      FrameLayout magnifierFrameRect = ViewBindings.findChildViewById(rootView, id);
      if (magnifierFrameRect == null) {
        break missingId;
      }

      id = R.id.painting_indicator;
      View paintingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (paintingIndicator == null) {
        break missingId;
      }

      // All three lookups succeeded; the root itself must be a ConstraintLayout for this cast to
      // pass.
      return new PageLanvaVoCanvasViewBinding((ConstraintLayout) rootView, clMenu,
          magnifierFrameRect, paintingIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
