/*
 * Binds the page_crop_rv_item layout: a RelativeLayout root holding iv_icon and tv_name. Both
 * inflate overloads reach bind, which checks iv_icon first, then tv_name, and constructs the
 * binding only when both exist. Otherwise the first missing id is reported by resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCropRvItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivIcon;

  public final AppUILightTextView tvName;

  /**
   * Private and reached only from bind, so ivIcon and tvName are never null in a returned
   * instance.
   */
  private PageCropRvItemBinding(RelativeLayout rootView, ImageView ivIcon,
      AppUILightTextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PageCropRvItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageCropRvItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the root, not parent, is returned to bind;
    // parent.addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.page_crop_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageCropRvItemBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // If tv_name is absent while iv_icon exists, id now holds tv_name's id, so that name is the
      // one reported.
      AppUILightTextView tvName = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new PageCropRvItemBinding((RelativeLayout) rootView, ivIcon, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
