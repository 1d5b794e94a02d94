/*
 * Binds the recycle_item_page_home_usp layout, a ConstraintLayout root with an icon, a second
 * image and a name text view. Both inflate overloads end in bind. bind fetches the three children
 * in order and builds an instance only when every one is present; otherwise it reports the first
 * missing id by resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemPageHomeUspBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView newTag;

  @NonNull
  public final AppUIRegularTextView tvName;

  /**
   * Private, so instances exist only after bind has found all three views.
   */
  private RecycleItemPageHomeUspBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ImageView newTag,
      @NonNull AppUIRegularTextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.newTag = newTag;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemPageHomeUspBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent layout params and skips attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemPageHomeUspBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return this item's root, which bind needs. Any
    // attaching happens afterwards through addView.
    View root = inflater.inflate(R.layout.recycle_item_page_home_usp, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemPageHomeUspBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The checks stop at the first missing view. If new_tag and tv_name were both absent, only
      // new_tag would be named.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.new_tag;
      ImageView newTag = ViewBindings.findChildViewById(rootView, id);
      if (newTag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppUIRegularTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws a ClassCastException otherwise.
      return new RecycleItemPageHomeUspBinding((ConstraintLayout) rootView, ivIcon, newTag, tvName);
    }
    // id still holds the value from the failed lookup, so a missing tv_name gives a message ending
    // in the resource name of the form package:id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
