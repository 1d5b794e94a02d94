/*
 * Maps the palette tip layout onto typed fields for an image view, a LinearLayout container and a
 * text view. inflate builds the view tree and passes it to bind. bind finds each child under the
 * root and wraps them together with the root.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraBeautyPaletteTipViewBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to RelativeLayout; getRoot hands it back unchanged.
   */
  private final RelativeLayout rootView;

  public final ImageView ivCamera;

  public final LinearLayout llContainer;

  public final AppUIRegularTextView tvName;

  private PageCameraBeautyPaletteTipViewBinding(RelativeLayout rootView,
      ImageView ivCamera, LinearLayout llContainer,
      AppUIRegularTextView tvName) {
    this.rootView = rootView;
    this.ivCamera = ivCamera;
    this.llContainer = llContainer;
    this.tvName = tvName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PageCameraBeautyPaletteTipViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageCameraBeautyPaletteTipViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater size the root from the
    // parent's layout params without adding it. The view is added by hand below, so a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.page_camera_beauty_palette_tip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageCameraBeautyPaletteTipViewBinding bind(View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // A lookup that finds nothing breaks out of this block at once, so later ids are never
    // checked. Only the first missing id, in lookup order, is reported.
    missingId: {
      id = R.id.ivCamera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppUIRegularTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new PageCameraBeautyPaletteTipViewBinding((RelativeLayout) rootView, ivCamera,
          llContainer, tvName);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
