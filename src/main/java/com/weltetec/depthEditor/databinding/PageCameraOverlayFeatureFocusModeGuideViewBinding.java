/*
 * Binds the focus-mode guide layout to typed fields: a RelativeLayout root holding two mode rows
 * and a confirm label. inflate creates the view tree and passes it to bind, which finds the three
 * children in order and fails with the resource name of the first missing one. getRoot returns the
 * root so it can be added to the screen.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayFeatureFocusModeGuideViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llAmateurMode;

  @NonNull
  public final LinearLayout llProfessionalMode;

  @NonNull
  public final AppUIMediumTextView tvConfirm;

  private PageCameraOverlayFeatureFocusModeGuideViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llAmateurMode, @NonNull LinearLayout llProfessionalMode,
      @NonNull AppUIMediumTextView tvConfirm) {
    this.rootView = rootView;
    this.llAmateurMode = llAmateurMode;
    this.llProfessionalMode = llProfessionalMode;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraOverlayFeatureFocusModeGuideViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayFeatureFocusModeGuideViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for its layout params but never lets the inflater attach. The
    // view is added by hand only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.page_camera_overlay_feature_focus_mode_guide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraOverlayFeatureFocusModeGuideViewBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the id of the missing view.
    int id;
    // id is set before every lookup, so a break leaves it naming the absent view. With
    // ll_amateur_mode present and ll_professional_mode missing, the message names
    // ll_professional_mode and tv_confirm is never looked up.
    missingId: {
      id = R.id.ll_amateur_mode;
      LinearLayout llAmateurMode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAmateurMode == null) {
        break missingId;
      }

      id = R.id.ll_professional_mode;
      LinearLayout llProfessionalMode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llProfessionalMode == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppUIMediumTextView tvConfirm = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast requires the bound root to be a
      // RelativeLayout.
      return new PageCameraOverlayFeatureFocusModeGuideViewBinding((RelativeLayout) rootView,
          llAmateurMode, llProfessionalMode, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
