/*
 * Binds the page_crop_logo_rv_item layout, a FrameLayout root with a single required image view,
 * iv_icon. inflate leads to bind, which returns an instance only when iv_icon is found beneath the
 * root and otherwise reports that id's resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCropLogoRvItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView ivIcon;

  private PageCropLogoRvItemBinding(FrameLayout rootView, ImageView ivIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PageCropLogoRvItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageCropLogoRvItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A null parent, as in the one-argument overload, is allowed only while attachToParent is
    // false.
    View root = inflater.inflate(R.layout.page_crop_logo_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageCropLogoRvItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout root is a FrameLayout.
      return new PageCropLogoRvItemBinding((FrameLayout) rootView, ivIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
