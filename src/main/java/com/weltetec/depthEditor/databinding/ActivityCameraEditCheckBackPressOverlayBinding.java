/*
 * Binds the back-press confirmation overlay, a ConstraintLayout root holding four text views, to
 * typed fields. inflate loads the layout and passes its root to bind, which finds each text view
 * by ID in order and creates the binding only when all four exist. All four fields share one
 * class, so bind detects only missing IDs: two IDs swapped in the layout would still bind without
 * error.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.hpe.R;

import app.util.NullChecks;

public final class ActivityCameraEditCheckBackPressOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppUIRegularTextView tvBack;

  @NonNull
  public final AppUIRegularTextView tvCancel;

  @NonNull
  public final AppUIRegularTextView tvGo;

  @NonNull
  public final AppUIRegularTextView tvText;

  /**
   * Stores the four text views; it runs only after bind found each of them.
   */
  private ActivityCameraEditCheckBackPressOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppUIRegularTextView tvBack, @NonNull AppUIRegularTextView tvCancel,
      @NonNull AppUIRegularTextView tvGo, @NonNull AppUIRegularTextView tvText) {
    this.rootView = rootView;
    this.tvBack = tvBack;
    this.tvCancel = tvCancel;
    this.tvGo = tvGo;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraEditCheckBackPressOverlayBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraEditCheckBackPressOverlayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root comes back even when a parent supplies layout
    // params.
    View root = inflater.inflate(
        com.accordion.pro.camera.R.layout.activity_camera_edit_check_back_press_overlay, parent,
        false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraEditCheckBackPressOverlayBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup exits the block with id holding that view's ID. For example, if
    // tv_back and tv_cancel are found but tv_go is missing, tv_go is reported and tv_text is never
    // searched.
    missingId: {
      id = R.id.tv_back;
      AppUIRegularTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppUIRegularTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_go;
      AppUIRegularTextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_text;
      AppUIRegularTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new ActivityCameraEditCheckBackPressOverlayBinding((ConstraintLayout) rootView, tvBack,
          tvCancel, tvGo, tvText);
    }
    // Names the missing view by its resource name; the return below runs only if throwNullPointer
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
