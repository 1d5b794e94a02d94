/*
 * Binds the views of the recycle_item_page_camera_preset_introduce layout: a LinearLayout root
 * holding an icon, a preview image and two text views. A caller either inflates the layout through
 * one of the two inflate overloads, both of which end in bind, or passes an already inflated root
 * straight to bind. bind looks up the four children in a fixed order and builds the object only
 * when all of them are found, so every public field of an instance is non-null. Otherwise it
 * reports the first missing id by its resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemPageBraviNorIntroduceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ShapeableImageView ivPreview;

  @NonNull
  public final AppUIRegularTextView tvDescription;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private RecycleItemPageBraviNorIntroduceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ShapeableImageView ivPreview,
      @NonNull AppUIRegularTextView tvDescription, @NonNull AppUIRegularTextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivPreview = ivPreview;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemPageBraviNorIntroduceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemPageBraviNorIntroduceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when a parent is given. The parent then only
    // supplies layout params, and the call returns the inflated root itself rather than the
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.recycle_item_page_camera_preset_introduce, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemPageBraviNorIntroduceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ShapeableImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppUIRegularTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // This id comes from com.prilaren.hpe.R rather than the app's R, so the layout must use
      // that resource for the title view.
      id = com.prilaren.hpe.R.id.tv_title;
      AppUIRegularTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a root of any other type throws a
      // ClassCastException here.
      return new RecycleItemPageBraviNorIntroduceBinding((LinearLayout) rootView, ivIcon,
          ivPreview, tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
