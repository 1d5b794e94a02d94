/*
 * Gives typed references to the five child views of R.layout.layout_portrait_camera_activation and
 * its ConstraintLayout root. inflate builds the view tree, optionally attaches it to a parent and
 * calls bind. bind resolves each id in turn and either builds the object or reports the first
 * missing id by resource name.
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
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import org.libpag.PAGView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPortraitCameraActivationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * pv and pv2 are both PAGView instances from libpag; bind requires both to exist.
   */
  @NonNull
  public final PAGView pv;

  @NonNull
  public final PAGView pv2;

  @NonNull
  public final AppUISemiBoldTextView tvUse;

  @NonNull
  public final AppUILightTextView tvViewLater;

  private LayoutPortraitCameraActivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull PAGView pv, @NonNull PAGView pv2,
      @NonNull AppUISemiBoldTextView tvUse, @NonNull AppUILightTextView tvViewLater) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.pv = pv;
    this.pv2 = pv2;
    this.tvUse = tvUse;
    this.tvViewLater = tvViewLater;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPortraitCameraActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout attributes are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPortraitCameraActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.layout_portrait_camera_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static LayoutPortraitCameraActivationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.pv;
      PAGView pv = ViewBindings.findChildViewById(rootView, id);
      if (pv == null) {
        break missingId;
      }

      id = R.id.pv2;
      PAGView pv2 = ViewBindings.findChildViewById(rootView, id);
      if (pv2 == null) {
        break missingId;
      }

      id = R.id.tv_use;
      AppUISemiBoldTextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      id = R.id.tv_view_later;
      AppUILightTextView tvViewLater = ViewBindings.findChildViewById(rootView, id);
      if (tvViewLater == null) {
        break missingId;
      }

      // Runs only if all five lookups succeed; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new LayoutPortraitCameraActivationBinding((ConstraintLayout) rootView, clContent, pv,
          pv2, tvUse, tvViewLater);
    }
    // The failed id is converted to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
