/*
 * Binds the views of the activity_magic_enhance_edit layout to typed fields: inflate builds the
 * view tree and hands its root to bind, which finds four FrameLayout children by id under a
 * ConstraintLayout root and keeps them. bind can also be called alone on a root that was inflated
 * elsewhere. Each lookup is checked in turn, so a binding object exists only when all four
 * children were found.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityElvoLiaEditBinding implements ViewBinding {
  /**
   * Root of the layout. getRoot returns it as a ConstraintLayout, the type that bind casts to.
   */
  private final ConstraintLayout rootView;

  public final FrameLayout flBottomPanel;

  public final FrameLayout flCanvas;

  public final FrameLayout flOverlay;

  public final FrameLayout flTopPanel;

  private ActivityElvoLiaEditBinding(ConstraintLayout rootView,
      FrameLayout flBottomPanel, FrameLayout flCanvas,
      FrameLayout flOverlay, FrameLayout flTopPanel) {
    this.rootView = rootView;
    this.flBottomPanel = flBottomPanel;
    this.flCanvas = flCanvas;
    this.flOverlay = flOverlay;
    this.flTopPanel = flTopPanel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  public static ActivityElvoLiaEditBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityElvoLiaEditBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so inflate returns the layout root itself rather than parent, and
    // parent only supplies layout params. The root is added below only when asked, and with
    // attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.activity_magic_enhance_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityElvoLiaEditBinding bind(View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.fl_bottom_panel;
      FrameLayout flBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (flBottomPanel == null) {
        break missingId;
      }

      id = R.id.fl_canvas;
      FrameLayout flCanvas = ViewBindings.findChildViewById(rootView, id);
      if (flCanvas == null) {
        break missingId;
      }

      id = R.id.fl_overlay;
      FrameLayout flOverlay = ViewBindings.findChildViewById(rootView, id);
      if (flOverlay == null) {
        break missingId;
      }

      id = R.id.fl_top_panel;
      FrameLayout flTopPanel = ViewBindings.findChildViewById(rootView, id);
      if (flTopPanel == null) {
        break missingId;
      }

      return new ActivityElvoLiaEditBinding((ConstraintLayout) rootView, flBottomPanel,
          flCanvas, flOverlay, flTopPanel);
    }
    // Reached only through a break. id still holds the missing child's id, which is turned into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Returned only if throwNullPointer comes back without throwing.
    return null;
  }
}
