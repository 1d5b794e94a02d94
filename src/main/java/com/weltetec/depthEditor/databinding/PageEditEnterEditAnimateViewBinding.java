/*
 * Binds the enter-edit animation layout, which holds a container and a SerialFramesView. inflate
 * loads the layout and passes its root to bind. bind looks up the container first and the frames
 * view second, and returns an instance only when both exist. Otherwise it falls through to an
 * error message naming the ID that failed.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.vavcomposition.serialframes.SerialFramesView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditEnterEditAnimateViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * Stored exactly as found; this class does not start or configure the frames view.
   */
  @NonNull
  public final SerialFramesView enterEditAnimateSerialFramesView;

  private PageEditEnterEditAnimateViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer,
      @NonNull SerialFramesView enterEditAnimateSerialFramesView) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.enterEditAnimateSerialFramesView = enterEditAnimateSerialFramesView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditEnterEditAnimateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditEnterEditAnimateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the view is added to it afterwards, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.page_edit_enter_edit_animate_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditEnterEditAnimateViewBinding bind(@NonNull View rootView) {
    int id;
    // If cl_container is found but enter_edit_animate_serial_frames_view is not, the break leaves
    // id as the second ID, and that name goes into the message.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.enter_edit_animate_serial_frames_view;
      SerialFramesView enterEditAnimateSerialFramesView = (SerialFramesView) ViewBindings.findChildViewById(rootView, id);
      if (enterEditAnimateSerialFramesView == null) {
        break missingId;
      }

      return new PageEditEnterEditAnimateViewBinding((ConstraintLayout) rootView, clContainer,
          enterEditAnimateSerialFramesView);
    }
    // The numeric ID is converted to its package:type/entry resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
