/*
 * Gives typed access to a layout whose single required child is a PAGView under a ConstraintLayout
 * root. Inflation runs through bind, which finds that view and builds the binding, or reports the
 * view's resource name when it is absent.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import org.libpag.PAGView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutDslrFirstEnterAnimationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child this binding exposes; the PAGView is found and stored here but not configured
   * or played.
   */
  @NonNull
  public final PAGView pv;

  private LayoutDslrFirstEnterAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull PAGView pv) {
    this.rootView = rootView;
    this.pv = pv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDslrFirstEnterAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDslrFirstEnterAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dslr_first_enter_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDslrFirstEnterAnimationBinding bind(@NonNull View rootView) {
    // The required child must exist; if it is missing it is reported by its resource name.
    int id;
    // With a single lookup, the labeled block reduces to one check; the break leaves id set to
    // R.id.pv for the error message.
    missingId: {
      id = R.id.pv;
      PAGView pv = ViewBindings.findChildViewById(rootView, id);
      if (pv == null) {
        break missingId;
      }

      // Reached only when pv was found; this cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new LayoutDslrFirstEnterAnimationBinding((ConstraintLayout) rootView, pv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
