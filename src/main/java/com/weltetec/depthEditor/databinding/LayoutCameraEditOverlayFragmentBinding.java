/*
 * Binds the overlay layout of the camera edit page, giving typed access to an op bar, a toast
 * container with its text, a compare image, an undo/redo view and two plain views. inflate creates
 * the layout and hands it to bind, which looks up all seven children in a fixed order. bind builds
 * the object only when each is found, and on the first missing one it reports that view's resource
 * name instead. The private constructor stores the views in final fields for callers to use
 * directly.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.views.UndoRedoView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCameraEditOverlayFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOpBar;

  @NonNull
  public final ConstraintLayout clToast;

  @NonNull
  public final ImageView ivCompare;

  @NonNull
  public final AppUISemiBoldTextView tvToast;

  @NonNull
  public final UndoRedoView undoRedoView;

  /**
   * vBottomPanel and vInterceptor are typed as plain View, so callers get only the base View API
   * for them.
   */
  @NonNull
  public final View vBottomPanel;

  @NonNull
  public final View vInterceptor;

  /**
   * clOpBar and clToast share a type, as do vBottomPanel and vInterceptor, so keeping the argument
   * order in bind aligned with this list matters; a swap would compile silently.
   */
  private LayoutCameraEditOverlayFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOpBar, @NonNull ConstraintLayout clToast,
      @NonNull ImageView ivCompare, @NonNull AppUISemiBoldTextView tvToast,
      @NonNull UndoRedoView undoRedoView, @NonNull View vBottomPanel, @NonNull View vInterceptor) {
    this.rootView = rootView;
    this.clOpBar = clOpBar;
    this.clToast = clToast;
    this.ivCompare = ivCompare;
    this.tvToast = tvToast;
    this.undoRedoView = undoRedoView;
    this.vBottomPanel = vBottomPanel;
    this.vInterceptor = vInterceptor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraEditOverlayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraEditOverlayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so the root only takes layout parameters from parent; the
    // explicit addView below does any attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_camera_edit_overlay_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraEditOverlayFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Lookups run in field order and stop at the first miss: if both iv_compare and tv_toast are
    // absent, only iv_compare is reported.
    missingId: {
      id = R.id.cl_op_bar;
      ConstraintLayout clOpBar = ViewBindings.findChildViewById(rootView, id);
      if (clOpBar == null) {
        break missingId;
      }

      id = R.id.cl_toast;
      ConstraintLayout clToast = ViewBindings.findChildViewById(rootView, id);
      if (clToast == null) {
        break missingId;
      }

      id = R.id.iv_compare;
      ImageView ivCompare = ViewBindings.findChildViewById(rootView, id);
      if (ivCompare == null) {
        break missingId;
      }

      id = R.id.tv_toast;
      // A view with id tv_toast that is not an AppUISemiBoldTextView fails with ClassCastException
      // here rather than taking the missing-view path.
      AppUISemiBoldTextView tvToast = ViewBindings.findChildViewById(rootView, id);
      if (tvToast == null) {
        break missingId;
      }

      id = R.id.undo_redo_view;
      UndoRedoView undoRedoView = ViewBindings.findChildViewById(rootView, id);
      if (undoRedoView == null) {
        break missingId;
      }

      id = R.id.v_bottom_panel;
      View vBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (vBottomPanel == null) {
        break missingId;
      }

      id = R.id.v_interceptor;
      View vInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (vInterceptor == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new LayoutCameraEditOverlayFragmentBinding((ConstraintLayout) rootView, clOpBar, clToast,
          ivCompare, tvToast, undoRedoView, vBottomPanel, vInterceptor);
    }
    // id is the last one tried before the break, so its name is the single missing view in the
    // message passed to NullChecks.throwNullPointer.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
