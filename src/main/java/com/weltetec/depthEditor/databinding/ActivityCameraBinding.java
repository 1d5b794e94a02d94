/*
 * Binds the camera layout, a ConstraintLayout root holding five FragmentContainerView slots, to
 * typed fields. inflate loads the layout and hands its root to bind. bind finds each container by
 * ID and constructs the binding only when all five exist. The binding keeps no state beyond these
 * view references.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fgArea;

  @NonNull
  public final FragmentContainerView fgBottomMenu;

  @NonNull
  public final FragmentContainerView fgBottomParams;

  @NonNull
  public final FragmentContainerView fgOverlay;

  @NonNull
  public final FragmentContainerView fgTopMenu;

  /**
   * Private constructor; it is reached only from bind after all five containers were found.
   */
  private ActivityCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fgArea, @NonNull FragmentContainerView fgBottomMenu,
      @NonNull FragmentContainerView fgBottomParams, @NonNull FragmentContainerView fgOverlay,
      @NonNull FragmentContainerView fgTopMenu) {
    this.rootView = rootView;
    this.fgArea = fgArea;
    this.fgBottomMenu = fgBottomMenu;
    this.fgBottomParams = fgBottomParams;
    this.fgOverlay = fgOverlay;
    this.fgTopMenu = fgTopMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root, which bind needs, rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    int id;
    // A missing container breaks out here with id holding its ID. For example, if fg_area is found
    // but fg_bottom_menu is not, the message names fg_bottom_menu and the remaining three are not
    // searched.
    missingId: {
      id = R.id.fg_area;
      FragmentContainerView fgArea = ViewBindings.findChildViewById(rootView, id);
      if (fgArea == null) {
        break missingId;
      }

      id = R.id.fg_bottom_menu;
      FragmentContainerView fgBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (fgBottomMenu == null) {
        break missingId;
      }

      id = R.id.fg_bottom_params;
      FragmentContainerView fgBottomParams = ViewBindings.findChildViewById(rootView, id);
      if (fgBottomParams == null) {
        break missingId;
      }

      id = R.id.fg_overlay;
      FragmentContainerView fgOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fgOverlay == null) {
        break missingId;
      }

      id = R.id.fg_top_menu;
      FragmentContainerView fgTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (fgTopMenu == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityCameraBinding((ConstraintLayout) rootView, fgArea, fgBottomMenu,
          fgBottomParams, fgOverlay, fgTopMenu);
    }
    // Reports the resource name of the first missing container; return null runs only if
    // throwNullPointer returns.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
